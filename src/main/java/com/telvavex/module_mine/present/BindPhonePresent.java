/*
 * Presenter for binding a phone number, a WeChat account or a QQ account to the current user. Each
 * method sends one ApiUtils request tied to the held activity and reports success back through
 * mvpView. The two social-account binds store the returned profile with UserInfoUtil before
 * notifying the view. Every success callback checks mvpView for null before using it.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.BindPhoneContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class BindPhonePresent extends BaseMvpPresent<BindPhoneContract.IBindPhoneView>  implements BindPhoneContract.IBindPhonePresent{
    /**
     * Lifecycle-aware activity passed to every ApiUtils call as the request's owner.
     */
    private RxAppCompatActivity activity;

    public BindPhonePresent(BindPhoneContract.IBindPhoneView registerView,RxAppCompatActivity activity) {
        super(registerView);
        this.activity=activity;
    }

    @Override
    public void bindPhoneGetMarkCode(String mobile) {
        ApiUtils.getPhoneCode(activity, mobile, new DefaultObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });

    }

    @Override
    public void bindPhoneSureSubmit(String mMobile,String mMark) {
        // ApiUtils.bindPhone takes the verification code before the mobile number, the reverse of
        // this method's own parameter order; keep that order when editing.
        ApiUtils.bindPhone(activity, mMark, mMobile, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only the mobile number is handed back, so the view can show the newly bound
                // number without querying the profile again.
                if(mvpView!=null)
                    mvpView.bindPhoneSuccess(mMobile);
            }

        });

    }

    @Override
    public void bindWX(String unionid, String nickname, String icon, String sex, String city) {
        ApiUtils.bindWeiXin(activity, unionid, nickname, icon, sex, city, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                // The profile is saved before the view is told, so a view that reads UserInfoUtil
                // in bindWXSuccess already sees the bound account.
                UserInfoUtil.setUserInfo(response.getData());
                if(mvpView!=null)
                    mvpView.bindWXSuccess();
            }
        });
    }

    @Override
    public void bindQq(String openid, String nickname, String icon, String sex, String city) {
        ApiUtils.bindQq(activity, openid, nickname, icon, sex, city, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                // Same order as the WeChat bind: the returned profile is saved first, then the
                // view is notified.
                UserInfoUtil.setUserInfo(response.getData());
                if(mvpView!=null)
                    mvpView.bindQQSuccess();
            }
        });
    }
}
