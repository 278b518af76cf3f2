/*
 * Login presenter: each method sends an ApiUtils request with a DefaultObserver whose callbacks
 * report to the view through setLoginResult, tagged with a login type string. Phone, WeChat and QQ
 * successes all go through handleLoginResult. It saves the user, posts any task reward and reports
 * registration or login. It then notifies the view, binds the invitation code and reports the push
 * token. Guest and session login notify the view directly, and session login also binds and
 * reports the token. The stored context is cast to Activity on those success paths. Every view
 * call is guarded because the view may be gone when a callback arrives.
 */
package com.belraren.common.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.luck.picture.lib.tools.SPUtils;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.UserInfoResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BaseMvpPresent<LoginContract.View> implements LoginContract.Present {

    private Context context;

    /**
     * The context must be an Activity whenever a session, phone, WeChat or QQ login can succeed,
     * since those paths cast it.
     */
    public LoginPresenter(LoginContract.View mvpView, Context context) {
        super(mvpView);
        this.context = context;
    }

    /**
     * 游客登录
     */
    @Override
    public void ykLogin() {
        // Guest login reports straight to the view: no user info is saved here and no reward,
        // report or binding step runs.
        ApiUtils.youkeLogin(context, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                if (mvpView != null) {
                    mvpView.setLoginResult(response.getData(),"yk",
                            true, false);
                }
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.setLoginResult(null,"yk",
                            false, false);
                }
            }
        });
    }

    /**
     * session登录
     */
    @Override
    public void sessionLogin() {
        ApiUtils.sessionLogin(context, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onStart() {
                super.onStart();
                // This check runs as the request starts and reports a failure with showError true
                // when offline; the request itself is not cancelled here.
                if (!NetworkUtils.isConnected()) {
                    if (mvpView != null) {
                        mvpView.setLoginResult(null,"session", false,
                                true);
                    }
                }
            }

            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                if (mvpView != null) {
                    mvpView.setLoginResult(response.getData(),"session",
                            true, false);
                }
                // Binding and token reporting run only on success, after the view has the result.
                SchemeUtils.bindYQCode((Activity) context);
                reportPushToken();
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // showError is true only for a non-null response whose code is neither 9 nor
                    // 13: code 5 gives true, code 9 or a null response gives false.
                    mvpView.setLoginResult(null,"session",
                            false, response != null &&
                                    response.getCode() != 9 && response.getCode() != 13);
                }
            }
        });
    }

    @Override
    public void getPhoneCode(String phone) {
        // Success does nothing here and the view is not told the code was sent.
        add(ApiUtils.getPhoneCode(context, phone, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }
        }));
    }

    @Override
    public void checkPhoneCode(String code, String telephone) {
        add(ApiUtils.checkPhoneCode(context, telephone, code, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }
        }));
    }

    /**
     * 手机号登录
     */
    @Override
    public void phoneCodeLogin(String phone, String phoneCode) {
        // On failure only the base handling runs; the view gets no setLoginResult call for a
        // failed phone login.
        add(ApiUtils.phoneCodeLogin(context, phone, phoneCode, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                handleLoginResult(response,"phone_code");
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
            }
        }));
    }

    /**
     * 微信
     * @param uuId
     * @param s
     * @param nickName
     * @param headPic
     * @param sex
     */
    @Override
    public void wxLogin(String uuId, String s, String nickName, String headPic, String sex) {
        // Unlike phone login, this hides the loading dialog in onCompleteRequest.
        ApiUtils.weiXinLogin(context, uuId, s, nickName, headPic, sex, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                handleLoginResult(response,"weChat");
            }
            @Override
            public void onCompleteRequest() {
                if (mvpView != null) {
                    mvpView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
            }
        });
    }

    /**
     * QQ登录
     * @param openId
     * @param nickName
     * @param headPicUrl
     * @param nickName2
     * @param sex
     */
    @Override
    public void qqLogin(String openId, String nickName, String headPicUrl, String nickName2, String sex) {
        // Arguments go in a different order from this method's parameters: nickName2 and sex come
        // before headPicUrl.
        ApiUtils.qqLogin(context, openId, nickName, nickName2, sex, headPicUrl, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                handleLoginResult(response,"qq");
            }
            @Override
            public void onCompleteRequest() {
                if (mvpView != null) {
                    mvpView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
            }
        });
    }

    /**
     * 登录返回集中处理
     * @param response
     */
    private void handleLoginResult(BaseResponse<UserInfoResponse> response, String loginType) {
        // response.getData() must be non-null here, since every later step reads it; the user is
        // saved first.
        UserInfoUtil.setUserInfo(response.getData());
        if (response.getData().taskReward != null) {
            // A reward event is posted only when the response carries taskReward.
            EventBus.getDefault().post(new TaskRewardEvent(false, true,
                    response.getData().taskReward));
        }
        // A true newFlag (a new account) is reported as a registration, and a false one as a login.
        if (response.getData().newFlag) {
            PMReportEventUtils.reportRegisterSuc(context, loginType);
        } else {
            PMReportEventUtils.reportLoginSuc(context, loginType);
        }
        if (mvpView != null) {
            mvpView.setLoginResult(response.getData(), loginType,
                    true, false);
        }
        // Same tail as session login: bind the invitation code, then report the push token.
        SchemeUtils.bindYQCode((Activity)context);
        reportPushToken();
    }

    /**
     * 上报push设置的device_no
     */
    private void reportPushToken() {
        // This reads the "umeng_push" preferences through the picture library's SPUtils, not the
        // utilcode one used elsewhere.
        String deviceNo = SPUtils.getInstance("umeng_push")
                .getString("deviceToken");
        // A missing or empty token skips the report entirely.
        if (!TextUtils.isEmpty(deviceNo)) {
            ApiUtils.reportPushDeviceNo(context, deviceNo, new
                    DefaultObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {

                        }
                    });
        }
    }

    /**
     * 未登录时查询新人任务
     */
    public void queryNreTask() {
        // The query runs only when no user is logged in; otherwise the view is never called.
        if (!UserInfoUtil.isLogin()) {
            // Both task groups are requested in one call as a comma-joined list.
            ApiUtils.queryMoreTask(context, "one_new_user,one_new_youke", new DefaultObserver<BaseResponse<List<TaskListResponse>>>() {
                @Override
                public void onSuccess(BaseResponse<List<TaskListResponse>> response) {
                    if (mvpView != null) {
                        mvpView.queryNewResult(response.getData());
                    }
                }
            });
        }
    }

}
