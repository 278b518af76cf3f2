/*
 * Loads the withdrawal record list one page at a time. The view owns the page number: a
 * getPageNo() of 0 means a fresh list, and any other value means more rows to append. The observer
 * is given the view and the result of showNetErrorView(), which is evaluated once, when the
 * request starts.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.WithDrawRecordContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.IncomeEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

public class WithDrawRecordPresent extends BaseMvpPresent<WithDrawRecordContract.IRecordView<IncomeEntity>> implements WithDrawRecordContract.IRecordPresent {
    private RxAppCompatActivity activity;
    public WithDrawRecordPresent(WithDrawRecordContract.IRecordView<IncomeEntity> mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void queryWithDrawRecord(boolean isRefresh) {
        if(isRefresh){
            // Only a refresh shows the loading layout; a load-more keeps the current list on
            // screen.
            mvpView.showLoadingLayout();
        }
        ApiUtils.queryCashout(activity, mvpView.getPageNo(), new DefaultObserver<BaseResponse<List<IncomeEntity>>>(mvpView,mvpView.showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<List<IncomeEntity>> o) {
                // The page number is read again when the response arrives, so the branch follows
                // the view's page at that moment. It must not change while a request is in flight.
                if(mvpView.getPageNo() == 0) {
                    ((WithDrawRecordContract.IRecordView<IncomeEntity>)mvpView).refreshUI(o.getData(),false);
                } else {
                    ((WithDrawRecordContract.IRecordView<IncomeEntity>)mvpView).loadMore(o.getData());
                }
            }
            @Override
            public void onFail(BaseResponse<List<IncomeEntity>> o) {
                super.onFail(o);
                // Failure uses the same page test. A failed first page goes to onRefreshFail, and
                // any later page goes to onloadMoreFail.
                if(mvpView.getPageNo() == 0) {
                    ((WithDrawRecordContract.IRecordView<IncomeEntity>)mvpView).onRefreshFail();
                } else {
                    ((WithDrawRecordContract.IRecordView<IncomeEntity>)mvpView).onloadMoreFail();
                }
            }
        });
    }
}
