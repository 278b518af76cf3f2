/*
 * Presenter for a month's paged cash sheet. queryCashSheet sends the month with the view's current
 * page number, then treats page 0 as a refresh that replaces the list and any other page as
 * load-more. Failures are routed the same way, so the view can end the matching refresh or
 * load-more state.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.IncomeContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.IncomeEntity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class IncomePresent extends BaseMvpPresent<IncomeContract.IIncomeView<IncomeEntity>>
        implements IncomeContract.IIncomePresent {
    private RxFragment fragment;
    public IncomePresent(IncomeContract.IIncomeView<IncomeEntity> mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment=fragment;
    }

    @Override
    public void queryCashSheet(String month){
        // Unlike the other presenters, mvpView is used here without a null check, so the view must
        // still be attached when the response arrives.
        ApiUtils.queryCashSheet(fragment, month,mvpView.getPageNo(), new DefaultObserver<BaseResponse<List<IncomeEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<IncomeEntity>> response) {
                if(mvpView.getPageNo()==0){
                    mvpView.refreshUI(response.getData());
                }else{
                    mvpView.loadMore(response.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<IncomeEntity>> response) {
                super.onFail(response);
                if(mvpView.getPageNo()==0){
                    mvpView.onRefreshFail();
                }else{
                    mvpView.onloadMoreFail();
                }
            }
        });
    }


}
