package com.telvavex.module_message.present;

import com.telvavex.module_message.contract.PushMsgContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.PushMsgEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息：按页面给的页码查询，结果交给页面追加
 */
public class PushMsgPresent extends BaseMvpPresent<PushMsgContract.IHomeMessageView<PushMsgEntity>> implements PushMsgContract.IPushMsgPresent {
    private RxAppCompatActivity activity;

    public PushMsgPresent(PushMsgContract.IHomeMessageView<PushMsgEntity> mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void getMessageData(boolean isFirst, int pageIndex) {
        if (isFirst) {
            mvpView.showLoadingLayout();
        }
        ApiUtils.queryPushMsg(activity, pageIndex, new DefaultObserver<BaseResponse<List<PushMsgEntity>>>(mvpView, isFirst) {
            @Override
            public void onSuccess(BaseResponse<List<PushMsgEntity>> response) {
                if (mvpView == null) return;
                mvpView.finishRefresh();
                mvpView.showMsgList(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onFail(BaseResponse<List<PushMsgEntity>> response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.onRefreshFail();
                }
            }
        });
    }
}
