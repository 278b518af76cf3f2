package com.belraren.common.base;

public enum LoadMore {

    /**
     * 存在更多 底部置为加载完成
     */
    COMPLETE,
    /**
     * 全部加载完成 底部置为没有数据
     */
    NOMORE,
    /**
     * 禁用加载更多 底部置为加载完成&隐藏
     */
    DISABLE,
    /**
     * 加载失败 底部置为点击加载
     */
    FAILED,

    /**
     * BaseRecyclerFragment.canLoadMore has no case for this value.
     */
    LOCALCOMPLETE;

}
