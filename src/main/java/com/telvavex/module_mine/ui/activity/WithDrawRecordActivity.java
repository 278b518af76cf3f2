/*
 * Shows the user's withdrawal records as a refreshable, pageable list of IncomeEntity rows. The
 * base activity supplies the list and calls the hooks below, and WithDrawRecordPresent runs each
 * query. Only the first load passes true to queryWithDrawRecord; refresh, load more and the
 * network-error retry all pass false.
 */
package com.telvavex.module_mine.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.CustomLoadmoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.adapter.WithDrawRecordAdapter;
import com.telvavex.module_mine.contract.WithDrawRecordContract;
import com.telvavex.module_mine.present.WithDrawRecordPresent;
import com.belraren.common.basemvp.activity.BaseRecyclerViewActivity;
import com.belraren.net.http.response.entity.IncomeEntity;

public class WithDrawRecordActivity extends BaseRecyclerViewActivity<IncomeEntity, WithDrawRecordPresent> implements WithDrawRecordContract.IRecordView<IncomeEntity> {
    @Override
    public WithDrawRecordPresent ProvidePresent() {
        // Passes this activity for both constructor arguments; it implements the record view
        // contract.
        return new WithDrawRecordPresent(this,this);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new WithDrawRecordAdapter();

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public LoadMoreView customLoadMoreView() {
        return new CustomLoadmoreView();
    }

    @Override
    public void initData() {
        getPresent().queryWithDrawRecord(true);
    }

    @Override
    public void onDataRefresh() {
        getPresent().queryWithDrawRecord(false);
    }

    @Override
    public void onDataLoadMore() {
        getPresent().queryWithDrawRecord(false);
    }

    @Override
    public void onNetWorkErrorClick() {
        getPresent().queryWithDrawRecord(false);
    }

    @Override
    public int rootLayoutBackgroundColor() {
        return R.color.color_f2f2f2;
    }

    @Override
    public boolean enableLoadMore() {
        // Both load more and pull-to-refresh are switched on, so the base class can trigger either
        // onDataLoadMore or onDataRefresh.
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public CharSequence getBarTitle() {
        return "提现记录";
    }

}
