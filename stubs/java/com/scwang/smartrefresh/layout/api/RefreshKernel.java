// Replacement for SmartRefreshLayout 1.x (not served here): the layout side handed to headers and footers in
// onInitialized.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();

    /**
     * Moves the content (and the components) to this offset: positive pulls down, negative pulls up.
     */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}
