package com.belraren.common.basemvp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.belraren.common.R;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 列表页Activity基类(与BaseRecycleViewFragment同一套分页逻辑):每页十条,不足十条结束加载更多。
 * 布局需含 llBaseLayout / BaserefreshLayout / BaserecycleView,由BaseRecyclerViewActivity_ViewBinding绑定。
 */
public abstract class BaseRecyclerViewActivity<T, P extends BaseMvpPresent> extends BaseUIActivity<P> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IRecyclerView<T>, OnRefreshListener {

    LinearLayout llBaseLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    protected BaseQuickAdapter mAdapter;
    private int pageNo;

    private View headerView;
    private View footerView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_recycler_view;
    }

    /**
     * adapter为空时不做任何列表设置
     */
    @Override
    public void initView() {
        mAdapter = getAdapter();
        if (null == mAdapter) {
            return;
        }
        if (getReHeaderViewID() != 0) {
            headerView = LayoutInflater.from(this).inflate(getReHeaderViewID(), null, false);
            mAdapter.addHeaderView(headerView);
            initHeaderView(headerView);
        }
        if (getReFooterViewID() != 0) {
            footerView = LayoutInflater.from(this).inflate(getReFooterViewID(), null, false);
            mAdapter.addFooterView(footerView);
            initFooterView(footerView);
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        if (getAdapterAnimtion() != null) {
            mAdapter.openLoadAnimation(getAdapterAnimtion());
        }

        mRefreshLayout.setEnableRefresh(enableRefresh());
        // 刷新控件自身的加载更多关闭,分页走adapter的加载更多
        mRefreshLayout.setEnableLoadMore(false);
        if (enableRefresh()) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        if (customLoadMoreView() != null) {
            mAdapter.setLoadMoreView(customLoadMoreView());
        }

        mAdapter.setEnableLoadMore(enableLoadMore());
        if (enableLoadMore()) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }

        // 滑动时暂停图片加载,停止时恢复
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseRecyclerViewActivity.this).resumeRequests();
                } else {
                    Glide.with(BaseRecyclerViewActivity.this).pauseRequests();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // rootLayoutBackgroundColor返回的是颜色资源id
        llBaseLayout.setBackgroundColor(ContextCompat.getColor(this, rootLayoutBackgroundColor()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 刷新时关闭加载更多,refreshUI里再打开
        pageNo = 0;
        mAdapter.setEnableLoadMore(false);
        onDataRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载更多时关闭刷新,loadMore里再打开
        mRefreshLayout.setEnableRefresh(false);
        onDataLoadMore();
    }

    @Override
    public void refreshUI(List<T> list) {
        refreshUI(list, true);
    }

    @Override
    public void refreshUI(List<T> list, boolean complate_end) {
        mRefreshLayout.finishRefresh();
        if (list != null) {
            pageNo++;
            mAdapter.setNewData(list);
            if (list.size() == 0) {
                if (getReHeaderViewID() == 0 && getReFooterViewID() == 0) {
                    showEmptyLayout("");
                } else {
                    showContentLayout();
                }
            } else {
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd(complate_end);
                }
                showContentLayout();
            }
        }
        if (null != mAdapter) {
            mAdapter.setEnableLoadMore(enableLoadMore());
        }
    }

    @Override
    public void loadMore(List<T> list) {
        if (list != null) {
            pageNo++;
            mAdapter.addData(list);
            if (list.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        mRefreshLayout.setEnableRefresh(enableRefresh());
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void onloadMoreFail() {
        mAdapter.loadMoreFail();
        mRefreshLayout.setEnableRefresh(enableRefresh());
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh();
        mAdapter.setEnableLoadMore(enableLoadMore());
        if (mAdapter.getItemCount() == 0) {
            showEmptyLayout();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * 列表背景色(颜色资源id),默认白色
     */
    @Override
    public int rootLayoutBackgroundColor() {
        return R.color.white;
    }

    public BaseQuickAdapter getBaseAdapter() {
        return mAdapter;
    }

    @Override
    public void setSelectPosition(int position) {
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * 是否启用上拉加载更多(默认关闭)
     */
    @Override
    public boolean enableLoadMore() {
        return false;
    }

    /**
     * 是否启用刷新(默认关闭)
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public BaseAnimation getAdapterAnimtion() {
        return null;
    }

    @Override
    public int getReFooterViewID() {
        return 0;
    }

    @Override
    public int getReHeaderViewID() {
        return 0;
    }

    @Override
    public void initHeaderView(View view) {

    }

    @Override
    public void initFooterView(View view) {

    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public void onDataLoadMore() {

    }

    @Override
    public LoadMoreView customLoadMoreView() {
        return null;
    }
}
