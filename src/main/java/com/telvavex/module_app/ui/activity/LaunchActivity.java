/*
 * Drives the launch screen: it gets privacy consent, may show a splash ad, logs in, then opens the
 * main screen. On the first run a consent dialog is shown; agreeing stores the flag, queries the
 * new-user tasks and starts login, while declining ends the process. On later runs the splash ad
 * and the task query start together. The ad's error, skip and click callbacks and the 5-second
 * timeout all call resetScreenOrientation, which starts a login. The presenter answers through
 * setLoginResult and queryNewResult, and the flags adClicked, allowAutoLogin, adHandled and
 * splashPending decide whether a login result navigates at once or waits until the user comes back
 * from a clicked ad.
 */
package com.telvavex.module_app.ui.activity;

import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBSplashAd;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.telvavex.module_app.R;
import com.belraren.common.base.BaseApplication;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.login.LoginContract;
import com.belraren.common.login.LoginPresenter;
import com.belraren.common.mob.listener.SecVerifyListener;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UMengChannelUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：Launch
 */
public class LaunchActivity extends BaseUIActivity<LoginPresenter> implements LoginContract.View, SecVerifyListener, CancelAdapt {
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    /**
     * Holds the last login result so onResume or onAdTimeOver can replay it after an ad click held
     * it back.
     */
    private UserInfoResponse userInfo;
    private String loginType;
    private boolean loginSuccess;
    /**
     * Stays null until queryNewResult arrives. handleLoginResult passes whatever value is here, so
     * a login that finishes before the query sends null.
     */
    private List<TaskListResponse> taskList;  //新人任务列表
    /**
     * Set only when the splash ad is clicked. Together with allowAutoLogin it holds back
     * navigation while the ad's target is in front.
     */
    private boolean adClicked = false;
    /**
     * Cleared in onPause only after an ad click. From then on, a login result is stored but not
     * acted on until onResume.
     */
    private boolean allowAutoLogin = true;
    private boolean adHandled = false;         // 是否处理过跳转逻辑
    /**
     * True until the ad loads or shows, or until login starts or returns. The 5-second timer moves
     * on only while it is still true.
     */
    private boolean splashPending = true;

    @Override
    public LoginPresenter ProvidePresent() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initView() {
        adClicked = false;
        setTitleBarEnable(false);
        reportSceneRestore();
    }

    @Override
    public void initData() {
        // The flag is false until the user agrees, and false is also the default, so a fresh
        // install shows the dialog.
        boolean showCheckBox = SPUtils.getInstance().getBoolean("sp_launch_protocol", false);
        if (!showCheckBox) {
            new PromptCenterDialog.Builder(this).setDialogSpannableContent(createProtocolSpan()).setContentScroll(true)
                    .setDialogTitle("个人隐私保护指引").setDialogLeftStr("不同意").setDialogRightStr("同意").setDialogLeftColor(R.color.color_text2)
                    .setDialogRightColor(R.color.color_text1).setDialogContentHeight(SizeUtils.dp2px(300)).setCancelOutside(false)
                    .setClickListener(new PromptCenterDialog.DialogClickListener() {
                        @Override
                        public void leftClick() {
                            exitApp();
                        }

                        @Override
                        public void rightClick() {
                            // Saving the flag before login sends later launches down the splash-ad
                            // path. The first run goes straight to login with no splash ad.
                            SPUtils.getInstance().put("sp_launch_protocol", true);
                            getPresent().queryNreTask();
                            resetScreenOrientation();
                        }
                    }).build().show();
            TractUtil.getInstance().addTrackUrl("PrivacyPolicy",this);
        } else {
            // The ad load and the task query run at the same time. taskList is read only when
            // navigation happens, so the query's timing matters only if login ends first.
            loadSplashAd2();
            getPresent().queryNreTask();
        }
    }


    /**
     * Clears splashPending before starting login, so the timeout timer cannot start a second login
     * after this has run.
     */
    private void resetScreenOrientation() {
        splashPending = false;
        isTranslucentActivity();
    }

    private void isTranslucentActivity() {
        // A stored session id leads to a session login; without one, ykLogin is used.
        if (!TextUtils.isEmpty(UserInfoUtil.getSessionId())) {
            getPresent().sessionLogin();
        } else {
            getPresent().ykLogin();
        }
    }

