// Stand-in for the draralio content SDK (not available here): pull-down refresh and pull-up load-more of RefreshLayout.
package com.draralio.sdk.common.ui.widget.jelly;

public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
