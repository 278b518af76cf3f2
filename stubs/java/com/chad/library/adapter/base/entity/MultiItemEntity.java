// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served here): an item that names its own view type,
// read by BaseMultiItemQuickAdapter to pick the row layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
