/*
 * Shows search results for dynamic posts in a two-column staggered grid with paged loading.
 * searchDynamic either queries at once or, when searched is false, only stores the keyword so the
 * next onResume runs the query. SearchPresenter returns each page through setSearchDynamicList,
 * where the refresh flag decides whether the list is replaced or extended. Every reply is reported
 * as a search event. Tapping a card opens the detail list through ARouter with that item's
 * dynamicId.
 */
package com.telvavex.module_square.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.SearchContract;
import com.telvavex.module_square.mvp.presenter.SearchPresenter;
import com.telvavex.module_square.ui.adapter.HomeSquareChildAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.SearchUserResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchDynamicFragment extends BaseLazyFragment<SearchPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, SearchContract.View {

    @BindView(R2.id.BaserecycleView)
    RecyclerView baserecycleView;
    @BindView(R2.id.BaserefreshLayout)
    SmartRefreshLayout baserefreshLayout;
    private HomeSquareChildAdapter adapter;
    /**
     * False while a stored keyword is still waiting to be searched. onResume reads it to start
     * that deferred search.
     */
    private boolean searched;
    private String keyword;
    /**
     * Makes the first addTractUrl call do nothing. Later calls go to the base class.
     */
    private boolean skipTrack = true;

    public SearchDynamicFragment() {
    }

    public static SearchDynamicFragment newInstance() {
        return new SearchDynamicFragment();
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    public void lazyInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!searched) searchDynamic(keyword, true);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    public void onLoadMoreRequested() {
        getPresent().getSearchDynamic(keyword, false);
    }


    /**
     * Follow results and user lists arrive through the shared SearchContract.View but have no use
     * in this tab.
     */
    @Override
    public void setFocusResult(boolean isSuc, String relationType, int index) {

    }

    @Override
    public void setSearchUserList(List<SearchUserResponse.ListEntity> rsp, boolean isRefresh) {

    }

    @Override
    public void initView() {
        baserefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baserefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        baserecycleView.setBackgroundColor(getResources().getColor(R.color.color_background));
        // Adds 4dp of padding on the left and right, converted to pixels for the current screen.
        baserecycleView.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        adapter = new HomeSquareChildAdapter(getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads the item from the adapter field rather than the callback parameter, taking
                // the dynamicId at the tapped position of the current data list.
                ARouter.getInstance().build("/module_square/activity/squareDetailList")
                        .withString("dynamicId", SearchDynamicFragment.this.adapter.getData().get(i).dynamicId)
                        .withString("fromTagId", "search")
                        .navigation();
            }
        });
        baserecycleView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        baserecycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, baserecycleView);
    }

    /**
     * Example: searchDynamic("cat", false) stores "cat" and leaves searched false. The next
     * onResume calls searchDynamic("cat", true), which fetches page one and sets searched to true.
     * A null or empty keyword returns before any state changes.
     */
    public void searchDynamic(String keyword, boolean searched) {
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword;
        if (searched) getPresent().getSearchDynamic(this.keyword, true);
        this.searched = searched;
    }

    @Override
    public void setSearchDynamicList(List<DynamicListResponse> rsp, boolean isRefresh) {
        // When isRefresh is true the reply is a first page: an empty reply shows the empty layout,
        // otherwise the data replaces the list. When it is false the reply is a further page: an
        // empty reply ends load-more, otherwise the rows are appended. Every branch reports the
        // keyword with a data or no-data label.
        if (isRefresh) {
            if (rsp == null || rsp.size() == 0) {
                showEmptyLayout();
                PMReportEventUtils.reportSearchSuc(getActivity(),keyword,"无数据","首页");
            } else {
                showContentLayout();
                adapter.setNewData(rsp);
                adapter.loadMoreComplete();
                PMReportEventUtils.reportSearchSuc(getActivity(),keyword,"有数据","首页");
            }
        } else {
            if (rsp == null || rsp.size() == 0) {
                adapter.loadMoreEnd();
                PMReportEventUtils.reportSearchSuc(getActivity(),keyword,"无数据","首页");
            } else {
                adapter.addData(rsp);
                adapter.loadMoreComplete();
                PMReportEventUtils.reportSearchSuc(getActivity(),keyword,"有数据","首页");
            }
        }
    }

    @Override
    public void addTractUrl() {
        // Only the very first call is skipped. Every later call is delegated to the base class.
        if (skipTrack) skipTrack = false;
        else super.addTractUrl();
    }

}
