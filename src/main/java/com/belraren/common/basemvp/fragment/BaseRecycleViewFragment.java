/*
 * Lazy list fragment that hosts a SmartRefreshLayout around a RecyclerView and drives a
 * BaseQuickAdapter supplied by the subclass. initView, run on the first visible resume, wires the
 * header, footer, listeners, animation and the refresh and load-more switches. A pull-to-refresh
 * resets pageNo and calls onDataRefresh, and a load-more request calls onDataLoadMore. The
 * subclass answers with refreshUI, loadMore or a fail method, which decide whether more pages
 * remain. While one kind of request runs, the other is switched off until its answer arrives.
 */
package com.belraren.common.basemvp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.belraren.common.R;
import com.belraren.common.basemvp.activity.IRecyclerView;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseRecycleViewFragment<T, P extends BaseMvpPresent> extends BaseLazyFragment<P> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IRecyclerView<T>, OnRefreshListener {
    @BindView(R.id.llBaseLayout)
    LinearLayout llBaseLayout;
    @BindView(R.id.BaserefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.BaserecycleView)
    RecyclerView mRecyclerView;

    /**
     * Adapter from getAdapter; if that is null, initView stops early, and the methods below that
     * use mAdapter must not be called.
     */
    protected BaseQuickAdapter mAdapter;
    /**
     * Pages received so far: reset to 0 by pull-to-refresh and raised by each non-null list, so a
     * refresh followed by two load-mores gives 3.
     */
    private int pageNo;

    private View headerView;
    private View footerView;

    @Override
    protected int getContentLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initView() {
        mAdapter = getAdapter();
        // Without an adapter nothing is wired, including the RecyclerView and the background
        // colour.
        if (null == mAdapter) {
            return;
        }
        if (getReHeaderViewID() != 0) {
            // Header and footer are inflated without a parent and attached through the adapter so
            // they scroll with the items; each is then handed to its init hook.
            headerView = LayoutInflater.from(getActivity()).inflate(getReHeaderViewID(), null, false);
            mAdapter.addHeaderView(headerView);
            initHeaderView(headerView);
        }
        if (getReFooterViewID() != 0) {
            footerView = LayoutInflater.from(getActivity()).inflate(getReFooterViewID(), null, false);
            mAdapter.addFooterView(footerView);
            initFooterView(footerView);
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        if (getAdapterAnimtion() != null) {
            mAdapter.openLoadAnimation(getAdapterAnimtion());
        }

        mRefreshLayout.setEnableRefresh(enableRefresh());
        // The layout's own load-more is switched off, and paging runs through the adapter's
        // load-more instead.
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

        // Glide image loads are paused while the list is dragged or settling and resumed once it
        // is idle; the null check skips this once the fragment has no activity.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getActivity() != null) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getActivity() != null) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (getActivity() != null) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // rootLayoutBackgroundColor returns a colour resource ID, which is resolved to a colour
        // here.
        llBaseLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), rootLayoutBackgroundColor()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Turning adapter load-more off stops a load-more from running during the refresh;
        // refreshUI or onRefreshFail turns it back on.
        pageNo = 0;
        mAdapter.setEnableLoadMore(false);
        onDataRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays blocked until loadMore or onloadMoreFail re-enables it.
        mRefreshLayout.setEnableRefresh(false);
        onDataLoadMore();
    }

    /**
     * 刷新数据,第一次进来请求
     *
     * @param : 第一次进来请求的數據
     */
    @Override
    public void refreshUI(List<T> list) {
        // Passes true as loadMoreEnd's argument when the first page is short.
        refreshUI(list,true);
    }

    /**
     * @param list 加载数据
     * @param complate_end 数据不足一页时传给 loadMoreEnd 的参数
     *
     */
    @Override
    public void refreshUI(List<T> list,boolean complate_end) {
        // A null list only stops the refresh animation and restores load-more; the data, page
        // count and state layout stay as they were.
        mRefreshLayout.finishRefresh();
        if (list != null) {
            pageNo++;
            mAdapter.setNewData(list);
            if (list.size() == 0) {
                // An empty page shows the empty layout only when there is neither a header nor a
                // footer; with either one the list stays visible so they remain on screen.
                if (getReHeaderViewID() == 0 && getReFooterViewID() == 0) {
                    showEmptyLayout("");
                } else {
                    showContentLayout();
                }
            } else {
                // Fewer than 10 items counts as the last page: 7 items ends load-more at once,
                // while 10 leaves it open.
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd(complate_end);
                }
                showContentLayout();
            }
        }
        if (null != mAdapter) {
            // Restores load-more whether or not the list was null, undoing the switch-off in
            // onRefresh.
            mAdapter.setEnableLoadMore(enableLoadMore());
        }
    }

    /**
     * @param : 上拉加载更多成功
     */
    @Override
    public void loadMore(List<T> list) {
        if (list != null) {
            pageNo++;
            mAdapter.addData(list);
            // Same page-size rule as refreshUI: fewer than 10 items ends paging, and 10 or more
            // marks this load complete so another can be requested. A null list leaves the
            // load-more state unchanged but still re-enables refresh.
            if (list.size() == 0 || list.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
        mRefreshLayout.setEnableRefresh(enableRefresh());
    }

    /**
     * @param : 当前是第几页数据
     */
    @Override
    public int getPageNo() {
        return pageNo;
    }

    /**
     * @param : 上拉加载更多数据失败
     */
    @Override
    public void onloadMoreFail() {
        mAdapter.loadMoreFail();
        mRefreshLayout.setEnableRefresh(enableRefresh());
    }

    /**
     * @param : 下拉刷新数据失败
     */
    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh();
        mAdapter.setEnableLoadMore(enableLoadMore());
        // Shows the empty layout only when the adapter's total count is 0.
        if (mAdapter.getItemCount() == 0) {
            showEmptyLayout();
        }
    }


    /**
     * @param : 停止刷新
     */
    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * @param : (重写方法)获取背景色(默认白色)
     */
    @Override
    public int rootLayoutBackgroundColor() {
        // A colour resource ID, resolved in initView.
        return R.color.white;
    }

    /**
     * 获取adapter
     */
    public BaseQuickAdapter getBaseAdapter() {
        return mAdapter;
    }

    /**
     * @param :set选中第几个item
     */
    @Override
    public void setSelectPosition(int position) {
        // Ignored when the list view has not been bound.
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(position);
        }
    }


    /**
     * @param : 是否启用上拉加载更多(默认关闭)
     */

    @Override
    public boolean enableLoadMore() {
        return false;
    }


    /**
     * @param : 是否启用刷新(默认关闭)
     */
    @Override
    public boolean enableRefresh() {
        return false;
    }

    /***
     ***加载动画
     */
    @Override
    public BaseAnimation getAdapterAnimtion() {
        return null;
    }

    /**
     * 0 means no footer; any other value is inflated as a layout.
     */
    @Override
    public int getReFooterViewID() {
        return 0;
    }

    @Override
    public int getReHeaderViewID() {
        return 0;
    }

    /**
     * @param : 子类实现头部
     */
    @Override
    public void initHeaderView(View view) {

    }

    /**
     * @param : 子类实现底部
     */
    @Override
    public void initFooterView(View view) {

    }

    /**
     * @param :(同refreshUI)
     *            第一次进来刷新_请求接口
     */
    @Override
    public void onDataRefresh() {

    }

    /**
     * @param : 上拉加载_请求接口
     */
    @Override
    public void onDataLoadMore() {

    }


    @Override
    public LoadMoreView customLoadMoreView() {
        return null;
    }
}
