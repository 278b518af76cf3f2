/*
 * Base list screen that inflates a shared layout holding a SmartRefreshLayout, header and footer
 * containers and a RecyclerView, then routes pull-to-refresh, adapter load-more and scroll events
 * to the presenter and to overridable hooks. onActivityCreated sets the subclass adapter on
 * getRecyclerView(), so the content view must exist by then. The presenter answers through
 * onRefreshComplete and onLoadMoreComplete, which replace or append data and pass a LoadMore value
 * to canLoadMore, which sets the adapter footer and the hasMore flag. Subclasses supply the
 * adapter and may override the layout manager, decoration, header, footer and scroll hooks.
 */
package com.belraren.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belraren.common.R;
import com.belraren.common.base.fragment.BaseContainerFragment;
import com.belraren.common.base.mvp.BaseCommonContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @desc 所有RecyclerView列表页面的基类
 */
public abstract class BaseRecyclerFragment<P extends BaseCommonContract.Presenter, A extends BaseQuickAdapter, D> extends BaseContainerFragment<P> implements BaseCommonContract.View<List<D>> {

    protected SmartRefreshLayout mRefreshLayout;

    /**
     * 适配器
     */
    protected A mAdapter;

    /**
     * 外层容器
     */
    protected ViewGroup mContainerLayout;

    protected RecyclerView mRecyclerView;

    /**
     * Header容器布局
     */
    protected ViewGroup mHeaderLayout;

    /**
     * Footer容器布局
     */
    protected ViewGroup mFooterLayout;

    /**
     * 默认false
     */
    private boolean hasMore = false;

    @Override
    public View onCreateContentViewLazy(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, inflate returns container itself, so the ids below are looked up
        // inside the container.
        View contentView = inflater.inflate(R.layout.fragment_base_recycler, container, true);
        createContentView(inflater, contentView);
        return contentView;
    }

    protected void createContentView(LayoutInflater inflater, View contentView) {
        mContainerLayout = contentView.findViewById(R.id.layout_container);
        mRefreshLayout = contentView.findViewById(R.id.layout_base_refresh);
        mHeaderLayout = contentView.findViewById(R.id.layout_base_header);
        mFooterLayout = contentView.findViewById(R.id.layout_base_footer);
        mRecyclerView = contentView.findViewById(R.id.rv_base_recycler);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(generateLayoutManager(mContext));
        mRecyclerView.addItemDecoration(generateSpaceDecoration(mContext));
        mRecyclerView.addOnScrollListener(new ScrollListener());

        mRefreshLayout.setOnRefreshListener(new RefreshListener());
        mRefreshLayout.setHeaderHeight(60f);

        // Return values of these hooks are ignored, so an override must add its views to the given
        // container itself.
        onCreateHeaderView(inflater, mHeaderLayout);
        onCreateFooterView(inflater, mFooterLayout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        mAdapter = generateAdapter(mContext);
        getRecyclerView().setAdapter(mAdapter);
        getAdapter().setOnLoadMoreListener(new LoadMoreListener(), getRecyclerView());
    }

    /**
     * 刷新 【常用】
     */
    protected void onRefreshData() {
        // Without a connection the refresh header is closed and a NETWORK error toast shown, and
        // the presenter is never asked.
        if (!NetworkUtils.isConnected()) {
            onRefreshComplete();
            showErrorToast(ErrorException.builder(ErrorException.Error.NETWORK));
            return;
        }
        getPresenter().onRefreshData(0);
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onReloadData() {
        // Retry path: unlike onRefreshData it skips the connectivity check and passes 256 rather
        // than 0.
        getPresenter().onRefreshData(256);
    }

    /**
     * 加载更多
     */
    public void onLoadMoreData() {
        getPresenter().onLoadMoreData();
    }

    /**
     * 刷新完成
     */
    @Override
    public void onRefreshComplete(List<D> data, LoadMore canLoadMore) {
        // Closes the refresh header, replaces all adapter data, then sets the footer, e.g. NOMORE
        // after the first page shows the end footer at once.
        onRefreshComplete();
        getAdapter().setNewData(data);
        canLoadMore(canLoadMore);
    }

    /**
     * 加载完成
     */
    @Override
    public void onLoadMoreComplete(List<D> data, LoadMore canLoadMore) {
        // Appends rather than replaces; the LoadMore value then decides whether another load-more
        // may fire.
        getAdapter().addData(data);
        canLoadMore(canLoadMore);
    }

    class RefreshListener implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            onRefreshData();
        }
    }

    class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            onLoadMoreData();
        }
    }

    /**
     * 滚动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; a
            // staggered grid reports -1 instead of a position.
            if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                onScrolledEvent(firstVisibleItem);
                // Clears hasMore once the last item is on screen, e.g. 20 items, first visible 14
                // and 6 children gives 20 <= 20.
                if (hasMore && totalItemCount <= (firstVisibleItem + visibleItemCount)) {
                    hasMore = false;
                }
            } else if (getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                onScrolledEvent(-1);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onScrollStateChangedEvent(newState);
        }
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    protected void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        mRefreshLayout.setEnableRefresh(enableRefresh);
    }


    /**
     * Each handled value sets hasMore and one adapter footer state; LOCALCOMPLETE matches no case
     * and changes neither.
     */
    protected void canLoadMore(LoadMore canLoadMore) {
        switch (canLoadMore) {
            case COMPLETE:
                hasMore = true;
                getAdapter().loadMoreComplete();
                break;
            case NOMORE:
                hasMore = false;
                getAdapter().loadMoreEnd();
                break;
            case DISABLE:
                hasMore = false;
                // The true argument hides the end footer too, which is how DISABLE differs from
                // NOMORE.
                getAdapter().loadMoreEnd(true);
                break;
            case FAILED:
                hasMore = true;
                getAdapter().loadMoreFail();
                break;
        }
    }

    protected A getAdapter() {
        return mAdapter;
    }

    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        return new BaseDefaultItemDecoration(context);
    }

    /**
     * Grids report their span count; any other layout manager counts as one column.
     */
    protected int getSpanCount() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Called on every scroll with the first visible position, or -1 for a staggered grid; does
     * nothing by default.
     */
    protected void onScrolledEvent(int firstVisibleItem) {

    }

    protected abstract A generateAdapter(Context context);

    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup headerLayout) {
        return null;
    }

    public View onCreateFooterView(LayoutInflater inflater, ViewGroup footerLayout) {
        return null;
    }

    protected void onScrollStateChangedEvent(int newState){

    }


}
