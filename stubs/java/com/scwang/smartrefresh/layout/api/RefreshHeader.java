// Replacement for SmartRefreshLayout 1.x (not served here): the view shown above the content while pulling down
// and refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