    /**
     * Builds the dialog text. The whole string first gets the normal text color, then each
     * bracketed title gets a blue clickable span on top that opens its page in the in-app web
     * activity.
     */
    private SpannableString createProtocolSpan() {
        String launchContent = getResources().getString(R.string.launch_protocol_new);
        int normalColor = getResources().getColor(com.belraren.common.R.color.color_text2);
        SpannableString launchSpan = new SpannableString(launchContent);
        launchSpan.setSpan(new ForegroundColorSpan(normalColor), 0, launchContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty("《隐私政策》")) {
            // Each bracketed title is 6 characters long (two brackets around four characters), so
            // start + 6 covers it exactly; for example, a title found at index 10 spans 10 to 16.
            int startPrivacy = launchContent.indexOf("《隐私政策》");
            int endPrivacy = startPrivacy + 6;
            launchSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drops the default link underline and colors the link blue.
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.color_blue));
                }

                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/module_common/activity/web")
                            .withString("mUrl", "http://h5.example/mini/helpCenter/privacyProtocol")
                            .withString("title", "隐私政策")
                            .navigation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, startPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty("《用户协议》")) {
            // lastIndexOf takes the final occurrence of this title, while the privacy span above
            // uses the first occurrence of its own title.
            int startProtocol = launchContent.lastIndexOf("《用户协议》");
            int endProtocol = startProtocol + 6;
            launchSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.color_blue));
                }

                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/module_common/activity/web")
                            .withString("mUrl", "http://h5.example/mini/helpCenter/userProtocol")
                            .withString("title", "用户协议")
                            .navigation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, startProtocol, endProtocol, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return launchSpan;
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_app_activity_launch;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    @Override
    public void verifyClose() {
        finish();
    }

    @Override
    public void verifyComplete() {
        // Opens the main screen directly, without handleLoginResult, so no task list is passed
        // here.
        ARouter.getInstance().build("/module_app/activity/main").navigation();
        finish();
    }

    @Override
    public void verifyFailure() {
    }

    /**
     * Always stores the result and clears splashPending first. It then navigates at once unless an
     * ad was clicked and this activity has since paused. For example, with adClicked=true and
     * allowAutoLogin=false the result is only kept, and onResume handles it when the user returns.
     */
    @Override
    public void setLoginResult(UserInfoResponse userInfo, String loginType, boolean isSuccess, boolean isFast) {
        splashPending = false;
        this.userInfo = userInfo;
        this.loginType = loginType;
        loginSuccess = isSuccess;
        if (!adClicked || allowAutoLogin) {
            handleLoginResult(userInfo, loginType, isSuccess, isFast);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void queryNewResult(List<TaskListResponse> taskList) {
        this.taskList = taskList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRewardEvent(TaskRewardEvent event) {
        // Waits 3 seconds on RxJava's default timer scheduler before routing to the dialog
        // activity. The event list is cast to ArrayList, so it must be one.
        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (event.getList() != null && event.getList().size() >= 0) {
                    ARouter.getInstance().build("/module_app/activity/dialog")
                            .withParcelableArrayList("object", (ArrayList<? extends Parcelable>) event.getList())
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a clicked ad with a login result already stored replays that result
        // now. Otherwise adClicked is reset, so a later result is no longer held back.
        if (adClicked && !TextUtils.isEmpty(loginType)) {
            handleLoginResult(userInfo, loginType, loginSuccess, false);
        }else {
            adClicked = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An ordinary pause leaves allowAutoLogin true; only a pause after an ad click stops
        // automatic navigation.
        if (adClicked) allowAutoLogin = false;
    }

    /**
     * Success for either login type stores the user, opens main with taskList, then finishes. A
     * failed session login still opens main when isFast is true and a user id is stored. Other
     * failures go to onLoginFailed, and any other loginType does nothing.
     */
    private void handleLoginResult(UserInfoResponse userInfo, String loginType, boolean isSuccess, boolean isFast) {
        switch (loginType) {
            case "yk":
                if (isSuccess) {
                    UserInfoUtil.setUserInfo(userInfo);
                    ARouter.getInstance().build("/module_app/activity/main")
                            .withParcelableArrayList("newrData", (ArrayList<? extends Parcelable>) taskList)
                            .navigation();
                    finish();
                } else {
                    onLoginFailed();
                }
                break;
            case "session":
                if (isSuccess) {
                    UserInfoUtil.setUserInfo(userInfo);
                    ARouter.getInstance().build("/module_app/activity/main")
                            .withParcelableArrayList("newrData", (ArrayList<? extends Parcelable>) taskList)
                            .navigation();
                    finish();
                } else {
                    if (isFast) {
                        if (TextUtils.isEmpty(UserInfoUtil.getUserId())) {
                            onLoginFailed();
                        } else {
                            ARouter.getInstance().build("/module_app/activity/main")
                                    .withParcelableArrayList("newrData", (ArrayList<? extends Parcelable>) taskList)
                                    .navigation();
                            finish();
                        }
                    } else {
                        onLoginFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed session login goes on as a launch with no session. A failed guest login stays on
     * this screen with the message DefaultObserver shows.
     */
    private void onLoginFailed() {
        if ("session".equals(loginType)) {
            UserInfoUtil.clearUserInfo();
            getPresent().ykLogin();
        }
    }

    /**
     * 存在场景恢复数据时上报h5恢复事件
     */
    private void reportSceneRestore() {
        // Both the flag and a non-empty SceneData value in the SceneRestore preferences file are
        // needed before the event is reported.
        if (SPUtils.getInstance("SceneRestore").getBoolean("isSceneRestore") && !TextUtils.isEmpty(SPUtils.getInstance("SceneRestore").getString("SceneData"))) {
            PMReportEventUtils.reportH5restore(this);
        }
    }

    private void loadSplashAd2() {
        // On this one channel the ad is skipped while sp_hinden_gold is true, which is its default
        // when unset.
        if ("huawei".equals(UMengChannelUtil.getChannel(this)) && SPUtils.getInstance().getBoolean("sp_hinden_gold", true)) {
            resetScreenOrientation();
            return;
        }

        // The ad is skipped if the app came back from the background less than 10 seconds ago. For
        // example, a back time 4,000 ms before now skips the ad, while 12,000 ms loads it. A back
        // time of 0 or less skips this check.
        long backTime = BaseApplication.getBackTime();
        if (backTime > 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - backTime < 10 * 1000) {
                resetScreenOrientation();
                return;
            }
        }

        // The slot uses a countdown of 5 and a skip time of 0. The size is passed height first,
        // then width.
        BBAdSLot slot = new BBAdSLot.Builder()
                .setAdPid("1002")
                .setCountDown(5)
                .setSkipTime(0)
                .setImageAcceptedSise(ADSizeUtils.getScreenHeight(this), ADSizeUtils.getScreenWidth(this))
                .build();
        BBAdNative bbAdNative = BBAdSdk.getAdManager().createAdNative(this);
        bbAdNative.loadSplashAd(slot, flAd, new BBAdNative.SplashAdListener() {

            @Override
            public void onError(int errorCode, String message) {
                LogUtils.e("广告加载 onError：" + message);
                if (adHandled) return;
                adHandled = true;
                resetScreenOrientation();
            }

            @Override
            public void onSplashAdLoad(BBSplashAd splashAd) {
                LogUtils.e("广告加载 onSplashAdLoad：");
                // A loaded ad only clears splashPending, so the timeout will not abandon it;
                // moving on waits for a skip, time-over or click.
                splashPending = false;
            }

            @Override
            public void onAdClicked(AdInfoBean adInfo) {
                LogUtils.e("广告加载 onAdClicked：");
                // adHandled makes the click, skip, time-over, error and timeout paths act only once
                // between them.
                if (adHandled) return;
                adHandled = true;
                // adClicked is set before login starts. If the ad's target pauses this activity
                // before login returns, setLoginResult then keeps the result instead of
                // navigating.
                adClicked = true;
                resetScreenOrientation();
                PMReportEventUtils.reportADClick(LaunchActivity.this, String.valueOf(adInfo.getSeqId()), adInfo.getPid(), adInfo.dataType);
                PMReportEventUtils.reportClickAd(LaunchActivity.this, String.valueOf(adInfo.getSeqId()), adInfo.getPid(), "");
            }

            @Override
            public void onAdShow(AdInfoBean adInfo) {
                LogUtils.e("广告加载 onAdShow：");
                // Showing the ad also clears splashPending. Exposure goes out through two separate
                // report calls.
                splashPending = false;
                PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(), adInfo.dataType);
                PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfo.getSeqId()), adInfo.getPid(), "");
            }

            @Override
            public void onAdSkip() {
                LogUtils.e("广告加载 onAdSkip：");
                if (adHandled) return;
                adHandled = true;
                resetScreenOrientation();
            }

            @Override
            public void onAdTimeOver() {
                LogUtils.e("广告加载 onAdTimeOver：");
                if (adHandled) return;
                adHandled = true;
                // When the countdown ends, a stored result after a click is replayed through
                // setLoginResult; otherwise login starts just as on a skip.
                if (adClicked && userInfo != null) {
                    setLoginResult(userInfo, loginType, loginSuccess, false);
                } else {
                    resetScreenOrientation();
                }
            }
        });
        // The timer starts right after the load request, so its 5 seconds count from here, the
        // same length as the slot's countdown.
        startTimeoutTimer();
    }

    /**
     * After 5 seconds, if nothing has cleared splashPending, the ad is abandoned: adHandled blocks
     * later ad callbacks and login starts. For example, no load callback within 5 s leads to
     * login, while a load at 2 s leaves the timer doing nothing.
     */
    private void startTimeoutTimer() {
        Observable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long o) throws Exception {
                if (splashPending) {
                    adHandled = true;
                    resetScreenOrientation();
                }
            }
        });
    }

    private void exitApp() {
        finish();
        // finish closes the screen, then System.exit ends the whole process, so declining consent
        // leaves the app closed.
        System.exit(0);
    }

}
