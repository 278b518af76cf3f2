package com.belraren.common.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 条目刷新(notifyItemChanged)时不做淡入淡出,避免整页视频条目闪烁
 */
public class MyItemAnimator extends DefaultItemAnimator {

    public MyItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
