/*
 * Shows one user's dynamics as a two-column staggered grid with paging, and opens the square
 * detail list when an item or its gold area is tapped. lazyInit reads the user id and dynamic type
 * from the arguments that newInstance stores and asks the presenter for the first page.
 * onLoadMoreRequested asks for each following page. The presenter answers through setDynamicList,
 * which either replaces or appends the data in the adapter that initView creates.
 */
package com.telvavex.module_square.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.HomeSquareChildContract;
import com.telvavex.module_square.mvp.presenter.HomeSquareChildPresenter;
import com.telvavex.module_square.ui.adapter.HomeSquareChildAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.DynamicListResponse;

import java.util.List;

/**
 * 某个用户动态详情页面
 */
public class UserInfoDynamicFragment extends BaseLazyFragment<HomeSquareChildPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeSquareChildContract.View {
    private HomeSquareChildAdapter adapter;
    @BindView(R.id.recycler_dynamic)
    RecyclerView recyclerDynamic;
    /**
     * Passed to the presenter and into navigation. It becomes an empty string when it equals the
     * logged-in user's id.
     */
    private String userId;
    private String dynamicTypeEnum;

    public static UserInfoDynamicFragment newInstance(String userId, String dynamicTypeEnum) {
        UserInfoDynamicFragment fragment = new UserInfoDynamicFragment();
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        arguments.putString("dynamicTypeEnum", dynamicTypeEnum);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void lazyInit() {
        userId = getArguments().getString("userId");
        dynamicTypeEnum = getArguments().getString("dynamicTypeEnum");
        // When the profile belongs to the logged-in user, the id is sent as an empty string. For
        // example, argument "u1" with current user "u1" gives userId "", and that same empty value
        // is later passed as otherUserId when navigating.
        if (userId.equals(UserInfoUtil.getUserId())) {
            userId = "";
        }
        // First page: direction "up" with the refresh flag true, so the answer lands in the
        // replace branch of setDynamicList.
        getPresent().getDynamicList(null, "USER", "up", null, userId, true, dynamicTypeEnum);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Gives the list 4dp of padding on each side, which the two-column vertical staggered grid
        // then splits.
        recyclerDynamic.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
        adapter = new HomeSquareChildAdapter(getContext());
        recyclerDynamic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerDynamic.setAdapter(adapter);
        // Registering against recyclerDynamic lets the adapter call onLoadMoreRequested when the
        // list scrolls to its end.
        adapter.setOnLoadMoreListener(this, recyclerDynamic);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter hides the field, so the tapped item is read through
                // UserInfoDynamicFragment.this.adapter. The detail page is opened with
                // needShowUserPage false.
                ARouter.getInstance().build("/module_square/activity/squareDetailList")
                        .withString("dynamicId", UserInfoDynamicFragment.this.adapter.getData().get(position).dynamicId)
                        .withString("fromTagId", "mine")
                        .withString("otherUserId", userId)
                        .withBoolean("needShowUserPage", false)
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_fragment_userinfo_dynamic;
    }

    @Override
    protected HomeSquareChildPresenter createPresenter() {
        return new HomeSquareChildPresenter(this, this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages use direction "down" with refresh false, so their results are appended.
        getPresent().getDynamicList(null, "USER", "down", null, userId, false, dynamicTypeEnum);
    }

    @Override
    public void setDynamicList(List<DynamicListResponse> response, boolean isRefresh, boolean isHaveMore) {
        // On refresh, an empty or null list shows the empty layout and leaves the old data in
        // place; otherwise the data is replaced. On load more, an empty or null page ends paging
        // through loadMoreEnd; otherwise the rows are appended and the footer is reset for the
        // next request.
        if (isRefresh) {
            if (response == null || response.size() == 0) {
                showEmptyLayout();
            } else {
                showContentLayout();
                adapter.setNewData(response);
                adapter.loadMoreComplete();
            }
        } else {
            if (response == null || response.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(response);
                adapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void guideHighViewClick() {

    }

    @Override
    public void addTractUrl() {

    }

    @Override
    public void finishFresh(boolean isSuccess) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the gold area are handled here; taps on other child views are ignored.
        if (view.getId() == R.id.fl_gold_root) {
            if (!TextUtils.isEmpty(this.adapter.getData().get(position).dynamicId)) {
                // Empty defaults keep the route and the report usable when the item has no task
                // info. With no taskInfoVO, the report tag is just "t_".
                String taskId = "";
                String recordId = "";
                if (this.adapter.getData().get(position).taskInfoVO != null) {
                    taskId = this.adapter.getData().get(position).taskInfoVO.taskId;
                    recordId = this.adapter.getData().get(position).taskInfoVO.recordId;
                }
                PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
                ARouter.getInstance().build("/module_square/activity/squareDetailList")
                        .withString("dynamicId", this.adapter.getData().get(position).dynamicId)
                        .withString("taskId", taskId)
                        .withString("fromTagId", "mine")
                        .withString("recordId", recordId)
                        .withString("otherUserId", userId).navigation();
            }
            // Runs even when dynamicId is empty, so each tap removes the item's task info and
            // redraws the row. A second tap on the same row then reports "t_" and routes with an
            // empty task id and record id.
            this.adapter.getData().get(position).taskInfoVO = null;
            this.adapter.notifyItemChanged(position);
        }
    }
}
