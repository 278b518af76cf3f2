// Stand-in for the draralio content SDK (not available here): click on a list item or on one of its buttons.
package com.draralio.sdk.common.ui.inter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View view, int position, T data);
}
