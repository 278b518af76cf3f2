/*
 * Contract for a view that shows a paged list in a RecyclerView with pull-to-refresh and
 * load-more, on top of the base MVP view. Implementers supply the adapter, the layout manager,
 * optional header and footer layouts and the feature switches. A presenter answers with refreshUI
 * or loadMore for each page, or with onRefreshFail or onloadMoreFail on error. onDataRefresh and
 * onDataLoadMore are the hooks where the implementer starts those requests.
 */
package com.belraren.common.basemvp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.belraren.common.basemvp.contract.BaseMvpContract;

import java.util.List;

public interface IRecyclerView<T> extends BaseMvpContract.IVIew {


    /**
     * 停止刷新
     */
    void finishRefresh();


    /**
     * Layout resource for an optional list header; BaseRecycleViewFragment treats 0 as no header.
     */
    int getReHeaderViewID();


    int getReFooterViewID();


    /**
     * @param view : 头部HeaderView
     */
    void initHeaderView(View view);

    /**
     * @param view : 底部FooterView
     */
    void initFooterView(View view);

    void loadMore(List<T> list);

    void refreshUI(List<T> list);


    void refreshUI(List<T> list, boolean gone);

    /**
     * 获取底部背景颜色
     */
    int rootLayoutBackgroundColor();

    /**
     * 设置数据加载错误
     */
    void onloadMoreFail();

    /**
     * 设置刷新错误
     */
    void onRefreshFail();


    /**
     * 是否启用上拉加载更多
     */

    boolean enableLoadMore();


    /**
     * 是否启用刷新
     */
    boolean enableRefresh();


    /**
     * 获取当前页码数
     */
    int getPageNo();


    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    RecyclerView.LayoutManager getLayoutManager();


    void onDataRefresh();


    void onDataLoadMore();

    BaseAnimation getAdapterAnimtion();

    void setSelectPosition(int position);

    LoadMoreView customLoadMoreView();

}
