/*
 * Shows the user's collected posts of one type, passed in through newInstance, in a two-column
 * staggered grid. The first lazy load, pull-to-refresh and the network-error retry ask the
 * presenter for the first page with true, while load-more passes false to fetch the next page. The
 * presenter reports both collection counts back through setCollectNum, which writes them into the
 * host activity's title. Tapping an item opens the square detail list for that post.
 */
package com.telvavex.module_mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_mine.adapter.MyCollectChildAdapter;
import com.telvavex.module_mine.contract.MyCollectContract;
import com.telvavex.module_mine.present.MyCollectChildPresenter;
import com.telvavex.module_mine.ui.activity.MyCollectActivity;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment;
import com.belraren.net.http.response.MyCollectResponse;

/**
 * 我的收藏
 */
public class MyCollectChildFragment extends BaseRecycleViewFragment<MyCollectResponse, MyCollectChildPresenter> implements MyCollectContract.View<MyCollectResponse> {

    /**
     * The bundle key must match the one read in lazyInit; only the key string matters, not the
     * parameter's spelling.
     */
    public static MyCollectChildFragment newInstance(String dynamicTypeEnmeu) {
        MyCollectChildFragment journalistFragment = new MyCollectChildFragment();
        Bundle args = new Bundle();
        args.putString("dynamicTypeEnum", dynamicTypeEnmeu);
        journalistFragment.setArguments(args);
        return journalistFragment;
    }
    private String dynamicType;

    @Override
    public void lazyInit() {
        // dynamicType is set only here, so refresh, load-more and retry depend on lazyInit having
        // run first.
        dynamicType = getArguments().getString("dynamicTypeEnum");
        getPresent().getCollectList(true, dynamicType);
    }


    @Override
    public void setCollectNum(int dynamicCount, int communityCount) {
        ((MyCollectActivity) getActivity()).setUpTitleText(dynamicCount > 0 ? String.format("(%s)", dynamicCount) : "(0)",
                communityCount > 0 ? String.format("(%s)", communityCount) : "(0)");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyCollectChildAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast assumes every adapter row is a DynamicListVOBean.
        MyCollectResponse.DynamicListVOBean dataBean = (MyCollectResponse.DynamicListVOBean) adapter.getData().get(position);
        // Opens the detail list at this dynamicId with needShowUserPage false and fromTagId set to
        // "collect".
        ARouter.getInstance().build("/module_square/activity/squareDetailList")
                .withString("dynamicId", dataBean.dynamicId)
                .withBoolean("needShowUserPage", false)
                .withString("fromTagId", "collect")
                .navigation();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the grid from moving items between columns to close gaps while
        // scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredGridLayoutManager;
    }

    @Override
    protected MyCollectChildPresenter createPresenter() {
        return new MyCollectChildPresenter(this, this);
    }

    @Override
    public void onDataRefresh() {
        getPresent().getCollectList(true, dynamicType);
    }

    @Override
    public void onDataLoadMore() {
        getPresent().getCollectList(false, dynamicType);

    }

    @Override
    public void onNetWorkErrorClick() {
        getPresent().getCollectList(true, dynamicType);
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }
}
