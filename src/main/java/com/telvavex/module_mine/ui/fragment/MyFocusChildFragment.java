/*
 * Lists one kind of follow relation for a user, with relationType and queryUserId read from the
 * fragment arguments. The first load, refresh, load-more and retry all send the same presenter
 * query with no paging value. A tap on a row's attention button goes to the presenter's
 * operateFocus with the row position. The presenter answers through operateFocusResult: in
 * relation "2" it flips the row's eachFlag and reports a follow or unfollow, and in any other
 * relation it removes the row. An empty result makes ivMyFocusHead visible.
 */
package com.telvavex.module_mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.adapter.MyFocusChildAdapter;
import com.telvavex.module_mine.adapter.MyFocusFooterAdapter;
import com.telvavex.module_mine.contract.FocusContract;
import com.telvavex.module_mine.present.FocusPresent;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.TractUtil;
import com.belraren.net.http.response.entity.FocusEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyFocusChildFragment extends BaseRecycleViewFragment<FocusEntity, FocusPresent> implements FocusContract.IFocusView<FocusEntity> {

    /**
     * The code tells apart only "2" and "1"; addTractUrl maps "2" to the suffix _0 and "1" to _1.
     */
    private String relationType;
    private String queryUserId;
    /**
     * Assigned by MyFocusChildFragment_ViewBinding.
     */
    @BindView(R.id.ivMyFocusHead)
    ImageView ivMyFocusHead;
    /**
     * These footer fields are assigned only in initFooterView, from the adapter's footer layout.
     */
    RecyclerView footerRecyclerView;
    SmartRefreshLayout footerRefreshLayout;
    private MyFocusFooterAdapter footerAdapter;

    public static MyFocusChildFragment newInstance(String relationType, String queryUserId) {
        MyFocusChildFragment fragment = new MyFocusChildFragment();
        Bundle args = new Bundle();
        args.putString("relationType", relationType);
        args.putString("queryUserId", queryUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initIntentData() {
        // getArguments returns null unless the fragment was built through newInstance, and the
        // reads below would then throw.
        Bundle bundle = getArguments();
        relationType = bundle.getString("relationType");
        queryUserId = bundle.getString("queryUserId");
    }

    @Override
    public int getReFooterViewID() {
        return 0;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter needs relationType and queryUserId, so initIntentData must already have read
        // them.
        return new MyFocusChildAdapter(relationType, queryUserId);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void lazyInit() {
       getPresent().queryFocusOrFansList(relationType, queryUserId);
    }

    @Override
    public void onDataRefresh() {
        getPresent().queryFocusOrFansList(relationType, queryUserId);
    }

    @Override
    public void onDataLoadMore() {
        // Load-more sends the same query as refresh; no page argument is passed from here.
        getPresent().queryFocusOrFansList(relationType, queryUserId);
    }

    @Override
    public void onNetWorkErrorClick() {
        getPresent().queryFocusOrFansList(relationType, queryUserId);
    }

    @Override
    protected FocusPresent createPresenter() {
        return new FocusPresent(this, this);
    }

    @Override
    public void initFooterView(View headView) {
        // The headView argument is not used. The views come from the adapter's footer layout,
        // which must contain srMyFocusFoot and rvMyFocusFoot.
        LinearLayout headLayout = mAdapter.getFooterLayout();
        footerRefreshLayout = (SmartRefreshLayout) headLayout.findViewById(R.id.srMyFocusFoot);
        footerRecyclerView = (RecyclerView) headLayout.findViewById(R.id.rvMyFocusFoot);
        footerAdapter = new MyFocusFooterAdapter();
        footerRecyclerView.setAdapter(footerAdapter);
    }

    @Override
    public void refreshUI(List<FocusEntity> data) {
        super.refreshUI(data);
        // The placeholder head image is shown only when the query returns zero rows.
        if (data.size() == 0) {
            ivMyFocusHead.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the whole row and a tap on the avatar both open the userInfo page for that
        // row's userId.
        ARouter.getInstance().build("/module_mine/activity/userInfo")
                .withString("userId",
                        ((MyFocusChildAdapter) adapter).getItem(position).userId)
                .navigation();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_userHead) {
            ARouter.getInstance().build("/module_mine/activity/userInfo")
                    .withString("userId",
                            ((MyFocusChildAdapter) adapter).getItem(position).userId)
                    .navigation();
        } else if (view.getId() == R.id.tv_attention) {
            FocusEntity data = ((MyFocusChildAdapter) adapter).getItem(position);
            // In relation "2" the button toggles: eachFlag true sends "2" and false sends "1". Any
            // other relation always sends "2".
            if (TextUtils.equals("2", relationType)) {
                getPresent().operateFocus(data.userId, data.eachFlag ? "2" : "1", position);
            } else {
                getPresent().operateFocus(data.userId, "2", position);
            }
        }
    }

    @Override
    public void operateFocusResult(String flag, int position) {
        FocusEntity data = ((MyFocusChildAdapter) getBaseAdapter()).getItem(position);
        if (TextUtils.equals("2", relationType)) {
            // eachFlag becomes true only when flag is "1". A "1" reports a follow along with
            // TractUtil's previous page, and anything else reports an unfollow.
            data.eachFlag = TextUtils.equals("1", flag);
            getBaseAdapter().notifyItemChanged(position);
            if (TextUtils.equals("1", flag)) {
                PMReportEventUtils.reportFollow(getActivity(), data.userId, TractUtil.getInstance().getPrePage());
            } else {
                PMReportEventUtils.reportUnfollow(getActivity(), data.userId);
            }
        } else {
            // Outside relation "2" the row is removed after the unfollow, so the rows below shift
            // up by one position.
            PMReportEventUtils.reportUnfollow(getActivity(), data.userId);
            getBaseAdapter().remove(position);
        }
    }

    @Override
    public void addTractUrl() {
        // relationType "2" adds the tracking suffix _0 and "1" adds _1; any other value adds no
        // track URL.
        if (TextUtils.equals(relationType, "2")){
            TractUtil.getInstance().addTrackUrl(this.getClass().getSimpleName() + "_0" , getActivity());
        }else if (TextUtils.equals(relationType, "1")){
            TractUtil.getInstance().addTrackUrl(this.getClass().getSimpleName()  + "_1" , getActivity());
        }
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
