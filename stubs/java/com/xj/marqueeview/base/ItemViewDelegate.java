// Replacement for MarqueeView (com.xj.marqueeview, not served here): one kind of marquee item.
package com.xj.marqueeview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
