// Replacement for SmartRefreshLayout 1.x (not served here): builds the header for every SmartRefreshLayout whose
// layout holds none (SmartRefreshLayout.setDefaultRefreshHeaderCreator).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
