/*
 * Lists users that match a search keyword in a vertical list with paged loading, and lets the
 * viewer follow or unfollow them. searchUser either queries at once or stores the keyword for
 * onResume. SearchPresenter answers through setSearchUserList, whose refresh flag chooses between
 * replacing and appending. Tapping a row or avatar opens that user's profile through ARouter when
 * the userId is not empty. Tapping the follow button sends a follow or unfollow request for that
 * position, and setFocusResult later updates the same row by index.
 */
package com.telvavex.module_square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.SearchContract;
import com.telvavex.module_square.mvp.presenter.SearchPresenter;
import com.telvavex.module_square.ui.adapter.SearchUserAdapter;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.SearchUserResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SearchUserFragment extends BaseLazyFragment<SearchPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchContract.View {

    @BindView(R2.id.BaserecycleView)
    RecyclerView baserecycleView;
    @BindView(R2.id.llBaseLayout)
    LinearLayout llBaseLayout;
    @BindView(R2.id.BaserefreshLayout)
    SmartRefreshLayout baserefreshLayout;

    private SearchUserAdapter adapter;
    private String keyword;
    /**
     * False while a stored keyword is still waiting for the deferred search that onResume runs.
     */
    private boolean searched;

    public SearchUserFragment() {
    }

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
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
        // Does nothing until searchUser has stored a non-empty keyword.
        if (!searched) searchUser(keyword, true);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page for the stored keyword. The false flag sends the reply to the
        // append branch.
        getPresent().getSearchUser(keyword, false);
    }

    /**
     * Results for dynamic posts arrive through the shared SearchContract.View but have no use in
     * this tab.
     */
    @Override
    public void setSearchDynamicList(List<DynamicListResponse> rsp, boolean isRefresh) {

    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new SearchUserAdapter(getContext());
        baserecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        baserecycleView.setAdapter(adapter);
        // With no item animator, notifyItemChanged after a follow change redraws the row without
        // the default change animation.
        baserecycleView.setItemAnimator(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, baserecycleView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Rows without a userId are ignored, so no profile is opened for them.
                if (!TextUtils.isEmpty(SearchUserFragment.this.adapter.getData().get(i).userId)){
                    ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", SearchUserFragment.this.adapter.getData().get(i).userId).navigation();
                }
            }
        });
    }

    public void searchUser(String keyword, boolean searched) {
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword;
        // Uses the parameter here, which is the same keyword that was just stored.
        if (searched) getPresent().getSearchUser(keyword, true);
        this.searched = searched;
    }

    @Override
    public void setSearchUserList(List<SearchUserResponse.ListEntity> rsp, boolean isRefresh) {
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
    public void setFocusResult(boolean isSuc, String relationType, int index) {
        // Only a successful reply changes anything. Example: a reply with relationType "1" and
        // index 3 marks row 3 as followed, redraws it and reports a follow. Any other
        // relationType, such as "2", clears the flag and reports an unfollow. The index is the
        // position captured at tap time, so the list must not have been replaced in between.
        if (isSuc) {
            adapter.getData().get(index).focusFlag = relationType.equals("1");
            adapter.notifyItemChanged(index);
            if (TextUtils.equals("1",relationType)){
                PMReportEventUtils.reportFollow(getActivity(),adapter.getData().get(index).userId,"Main");
            }else {
                PMReportEventUtils.reportUnfollow(getActivity(),adapter.getData().get(index).userId);
            }
        }
    }

    /**
     * Handles two child views. The follow button sends "2" to unfollow a user already followed or
     * "1" to follow one, and only acts when UserInfoUtil.isLogin(true) returns true. The avatar
     * opens the profile when a userId is present.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        //关注，取消关注
        if (view.getId() == R.id.ll_focus) {
            if (UserInfoUtil.isLogin(true)) {
                if (this.adapter.getData().get(i).focusFlag) {
                    getPresent().operateFocus(this.adapter.getData().get(i).userId, "2", i); //取关
                } else {
                    getPresent().operateFocus(this.adapter.getData().get(i).userId, "1", i); //关注
                }
            }
        } else if (view.getId() == R.id.civ_head) {
            if (!TextUtils.isEmpty(this.adapter.getData().get(i).userId))
                ARouter.getInstance().build("/module_mine/activity/userInfo")
                        .withString("userId", this.adapter.getData().get(i).userId)
                        .navigation();
        }
    }
}
