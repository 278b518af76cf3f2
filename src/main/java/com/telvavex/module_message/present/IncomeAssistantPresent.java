package com.telvavex.module_message.present;

import com.telvavex.module_message.contract.IncomeAssistantContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.IncomeAssEntity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * 收入助手消息：第0页替换列表，之后追加
 */
public class IncomeAssistantPresent extends BaseMvpPresent<IncomeAssistantContract.IHomeMessageView<IncomeAssEntity>> implements IncomeAssistantContract.IIncomeAssistantPresent {
    private RxFragment fragment;

    public IncomeAssistantPresent(IncomeAssistantContract.IHomeMessageView<IncomeAssEntity> mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment = fragment;
    }

    @Override
    public void queryFinanceMsg(boolean isFirst) {
        if (isFirst) {
            mvpView.showLoadingLayout();
        }
        ApiUtils.queryFinanceMsg(fragment, String.valueOf(mvpView.getPageNo()), new DefaultObserver<BaseResponse<List<IncomeAssEntity>>>(mvpView, isFirst) {
            @Override
            public void onSuccess(BaseResponse<List<IncomeAssEntity>> response) {
                if (mvpView == null) return;
                if (mvpView.getPageNo() == 0) {
                    mvpView.refreshUI(response.getData());
                } else {
                    mvpView.loadMore(response.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<IncomeAssEntity>> response) {
                super.onFail(response);
                if (mvpView == null) return;
                if (mvpView.getPageNo() == 0) {
                    mvpView.onRefreshFail();
                } else {
                    mvpView.onloadMoreFail();
                }
            }
        });
    }
}
