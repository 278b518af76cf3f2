/*
 * Shows the income records for one moneyType in a linear list with a fixed footer. The first lazy
 * load, refresh, load-more and retry all call the presenter's queryCashSheet with the same
 * moneyType. Because useEventBus returns true, the fragment also receives FreshIncomeEvent on the
 * main thread and refreshes the list once it has loaded.
 */
package com.telvavex.module_mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.adapter.MyIncomeChildAdapter;
import com.telvavex.module_mine.contract.IncomeContract;
import com.telvavex.module_mine.present.IncomePresent;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment;
import com.belraren.common.event.FreshIncomeEvent;
import com.belraren.common.utils.TractUtil;
import com.belraren.net.http.response.entity.IncomeEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * *@Description: 我的收益
 */
public class MyIncomeChildFragment extends BaseRecycleViewFragment<IncomeEntity,IncomePresent> implements IncomeContract.IIncomeView<IncomeEntity> {

   private String moneyType;

   public static MyIncomeChildFragment newInstance(String moneyType) {
       MyIncomeChildFragment fragment = new MyIncomeChildFragment();
       Bundle bundle = new Bundle();
       bundle.putString("moneyType",moneyType);
       fragment.setArguments(bundle);
       return  fragment;
   }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter needs moneyType, so initIntentData must already have read it. The footer is
        // inflated with a null parent, so layout params set on the footer layout's root are
        // ignored.
        MyIncomeChildAdapter incomeChildAdapter = new MyIncomeChildAdapter(moneyType);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.module_mine_fragment_myincome_child_foot,null);
        incomeChildAdapter.addFooterView(footerView);
        return incomeChildAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }


    @Override
    public void initIntentData() {
       Bundle bundle = getArguments();
       // Arguments exist only when the fragment was built through newInstance.
       moneyType = bundle.getString("moneyType");
    }

   @Override
    public void lazyInit() {
       getPresent().queryCashSheet(moneyType);
    }

    @Override
    protected IncomePresent createPresenter() {
       return new IncomePresent(this,this);
    }

    @Override
    public void onDataRefresh() {
        getPresent().queryCashSheet(moneyType);
    }

    @Override
    public void onDataLoadMore() {
        getPresent().queryCashSheet(moneyType);
    }

    @Override
    public void onNetWorkErrorClick() {
        getPresent().queryCashSheet(moneyType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshIncomeEvent event) {
       // A FreshIncomeEvent that arrives before the first lazy load, or when moneyType is empty,
       // is ignored; lazyInit still performs the first query.
       if (!TextUtils.isEmpty(moneyType) && isLoaded()){
           onDataRefresh();
       }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void addTractUrl() {
        // "C1" adds the tracking suffix _0 and "C2" adds _1; any other moneyType adds no track
        // URL.
        if (TextUtils.equals(moneyType, "C1")){
            TractUtil.getInstance().addTrackUrl(this.getClass().getSimpleName() + "_0" , getActivity());
        }else if (TextUtils.equals(moneyType, "C2")){
            TractUtil.getInstance().addTrackUrl(this.getClass().getSimpleName()  + "_1" , getActivity());
        }
    }


}
