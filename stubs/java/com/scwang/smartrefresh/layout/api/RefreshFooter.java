// Replacement for SmartRefreshLayout 1.x (not served here): the view shown below the content while pulling up
// and loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshComponent {

    /**
     * Told when the layout has (or no longer has) more data; returns whether the footer shows it.
     */
    boolean setNoMoreData(boolean noMoreData);
}
