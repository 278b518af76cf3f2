// Stand-in for the draralio content SDK (not available here): single and double taps on a list item.
package com.draralio.sdk.common.ui.inter;

import android.view.View;

public interface OnItemMultiClickListener {
    void onDoubleClick(View view, int position, Object data);

    void onSingleClick(View view, int position, Object data);
}
