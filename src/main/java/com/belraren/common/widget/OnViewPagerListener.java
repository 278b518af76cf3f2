package com.belraren.common.widget;

import android.view.View;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /**
     * 首次布局完成
     */
    void onInitComplete();

    /**
     * 页面滑出
     *
     * @param isNext   是否向下一页滑动时释放
     * @param position 被释放的页
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 停在某页
     *
     * @param isBottom 是否最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}
