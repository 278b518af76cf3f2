// Replacement for SmartRefreshLayout 1.x (not served here): the states a SmartRefreshLayout passes through while
// pulling, refreshing, loading and finishing; headers and footers receive every change.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
