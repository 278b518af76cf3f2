// Stand-in for the draralio content SDK (not available here): click in the header of the long-video page.
package com.draralio.sdk.ui.video.holder;

import android.view.View;

public interface OnHeadClickListener {
    void onClick(View view, int actionCode);
}
