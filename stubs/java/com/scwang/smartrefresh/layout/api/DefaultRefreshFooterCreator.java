// Replacement for SmartRefreshLayout 1.x (not served here): builds the footer for every SmartRefreshLayout whose
// layout holds none (SmartRefreshLayout.setDefaultRefreshFooterCreator).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
