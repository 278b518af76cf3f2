/*
 * Wraps the SecVerify one-tap phone login flow. preVerify runs the SDK pre-verification and
 * records the outcome in AppConstant.preSecVerify, and verify then configures and opens the
 * authorization page, either as a full page or as a dialog. A successful verification sends the
 * SDK's opToken, operator and token to the backend through ApiUtils.phoneQuickLogin, stores the
 * returned user and notifies the SecVerifyListener. Failures from both preVerify and verify pass
 * through handleOppoNetworkError, which shares the static isFirstTime flag: on the checked device
 * brand, the first matching network error reconnects Wi-Fi and later ones show a settings dialog.
 * Custom views registered before the page opens lead to the regular login page, a help web page,
 * or closing the page.
 */
package com.belraren.common.mob.secverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.UiLocationHelper;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.core.ResultCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.CommonAlertDialog;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.constants.AppConstant;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.mob.listener.SecPreVerifyListener;
import com.belraren.common.mob.listener.SecVerifyListener;
import com.belraren.common.mob.utils.CustomizeUtils;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MobSecVerify {

    /**
     * 预登录
     */
    public static void preVerify(Activity activity, SecPreVerifyListener preVerifyListener) {

        // The timeout is 5000 ms; both settings are static SDK calls made before the
        // pre-verification starts.
        SecVerify.setTimeOut(5000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // The flag is set before the listener is notified, so a listener reading
                // AppConstant.preSecVerify sees the new value. A null listener is allowed.
                AppConstant.preSecVerify = true;
                if (preVerifyListener != null) {
                    preVerifyListener.onFinish(true);
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                // 预获取失败的时候弹出Oppo显示开流量的弹框
                Throwable cause = e.getCause();
                // The cause's message, not the exception's own, is what gets matched against the
                // error fragments. With no cause it is null, and the handler returns without doing
                // anything.
                String errorDetail = cause != null ? cause.getMessage() : null;
                MobSecVerify.handleOppoNetworkError(errorDetail , activity);

                AppConstant.preSecVerify = false;
                if (preVerifyListener != null) {
                    preVerifyListener.onFinish(false);
                }
            }
        });

    }

    /**
     * 是否首次处理OPPO网络错误
     */
    public static boolean isFirstTime = true;

    /**
     * Acts only when Build.BRAND equals the checked brand (ignoring case) and the detail is
     * non-empty and contains one of three fixed error fragments; any other input returns without
     * effect. The first match in the process clears the public static isFirstTime flag and
     * disconnects and reconnects Wi-Fi through the application context. Every later match shows an
     * alert whose confirm callback opens the data-roaming settings screen. Nothing in this class
     * sets the flag back to true.
     */
    private static void handleOppoNetworkError(String errorDetail ,Context context) {
        // oppo系统需要开启数据权限才能使用移动网络，以下错误信息基本都是未开启移动数据导致的
        final String errorKey1 = "\"result\":80007,\"msg\":\"IO异常-presdk-Failed to connect to ";
        final String errorKey2 = "\"resultCode\":\"200023\",\"resultString\":\"登录超时\"";
        final String errorKey3 = "\"msg\":\"网络访问异常\",\"code\":1,\"response\":null,\"seq\":null,\"status\":302002";

        if (Build.BRAND.equalsIgnoreCase("OPPO") && !TextUtils.isEmpty(errorDetail)) {
            if (errorDetail.contains(errorKey1) || errorDetail.contains(errorKey2) || errorDetail.contains(errorKey3)) {
                if (isFirstTime) {
                    isFirstTime = false;
                    // 断开并重新连接WiFi
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    wifiManager.disconnect();
                    wifiManager.reconnect();
                }else{
                    CommonAlertDialog.showProgressDialog(context, "OPPO系统首次需手动关闭WIFI并允许使用移动网络或者前往双卡与移动网络设置中的 使用WLAN与移动网络的应用 设置当前APP可使用移动数据", new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            // Starts the settings Activity with the caller's context; both callers
                            // pass an Activity.
                            context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                        }
                    });
                }
            }
        }
    }


    /**
     * 授权
     */
    public static void verify(final Activity activity, final SecVerifyListener verifyListener, boolean isMainExist, boolean isDialog, String preloadPrivacyContent) {
        // 1、添加自定义控件
        if (isDialog) {
            // isDialog chooses both the custom views registered here and the UI settings below, so
            // they always pair: the dialog button with the dialog style, and the full-page views
            // with the full-page style.
            addLoginDialogButton(activity, isMainExist);
        } else {
            addCustomViewClicks(activity, isMainExist);
        }
        //  2、设置授权页
        applyUiSettings(isDialog, activity, preloadPrivacyContent);
        // The progress dialog is shown only in full-page mode, yet every verify outcome below
        // calls dismiss regardless of mode.
        if (!isDialog) {
            CommonProgressDialog.showProgressDialog(activity);
        }
        // (可选) 3、增加对授权页事件的监听
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventResultCallback callback) {
                // Every page event callback registered here only logs a timestamped message; none
                // of them changes state or notifies verifyListener.
                callback.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " pageOpened");

                    }
                });
                callback.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " loginBtnClicked");
                    }
                });
                callback.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " agreementPageClosed");
                    }
                });
                callback.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " agreementPageOpened");

                    }
                });
                callback.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " cusAgreement1ClickedCallback");

                    }
                });
                callback.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " cusAgreement2ClickedCallback");

                    }
                });

                callback.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean b) {
                        Log.i("mob_secverify", System.currentTimeMillis() + " current status is " + b);
                    }
                });
                callback.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i("mob_secverify", System.currentTimeMillis() + " pageClosed");
                        // 授权页关闭时输出所有自定义控件的位置信息
                        HashMap<String, List<Integer>> map = UiLocationHelper.getInstance().getViewLocations();
                        // A null map ends the logging, and a null or empty location list for a
                        // view is skipped.
                        if (map == null) {
                            return;
                        }
                        Set<String> keys = map.keySet();

                        for (String key : keys) {
                            List<Integer> location = map.get(key);
                            if (location == null || location.size() <= 0) {
                                continue;
                            }
                            // x,y 为控件左上角的坐标；w，h 分别为控件长宽
                            for (int i : location) {
                                // Each integer is logged on its own line, so one view with four
                                // values produces four lines in x, y, w, h order.
                                Log.i("mob_secverify", i + " xywh");
                            }
                        }
                    }
                });
            }
        });
        // 4、调用登录认证逻辑
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // 将opToken、运营商类型和token提交到后台进行二次验证
                handleVerifyResult(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                // On failure the listener hears verifyFailure first, and only then are the
                // authorization page and the progress dialog closed.
                if (verifyListener != null) {
                    verifyListener.verifyFailure();
                }
                SecVerify.finishOAuthPage();
                CommonProgressDialog.dismissProgressDialog();
                Log.e("mob_secverify", "verify failed", e);
                int code = e.getCode();
                String msg = e.getMessage();
                Throwable cause = e.getCause();
                String detail = cause != null ? cause.getMessage() : null;
                String desc = "错误码: " + code + "\n" + "错误信息: " + msg;
                if (!TextUtils.isEmpty(detail)) {
                    desc += "\n详细信息: " + detail;
                }
                // A user who is not logged in is sent to the regular login/register page, carrying
                // isMainExist. A logged-in user gets no navigation.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/module_mine/activity/loginAndRegister").withBoolean("is_main_exist", isMainExist).navigation();
                }
                // Feeds the cause message into the same brand-specific handler that preVerify
                // uses, so both paths share its first-time flag.
                handleOppoNetworkError(detail, activity);
            }

            @Override
            public void onOtherLogin() {
                // Choosing another login method closes the page and the progress dialog but calls
                // no listener method.
                SecVerify.finishOAuthPage();
                CommonProgressDialog.dismissProgressDialog();
            }

            @Override
            public void onUserCanceled() {
                // Cancel does not call finishOAuthPage; it only dismisses the progress dialog and
                // reports verifyClose.
                CommonProgressDialog.dismissProgressDialog();
                if (verifyListener != null) {
                    verifyListener.verifyClose();
                }
            }

            // Dismisses the progress dialog first, and a null result ends here with no listener
            // call. Otherwise the opToken, operator and token go to the backend for a second
            // check, and the listener learns the outcome only when that request returns.
            public void handleVerifyResult(VerifyResult result) {
                CommonProgressDialog.dismissProgressDialog();
                if (result != null) {
                    ApiUtils.phoneQuickLogin(activity, result.getOpToken(), result.getOperator(), result.getToken(), new DefaultObserver<BaseResponse<UserInfoResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<UserInfoResponse> response) {
                            // The user info is stored before the reward event, the login-type
                            // marker and the listener call, so code run by any of them can read
                            // the new user.
                            UserInfoUtil.setUserInfo(response.getData());
                            if (response.getData().taskReward != null) {
                                EventBus.getDefault().post(new TaskRewardEvent(false, true, response.getData().taskReward));
                            }
                            SPUtils.getInstance("times").put("loginType", "quick");

                            // newFlag decides whether analytics records a registration or a login;
                            // both are tagged "phoneQuick".
                            if (response.getData().newFlag) {
                                PMReportEventUtils.reportRegisterSuc(activity, "phoneQuick");
                            } else {
                                PMReportEventUtils.reportLoginSuc(activity, "phoneQuick");
                            }
                            if (verifyListener != null) {
                                verifyListener.verifyComplete();
                            }
                        }

                        @Override
                        public void onFail(BaseResponse<UserInfoResponse> response) {
                            // The base observer's failure handling runs before verifyFailure is
                            // reported.
                            super.onFail(response);
                            if (verifyListener != null) {
                                verifyListener.verifyFailure();
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * 添加自定义UI的资源
     */
    private static void addLoginDialogButton(final Activity context, boolean isMainExist) {
        // In dialog mode the whole custom view has a single click handler: any click opens the
        // login/register page, closes the authorization page and is then tracked by analytics.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomDialogView(context), new CustomViewClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/module_mine/activity/loginAndRegister").withBoolean("is_main_exist", isMainExist)
                        .navigation();
                SecVerify.finishOAuthPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 添加自定义UI的资源
     */
    private static void addCustomViewClicks(final Context context, boolean isMainExist) {
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(context), new CustomViewClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dispatched by view id. The other-login view navigates and then closes
                // the page, help opens the feedback web page and leaves the authorization page
                // open, and close only closes it. Any other id does nothing, but the click is
                // still tracked.
                if (v.getId() == R.id.customized_login_other) {
                    ARouter.getInstance()
                            .build("/module_mine/activity/loginAndRegister").withBoolean("is_main_exist", isMainExist)
                            .navigation();
                    SecVerify.finishOAuthPage();

                } else if (v.getId() == R.id.customized_help) {
                    ARouter.getInstance().
                            build("/module_common/activity/web")
                            .withString("mUrl", "http://h5.example/mini/helpCenter/feedback/")
                            .withString("title", "反馈帮助")
                            .navigation();

                }else if (v.getId() == R.id.customized_close) {
                    SecVerify.finishOAuthPage();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置授权页样式
     */
    private static void applyUiSettings(boolean isDialog , Context context, String preloadPrivacyContent) {
        // preloadPrivacyContent reaches only the full-page settings; the dialog style ignores it.
        if (isDialog) {
            SecVerify.setUiSettings(CustomizeUtils.customizeUiDialog(context));
        } else {
            SecVerify.setUiSettings(CustomizeUtils.customizeUi(preloadPrivacyContent));
        }
    }


}
