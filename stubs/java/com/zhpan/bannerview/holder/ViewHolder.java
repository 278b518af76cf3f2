// Replacement for BannerViewPager 2.x (not served here): one banner page: the layout it inflates and how it binds an item into it.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    /**
     * position is the item's index in the list given to create, size that list's size.
     */
    void onBind(View itemView, T data, int position, int size);
}
