/*
 * Backs the withdraw screen. It binds an account through bindWeiXin, submits a cash-out request,
 * queries an order's status and loads a task list. applyWithDraw hands the view an order id, which
 * is the value queryWithDrawStatus later takes. When a bind or cash-out response carries a
 * taskReward, a TaskRewardEvent is posted on the default EventBus for other screens to pick up.
 * Every request runs through ApiUtils, bound to the activity passed in.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.WithDrawContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.ApplyWithResponse;
import com.belraren.net.http.response.QueryStatusResponse;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithDrawPresent extends BaseMvpPresent<WithDrawContract.IWithDrawView> implements WithDrawContract.IWithDrawPresent {
    private RxAppCompatActivity activity;
    public WithDrawPresent(WithDrawContract.IWithDrawView mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void bindWeiXin(String code, final String phone, String verifyCode, String openId,String unionId) {
        ApiUtils.bindWeiXin(activity, code,phone,  verifyCode,  openId,  unionId,  new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> baseResponse) {
                // The returned user info is stored through UserInfoUtil before the view is told,
                // so code reacting to bindWxSuccess already sees the updated state.
                UserInfoUtil.setUserInfo(baseResponse.getData());
                if(baseResponse.getData().taskReward != null) {
                    EventBus.getDefault().post(new TaskRewardEvent(baseResponse.getData().taskReward));
                }
                if(mvpView != null){
                   // Passes back the phone given to this method, not a value from the response.
                   mvpView.bindWxSuccess(phone);
                }
            }
        });
    }
    @Override
    public void applyWithDraw(long money, String withdrawMoneyType, String withdrawInfo, String cycleType, String verifyCode, String phone){
        ApiUtils.applyCashout(activity, money, withdrawMoneyType, withdrawInfo, cycleType, verifyCode, phone, new DefaultObserver<BaseResponse<ApplyWithResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ApplyWithResponse> baseResponse) {
                if(mvpView != null){
                    // The view gets the order id first; the reward event is posted after it.
                    mvpView.applyWithDrawResult(baseResponse.getData().orderId);
                }
                if(baseResponse != null && baseResponse.getData().taskReward != null) {
                    EventBus.getDefault().post(new TaskRewardEvent(baseResponse.getData().taskReward));
                }
            }

            @Override
            public void onFail(BaseResponse<ApplyWithResponse> o) {
                super.onFail(o);
                if(mvpView != null){
                    // Runs after DefaultObserver's own failure handling, so the view resets its
                    // state on top of that handling.
                    mvpView.withDrawFail();
                }
            }
        });
    }


    @Override
    public void queryWithDrawStatus(String orderId) {
        ApiUtils.queryWithDrawStatus(activity, orderId, new DefaultObserver<BaseResponse<QueryStatusResponse>>() {
            @Override
            public void onSuccess(BaseResponse<QueryStatusResponse> baseResponse) {
                if(mvpView != null){
                    // The whole response is passed on, and the view reads the status from it. With
                    // no onFail override, a failed query never reaches the view.
                    mvpView.withDrawStatus(baseResponse);
                }
            }
        });
    }

    public void queryTaskActiveList(){
        ApiUtils.queryTaskActiveList(activity, new DefaultObserver<BaseResponse<List<TaskActiveListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TaskActiveListResponse>> o) {
                if(mvpView == null){
                    return;
                }
                mvpView.setTaskActiveList(o.getData());
            }
            @Override
            public void onFail(BaseResponse<List<TaskActiveListResponse>> o) {
                // On failure only the default handling runs, and the view's task list is left as
                // it was.
                super.onFail(o);
            }
        });
    }
}
