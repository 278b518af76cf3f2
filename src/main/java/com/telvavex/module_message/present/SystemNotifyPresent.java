package com.telvavex.module_message.present;

import com.telvavex.module_message.contract.SystemNotifyContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.ReplyMsgEntify;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知：按页面给的页码查询，结果交给页面追加
 */
public class SystemNotifyPresent extends BaseMvpPresent<SystemNotifyContract.IHomeMessageView<ReplyMsgEntify>> implements SystemNotifyContract.ISystemNotifyPresent {
    private RxAppCompatActivity activity;

    public SystemNotifyPresent(SystemNotifyContract.IHomeMessageView<ReplyMsgEntify> mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void getMessageData(boolean isFirst, int pageIndex) {
        if (isFirst) {
            mvpView.showLoadingLayout();
        }
        ApiUtils.querySystemMsg(activity, String.valueOf(pageIndex), new DefaultObserver<BaseResponse<List<ReplyMsgEntify>>>(mvpView, isFirst) {
            @Override
            public void onSuccess(BaseResponse<List<ReplyMsgEntify>> response) {
                if (mvpView == null) return;
                mvpView.finishRefresh();
                mvpView.showMsgList(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onFail(BaseResponse<List<ReplyMsgEntify>> response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.onRefreshFail();
                }
            }
        });
    }
}
