// Stand-in for the draralio content SDK (not available here): told when an item's view enters or leaves the window.
package com.draralio.sdk.common.ui.recycle;

public interface ViewAttachedToWindowListener<VH extends BaseViewHolder> {
    void onViewAttachedToWindow(VH holder);

    void onViewDetachedFromWindow(VH holder);
}
