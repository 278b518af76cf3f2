/*
 * Fetches a user's main-page info and toggles following, passing each result to the view. Both
 * requests go through ApiUtils, bound to the activity. Each callback first checks that the view is
 * still attached.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.UserInfoContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class UserInfoPresenter extends BaseMvpPresent<UserInfoContract.View> implements UserInfoContract.Present {
    private RxAppCompatActivity activity;
    public UserInfoPresenter(RxAppCompatActivity activity,UserInfoContract.View mvpView) {
        super(mvpView);
        this.activity = activity;
    }

    @Override
    public void getUserInfo(String userId) {
        // Success and failure both end in setUserInfo, with null on failure, so the view has one
        // entry point for both outcomes.
        ApiUtils.queryMainPage(activity, userId, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> o) {
                if(mvpView != null) {
                    mvpView.setUserInfo(o.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> o) {
                super.onFail(o);
                if(mvpView != null) {
                    mvpView.setUserInfo(null);
                }
            }
        });
    }
    @Override
    public void operateFocus(String uid, String auid) {
        // There is no onFail override, so a failed request gets only DefaultObserver's own
        // handling and the view is not told.
        ApiUtils.operateFocus(activity, uid, auid, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(mvpView != null){
                    // The response data is cast to Boolean. The view receives auid before uid, the
                    // reverse of this method's parameter order.
                    mvpView.setFocusResult((Boolean) baseResponse.getData(),auid,uid);
                }
            }
        });
    }
}
