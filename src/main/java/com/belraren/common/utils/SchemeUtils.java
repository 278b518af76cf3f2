/*
 * Turns JSON scheme strings into in-app actions. handleScheme parses each string into a SchemeBean
 * and, based on its schemeName, routes through ARouter, queues a reward dialog, posts an EventBus
 * event or starts a rewarded video ad through loadVidewAd. The public goScheme overloads only
 * choose which listener and flags reach handleScheme. Two entry points replay schemes that other
 * code stored in SharedPreferences, push data and scene-restore data, and clear or flag them so
 * they are not replayed. bindYQCode submits a stored invitation code in the same way. Ad callbacks
 * go to a WebViewVideoAdListener when one is given, and otherwise fall back to a default reward
 * and to reporting.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.web.WebViewVideoAdListener;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.BindCodeResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.SceneRestoresInfo;
import com.belraren.net.http.response.entity.SchemeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchemeUtils {

    /**
     * isFromMessage only affects dynamicDetail, where it sets fromType to "fromMessage"; every
     * other scheme ignores it.
     */
    public static void goScheme(boolean isFromMessage,Activity context, String data){
        handleScheme(context,data,null,false, isFromMessage);
    }
    public static void goScheme(Activity context, String data) {
        goScheme(context,data,null);
    }
    /**
     * Pass a listener when the caller needs the ad's error, close and reward callbacks; with null,
     * closing the ad falls back to TaskUtils.lookVideoReward.
     */
    public static void goScheme(Activity context, String data, WebViewVideoAdListener webViewVideoAdListener) {
        handleScheme(context,data,webViewVideoAdListener,false, false);
    }

    public static void goScheme(Activity context, String data,boolean finishWebView) {
        handleScheme(context,data,null,finishWebView, false);
    }


    /**
     * Empty data, a blank schemeName, or a schemeName that matches no case does nothing. Any
     * exception from parsing or dispatch, such as malformed JSON, is logged with the raw data and
     * swallowed, so callers never see a failure.
     */
    private static void handleScheme(Activity context, String data, WebViewVideoAdListener webViewVideoAdListener,boolean finishWebView,boolean isFromMessage){
        if(TextUtils.isEmpty(data))return;
        Gson gson = new Gson();
        try {
            SchemeBean schemeBean = gson.fromJson(data,SchemeBean.class);
            if(schemeBean == null || TextUtils.isEmpty(schemeBean.getSchemeName())) return;
            switch (schemeBean.getSchemeName()){
                case "webView":
                    ARouter.getInstance().build("/module_common/activity/web")
                            .withString("mUrl", schemeBean.getWebUrl())
                            .withBoolean("isHideTitleBar", schemeBean.isHideTitleBar())
                            .navigation();
                    break;
                case "watchAdVideo":
                    if(!TextUtils.isEmpty(schemeBean.getTaskId())) {
                        // The task id is recorded with a "t_" prefix, so task "12" becomes "t_12".
                        // With no task id this step is skipped, but the ad still loads.
                        PMReportEventUtils.setViewStackExit0(-1, "t_" + schemeBean.getTaskId());
                    }
                    loadVidewAd(context,schemeBean,webViewVideoAdListener);
                    PMReportEventUtils.reportButtonClick(context, schemeBean.getTaskId(), "banner");
                    break;
                case "publishDynamic":
                    // isLogin(true) gates publishing; when it returns false, no page is opened.
                    if(UserInfoUtil.isLogin(true)) {
                        ARouter.getInstance().build("/module_square/activity/dynamicPublish").navigation();
                    }
                    break;
                case "myIncome":
                    ARouter.getInstance().build("/module_mine/activity/myincome").navigation();
                    break;
                case "withdraw":
                    ARouter.getInstance().build("/module_mine/activity/withdraw").navigation();
                    break;
                case "withDrawRecord":
                    ARouter.getInstance().build("/module_mine/activity/withdrawrecord").navigation();
                    break;
                case "taskFinishPopup":
                    Gson gson1 = new Gson();
                    String info = schemeBean.getPopupJson();
                    // popupJson must be a JSON array of reward objects. Gson returns null for a
                    // null or empty string, and in that case no dialog is queued.
                    List<RewardTaskResponse> rewardTaskResponse = gson1.fromJson(info,new TypeToken<List<RewardTaskResponse>>(){}.getType());
                    if(rewardTaskResponse != null) {
                        // The dialog is pushed onto DialogManager's queue rather than shown
                        // directly here.
                        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardDialog(context, 1, rewardTaskResponse, 5, null));
                    }
                    break;
                case "incomeAssistant":
                    ARouter.getInstance().build("/module_message/activity/incomeAssistant").navigation();
                    break;
                case "withdrawStatus":
                    ARouter.getInstance().build("/module_mine/activity/withdrawrecord_control").withString("withdraw_id",schemeBean.getRecordId()).navigation();
                    break;
                case "dynamicDetail":
                    ARouter.getInstance().build("/module_square/activity/squareDetailList")
                            .withString("dynamicId", schemeBean.getDynamicId())
                            .withString("fromType", isFromMessage?"fromMessage":"")
                            .navigation();
                    break;
                case "square":
                    // A squareIndex of 0 is sent as 1, and any other value passes through
                    // unchanged, e.g. 0 → 1, 2 → 2.
                    ARouter.getInstance().build("/module_app/activity/main").withInt("selectPosition", 0).withInt("squarePosition", schemeBean.getSquareIndex() == 0? 1:schemeBean.getSquareIndex()).navigation();
                    break;
                case "homeTask":
                    ARouter.getInstance().build("/module_app/activity/main").navigation();
                    // The main screen is opened first and MainEvent(3) is posted afterwards. This
                    // is a non-sticky post, so only subscribers already registered at that moment
                    // receive it.
                    EventBus.getDefault().post(new MainEvent(3));
                    break;
                case "ksDetail":
                    PMReportEventUtils.reportButtonClick(context, "day_view_ks", "list");
                    ARouter.getInstance().build("/module_square/activity/squareDetailList")
                            .withInt("fromSdkVideo",2)
                            .navigation();
                    break;
                case "search":
                    // This is the only route navigated with the given Activity, which ARouter
                    // needs in order to apply the fade-in/fade-out transition.
                    ARouter.getInstance().build("/module_square/activity/search").withTransition(android.R.anim.fade_in,android.R.anim.fade_out).navigation(context);
                    break;
            }

        } catch (Exception e) {
            Log.e("SchemeUtils", "handleScheme failed: " + data, e);
        }
    }


    /**
     * 处理Umeng推送的应用内页面
     */
    public static void goPushAppScheme(Activity context){
       // Reads the four values stored under the "umeng_push" preferences. The message id and the
       // scheme are each blanked after use, so opening the app again does not replay the same
       // push.
       String scheme = SPUtils.getInstance("umeng_push").getString("pushSchemeData");
        String title = SPUtils.getInstance("umeng_push").getString("pushTitle");
        String text = SPUtils.getInstance("umeng_push").getString("pushText");
        String msgId = SPUtils.getInstance("umeng_push").getString("pushMsgId");
        // The click is reported only when a message id is present, and the id is then blanked so
        // the same click is not reported twice.
        if(!TextUtils.isEmpty(msgId)){
            PMReportEventUtils.reportPushClick(context,msgId,title,text,scheme);
            SPUtils.getInstance("umeng_push").put("pushMsgId","");
        }

       if(!TextUtils.isEmpty(scheme)){
           // The scheme is cleared after dispatch. Because handleScheme swallows its own
           // exceptions, the clear still runs when dispatch fails.
           goScheme(context,scheme);
           SPUtils.getInstance("umeng_push").put("pushSchemeData","");
       }
    }

    /**
     * 处理场景恢复scheme
     */
    public static void goSceneRestoresScheme(Activity context){
        // Nothing happens unless the isSceneRestore flag is set and SceneData holds JSON with a
        // non-empty app scheme.
        boolean isScene = SPUtils.getInstance("SceneRestore").getBoolean("isSceneRestore");
        if(isScene){
            String sceneData = SPUtils.getInstance("SceneRestore").getString("SceneData");
            if(!TextUtils.isEmpty(sceneData)){
                Gson gson = new Gson();
                SceneRestoresInfo sceneRestoresInfo = gson.fromJson(sceneData, SceneRestoresInfo.class);
                if(!TextUtils.isEmpty(sceneRestoresInfo.getAppScheme())){
                    //防止scheme启动多次产生错误
                    if(SPUtils.getInstance("SceneRestore").getBoolean("isAreadyRestore",false)) return;
                    // isAreadyRestore is checked just before this line, set after it, and never
                    // cleared here. The scene scheme therefore runs at most once for as long as
                    // that flag stays in preferences.
                    goScheme(context,sceneRestoresInfo.getAppScheme());
                    SPUtils.getInstance("SceneRestore").put("isAreadyRestore",true);
                }
            }

        }
    }

    /**
     *  绑定邀请码
     */
    public static void bindYQCode(Activity context){
        // Needs both a logged-in user and a stored code; otherwise the code stays stored for a
        // later call.
        String qrCode = SPUtils.getInstance("SceneRestore").getString("bindQrcode");
        if(UserInfoUtil.isLogin() && !TextUtils.isEmpty(qrCode)){
            ApiUtils.bindYQCode(context, qrCode, "automatic", new DefaultObserver<BaseResponse<BindCodeResponse>>() {
                @Override
                public void onSuccess(BaseResponse<BindCodeResponse> response) {
                    // The stored code is cleared on success and on failure alike, so a failed bind
                    // is not retried by later calls.
                    SPUtils.getInstance("SceneRestore").put("bindQrcode","");
                    // A reward event is posted only when the response marks the bind as done and
                    // also carries a reward.
                    if(response.getData().bindFlag){
                        if(response.getData().taskReward != null) {
                            EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                        }
                    }
                }

                @Override
                public void onFail(BaseResponse<BindCodeResponse> response) {
                    SPUtils.getInstance("SceneRestore").put("bindQrcode","");
                }
            });
        }
    }


    /**
     * 调起视频广告
     */
    public static void loadVidewAd(Context activity,SchemeBean schemeBean,WebViewVideoAdListener webViewVideoAdListener){
        // The ad placement id falls back to "1007" when the scheme carries no pid.
        BBAdSLot adSlot = new BBAdSLot.Builder()
                .setAdPid(TextUtils.isEmpty(schemeBean.getPid()) ? "1007" : schemeBean.getPid()).build();
        BBAdNative mTTAdNative = BBAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors go only to the listener; with no listener they are dropped without
                // notice.
                if(webViewVideoAdListener != null) {
                    webViewVideoAdListener.onAdError(schemeBean, s);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                // Each click is reported through two separate calls with the same seq id and pid.
                PMReportEventUtils.reportADClick(activity,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(activity,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),"");
            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                // With a listener, handling of the close is passed to it; without one, a default
                // "day_view_ad" reward is claimed through TaskUtils. The finish report below runs
                // in both cases.
                if(webViewVideoAdListener != null) {
                    webViewVideoAdListener.onADClose(schemeBean, adInfoBean);
                }else{
                    TaskUtils.lookVideoReward("day_view_ad","",activity,null);
                }
                PMReportEventUtils.reportFinishAd(activity,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),"day_view_ad");
            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {
                // Reward verification is forwarded only to a listener. Without one, the reward
                // comes from the close handler instead.
                if(webViewVideoAdListener != null){
                    webViewVideoAdListener.onADRewardVerify(schemeBean,adInfoBean);
                }
            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                // Each exposure shows a tip toast and sends two exposure reports.
                ToastUtils.showShort(activity.getResources().getString(R.string.text_look_video_ad_tips));
                PMReportEventUtils.reportADExposure(activity,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(activity,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),"");
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {

            }
        });

    }

}
