/*
 * Runs the app's reward-task flow: it takes a task list entry, performs the action that completes
 * that task (a scheme jump, a dialog, a calendar reminder or a rewarded video), then reports
 * completion to the server. The reward comes back either as a TaskRewardEvent on EventBus or as a
 * queued reward dialog. handleTaskInfo is the entry point. The ad path runs loadRewartVideo, then
 * onADClose, then TaskFinish or lookVideoReward; the push and sign-reminder paths call TaskFinish
 * once the setting or permission is in place. The remaining helpers read plan codes from the
 * user's plan string through getPlan to pick guides and UI variants, and webBackNum is the one
 * mutable static shared across doSixGuide calls.
 */
package com.belraren.common.constants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.calendar.CalendarEvent;
import com.belraren.common.calendar.CalendarProviderManager;
import com.belraren.common.dialog.InviteCodeDialog;
import com.belraren.common.dialog.OpenPushDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.ShowDynamicGuide;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.BindCodeResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskUtils {
    /**
     * Task id strings; handleTaskInfo switches on them and isAdTask compares against them, and the
     * same value is sent to the server as the taskId when a task is finished.
     */
    public static final String sOne_message_push = "one_message_push";//开启消息推送
    public static final String sOne_invite_code = "one_invite_code";//填写邀请码
    public static final String sOne_new_youke = "one_new_youke";
    public static final String sOne_play_game = "one_play_game";//玩任意玩法
    public static final String sOne_release_dynamic = "one_release_dynamic";//发布动态
    public static final String sOne_withdraw = "one_withdraw";//提现
    public static final String sOne_view_dynamic = "one_view_dynamic";//浏览动态
    public static final String sOne_view_ad = "one_view_ad";//观看激励视频
    public static final String sOne_sign_warn = "one_sign_warn";//设置签到提醒
    public static final String sDay_view_ad = "day_view_ad";
    public static final String sDay_view_video = "day_view_video";
    public static final String sOne_answer_question = "one_answer_question";//闯关答题
    public static final String sOne_new_user = "one_new_user";
    public static final String sOne_view_ad_repeat = "one_view_ad_repeat";//观看激励视频
    public static final String sDay_comment = "day_comment";//评论
    public static final String sDay_mine_share = "day_mine_share";//分享我的页面
    public static final String sDay_play_game = "day_play_game";
    public static final String sDay_sign = "day_sign";//每日签到
    public static final String sDay_treasure_chest = "day_treasure_chest";
    public static final String sDay_share = "day_share";
    public static final String sDay_collect_bag = "day_collect_bag";
    public static final String sDay_sent_jb = "day_sent_jb";
    public static final String sDay_invite_new = "day_invite_new";
    public static final String sDay_search = "day_search";//去搜索一圈
    public static final String sDay_dynamic = "day_dynamic";//去广场逛一逛
    public static final String sDay_total_be_praise = "day_total_be_praise";
    public static final String sDay_drink_water = "day_drink_water";//喝瓶水
    public static final String sDay_praise = "day_praise";//去点赞

    public static final String sDay_advertise = "day_advertise";//去点广告
    public static final String sDay_view_interact_ad1 = "day_view_interact_ad1";
    public static final String sDay_view_interact_ad2 = "day_view_interact_ad2";
    public static final String sDay_view_ks = "day_view_ks";//观看快手视频

    public static final String sTotal_look_ad = "total_look_ad";//观看视频(累计)
    public static final String sTotal_invite_new = "total_invite_new";//累计邀请好友
    public static final String sTotal_release_dynamic = "total_release_dynamic";//累计发布动态

    public static final String sTotal_view_dynamic = "total_view_dynamic";//累计浏览动态
    /**
     * Only incremented in this class, inside doSixGuide, so it keeps counting across calls for the
     * life of the process.
     */
    public static int webBackNum = 0;//从web页面返回当前栈次数


    public interface OtherTaskCallBack {
        void onQueryNewrTask();
    }

    //领取奖励
    public static void TaskFinish(Context context, String taskId, String exInfo) {
        // Defaults to the EventBus path, so callers of this overload get a TaskRewardEvent instead
        // of a dialog.
        TaskFinish(context, taskId, exInfo, true);
    }

    /**
     * Reports the task as done and decides how the reward is shown. With isEventPost true a
     * TaskRewardEvent is posted even if the data is null or empty. Otherwise a reward dialog is
     * queued in DialogManager, but only when the list has at least one entry.
     */
    public static void TaskFinish(Context context, String taskId, String exInfo, boolean isEventPost) {
        ApiUtils.taskFinish(context, taskId, exInfo, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> response) {
                if (isEventPost) {
                    EventBus.getDefault().post(new TaskRewardEvent(response.getData()));
                } else {
                    if (null != response && null != response.getData() && response.getData().size() > 0) {
                        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardDialog(context, 1, response.getData(), 5, null));
                    }
                }
            }
        });
    }


    /**
     * Entry point when a task is tapped. A non-empty appScheme wins unless isFromCode is true; in
     * that case, or when there is no scheme, the task id selects a built-in action. Ids not listed
     * in the switch, and the seven ids in the first group of cases, do nothing. For example,
     * taskId "one_sign_warn" with no scheme asks for the calendar permission.
     */
    public static void handleTaskInfo(Context context, TaskListResponse taskListResponse, boolean isFromCode) {
        if ((!isFromCode && !TextUtils.isEmpty(taskListResponse.appScheme))) {
            if (TextUtils.equals(sDay_view_video, taskListResponse.taskId)) {
                PMReportEventUtils.reportButtonClick(context, sDay_view_video, "list");
            }
            // Records the view stack marker as "t_" plus the task id before leaving the page, the
            // same marker loadRewartVideo writes when an ad is exposed.
            PMReportEventUtils.setViewStackExit0(-1, "t_" + taskListResponse.taskId);
            SchemeUtils.goScheme((Activity) context, taskListResponse.appScheme);
        } else {
            switch (taskListResponse.taskId) {
                case sDay_drink_water:
                case sDay_praise:
                case sDay_total_be_praise:
                case sDay_search:
                case sDay_advertise:
                case sDay_view_interact_ad1:
                case sDay_view_interact_ad2:
                    break;
                case sOne_message_push:
                    showOpenPushDialog((Activity) context, false);
                    break;
                case sOne_invite_code:
                    // Status 3 counts as finished, so the invite dialog is not shown a second
                    // time.
                    if (taskListResponse.taskStatus == 3) {//已完成
                        return;
                    }
                    showInviteCodeDialog((Activity) context);
                    break;
                case sOne_answer_question:
                case sOne_release_dynamic:
                case sDay_dynamic:
                    PMReportEventUtils.setViewStackExit0(-1, "t_" + taskListResponse.taskId);
                    SchemeUtils.goScheme((Activity) context, taskListResponse.appScheme);
                    break;

                case sOne_sign_warn:
                    requestCalendarForSignRemind(context, taskListResponse.signUrl);
                    break;

                case sTotal_look_ad:
                case sDay_view_ad:
                case sOne_view_ad:
                case sOne_view_ad_repeat:
                    // No callback and isEventPost false, so the reward arrives through
                    // lookVideoReward's TaskRewardEvent rather than through TaskFinish.
                    loadRewartVideo(context, taskListResponse.taskId, "", null, false);
                    break;

                case sOne_new_youke:
                    EventBus.getDefault().post(new BaseFragmentEvent(37));
                    break;

                case sDay_view_ks:
                    PMReportEventUtils.reportButtonClick(context, sDay_view_ks, "list");
                    ARouter.getInstance().build("/module_square/activity/squareDetailList").withInt("fromSdkVideo", 2).navigation();
                    break;
            }
        }
    }

    /**
     * The sign reminder is only written once calendar permission is granted; on denial nothing
     * happens and the task stays unfinished.
     */
    private static void requestCalendarForSignRemind(final Context context, final String signUrl) {
        PermissionHelper.requestCalendar(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                addSignCalendarEvents(context, signUrl);
            }
        }, new PermissionHelper.OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /**
     * 添加签到提醒
     */
    private static void addSignCalendarEvents(Context context, String signUrl) {
        long time = System.currentTimeMillis();
        String province = SPUtils.getInstance("CommonConfig").getString("province", "中国");
        int count = 0;
        for (int i = 1; i < 8; i++) {
            // Day offset in int math: at most 7 × 86,400,000 = 604,800,000 ms, which still fits in
            // an int before it is added to the long time.
            long beginTime = time + 1000 * 60 * 60 * 24 * i;
            long endTime = beginTime + 1000 * 60 * 10;
            CalendarEvent event = new CalendarEvent(AppConstant.SIGN_EVENT_TITLE, AppConstant.SIGN_EVENT_DESC + signUrl
                    , province, beginTime, endTime, 5, null);
            int result = CalendarProviderManager.addCalendarEvent(context, event);
            if (result == 0) {
                count++;
                // Fires at most once per call, on the seventh success, because the loop makes only
                // seven attempts.
                if (count > 6) {
                    PMReportEventUtils.reportButtonClick(context, TaskUtils.sDay_sign, "signRemind");
                    ToastUtils.showShort(AppConstant.SIGN_EVENT_SUC);
                    TaskFinish(context, sOne_sign_warn, "");
                }
            }
        }
    }

    /**
     * An empty code only shows a toast and leaves the dialog open; a non-empty code is sent to the
     * server with toasts enabled and the dialog is closed right away, without waiting for the
     * reply.
     */
    public static void showInviteCodeDialog(final Activity context) {
        final InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(context);
        inviteCodeDialog.setCallback(new InviteCodeDialog.CallBack() {

            @Override
            public void onRightClick(String strCode) {
                if (TextUtils.isEmpty(strCode)) {
                    ToastUtils.showShort("邀请码不能为空");
                    return;
                }
                bindYqCode(context, strCode, true);
                inviteCodeDialog.dismiss();
            }
        });
        inviteCodeDialog.show();
    }

    //填填邀请码
    public static void bindYqCode(final Activity context, String strCode, boolean isShowToast) {
        ApiUtils.bindYQCode(context, strCode, "manual", new DefaultObserver<BaseResponse<BindCodeResponse>>() {
            @Override
            public void onSuccess(final BaseResponse<BindCodeResponse> response) {
                if (isShowToast) {
                    if (response.getData().bindFlag) {
                        if (null != response.getData().taskReward) {
                            EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                        }
                    }
                }
            }
        });
    }

    /***
     * 开启推送
     */
    public static void showOpenPushDialog(Activity activity, boolean isEveryDay) {
        if (isEveryDay) {
            long nowDayBegin = System.currentTimeMillis();
            if (NotificationUtils.areNotificationsEnabled()) {
                return;
            }
            long lastTime = SPUtils.getInstance("times").getLong("pushDialogTimes", 1000000L);
            boolean isSameDay = BelraRenTimeUtils.isSameDay(nowDayBegin, lastTime);
            if (isSameDay) {//今天已经显示过
                return;
            } else {
                SPUtils.getInstance("times").put("pushDialogTimes", System.currentTimeMillis());
            }
        }
        // isEveryDay is passed on as the dialog's firstEnter flag.
        showOpenPushDialogForTask(TaskUtils.sOne_message_push, activity, isEveryDay);
    }

    private static void showOpenPushDialogForTask(String task, final Activity activity, boolean firstEnter) {
        OpenPushDialog openPushDialog = new OpenPushDialog(activity, firstEnter);
        // The listener checks the system setting again when the user acts, because the dialog
        // itself cannot show whether notifications were actually turned on.
        openPushDialog.setOpenPushListener(() -> handlePushNotifyResult(activity, task));
        openPushDialog.show();
    }

    /**
     * Finishes the push task only if notifications are on; otherwise it opens the system request,
     * and the user must trigger the dialog again after enabling them to get the reward.
     */
    private static void handlePushNotifyResult(Activity activity, String task) {
        if (NotificationUtils.areNotificationsEnabled()) {
            TaskUtils.TaskFinish(activity, task, "");
        } else {
            OSUtil.requestNotify(activity);
        }
    }

    //广告看视频 领取奖励
    public static void loadRewartVideo(Context context, String taskId, String exInfo, LookVideoCallBack callBack, boolean isEventPost) {
        BBAdSLot adSlot = new BBAdSLot.Builder()
                .setAdPid("1007")
                .build();
        BBAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int load_error_code, String error_msg) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADExpose(final AdInfoBean adInfoBean) {
                // Sets the same "t_" view stack marker as handleTaskInfo, because an ad launched
                // from code skips the scheme branch that would otherwise set it.
                PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
                ToastUtils.showShort(context.getResources().getString(R.string.text_look_video_ad_tips));
                PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onADClose(final AdInfoBean adInfoBean) {
                // The ad report is sent before the reward claim, and its response is ignored.
                reportAd(context);
                //广告播放完毕领取奖励，直接出结果
                if (isEventPost) {
                    TaskFinish(context, taskId, exInfo);
                } else {
                    lookVideoReward(taskId, exInfo, context, callBack);
                }
                PMReportEventUtils.reportFinishAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {

            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {
            }
        });
    }

    //领取奖励
    public static void lookVideoReward(String taskId, String exInfo, Context context, LookVideoCallBack callBack) {
        // Claims the video reward through a separate endpoint from TaskFinish. The event is posted
        // only when the response and its data are non-null. The callback runs whenever it is set,
        // so it can receive null data.
        ApiUtils.taskLookVideo(context, taskId, exInfo, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> baseResponse) {
                if (null != baseResponse && baseResponse.getData() != null) {
                    EventBus.getDefault().post(new TaskRewardEvent(baseResponse.getData().taskReward));
                }
                if (callBack != null) {
                    callBack.callBack(baseResponse.getData());
                }
            }
        });
    }

    public interface LookVideoCallBack {
        void callBack(LookVideoResponse response);
    }

    //任务完成上报广告信息
    private static void reportAd(Context context) {
        ApiUtils.adReport(context, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> response) {

            }
        });
    }

    public static boolean is17C() {
        return true;
    }

    /**
     * Returns true only for the four video-ad task ids that handleTaskInfo sends to
     * loadRewartVideo; null or empty ids return false.
     */
    public static boolean isAdTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        boolean isAd = TextUtils.equals(taskId, TaskUtils.sDay_view_ad);
        if (!isAd) {
            isAd = TextUtils.equals(taskId, TaskUtils.sOne_view_ad_repeat);
        }
        if (!isAd) {
            isAd = TextUtils.equals(taskId, TaskUtils.sOne_view_ad);
        }
        if (!isAd) {
            isAd = TextUtils.equals(taskId, TaskUtils.sTotal_look_ad);
        }
        return isAd;
    }

    /**
     * Opens the web page through ARouter only when the "28" plan segment is exactly "28G"; every
     * other plan does nothing.
     */
    public static void doFirstPlan() {
        if (TextUtils.equals(TaskUtils.get28PLan(), "28G")) {
            //用ARouter 进入h5
            ARouter.getInstance()
                    .build("/module_common/activity/web")
                    .withString("mUrl", "http://activity.app.example/game/#/foodmaker/index?taskId=day_play_game&eleName=Task_Day_Foodmaker_GoH5Btn")
                    .withString("title", "熊猫中餐厅")
                    .navigation();
        }
    }

    /***
     * 统计新手任务是否都完成
     */
    public static boolean taskGuideFinish() {
        int dynamicGuide = SPUtils.getInstance("NewbieGuide").getInt("dynamicGuide", 0);
        int task_guide = SPUtils.getInstance("NewbieGuide").getInt("taskGuide", 0);
        if (goHotChannel()) {//走热点频道
            return task_guide > 0;
        } else {
            return (dynamicGuide > 0 && task_guide > 0);
        }
    }

    //是否走热点频道
    public static boolean goHotChannel() {
        return true;
    }

    /**
     * True for plan segments 28B, 28D, 28E and 28G; an empty plan, when no segment matches, is
     * false here and in isHTPlan.
     */
    public static boolean isKSPlan() {
        String payPlan = TaskUtils.get28PLan();
        return (TextUtils.equals(payPlan, "28B") || TextUtils.equals(payPlan, "28D")
                || TextUtils.equals(payPlan, "28G") || TextUtils.equals(payPlan, "28E"));
    }

    /**
     * True for 28A, 28C and 28F, so no "28" plan is both an HT plan and a KS plan.
     */
    public static boolean isHTPlan() {
        String payPlan = TaskUtils.get28PLan();
        return (TextUtils.equals(payPlan, "28A") || TextUtils.equals(payPlan, "28C") || TextUtils.equals(payPlan, "28F"));
    }


    public static boolean isGoPlayGame() {
        return TextUtils.equals(TaskUtils.get28PLan(), "28G");
    }


    /**
     * For 28C through 28F collection is always hidden; for 28A, 28B and 28G it is hidden only when
     * type is "RECOMMEND". For example, plan "28G" with type "HOT" returns false, and so does any
     * unlisted plan.
     */
    public static boolean hideCollect(String type) {
        String plan = TaskUtils.get28PLan();
        if (TextUtils.equals(plan, "28A")) {
            if (TextUtils.equals(type, "RECOMMEND")) {
                return true;
            }
        }
        if (TextUtils.equals(plan, "28B")) {
            if (TextUtils.equals(type, "RECOMMEND")) {
                return true;
            }
        }
        if (TextUtils.equals(plan, "28C")) {
            return true;
        }
        if (TextUtils.equals(plan, "28D")) {
            return true;
        }
        if (TextUtils.equals(plan, "28E")) {
            return true;
        }
        if (TextUtils.equals(plan, "28F")) {
            return true;
        }
        if (TextUtils.equals(plan, "28G")) {
            if (TextUtils.equals(type, "RECOMMEND")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Posts the guide event only when second is true. On resume in the hot-channel branch, the
     * first launch shows the task guide only to logged-in users, and a web activity on top shows
     * it from the second such resume onward, counted by webBackNum. Otherwise, in the hot branch,
     * the task guide is posted straight away. Off the hot branch, on resume gives the dynamic
     * guide, and outside resume the KS plan decides between the two.
     */
    public static void doSixGuide(boolean isOnResum, boolean second) {
        boolean isGoHot = TaskUtils.goHotChannel();
        if (isOnResum) {
            if (second) {
                if (isGoHot) {
                    if (ActivityManagerUtil.getAppManager().isFirstLaunch()) {//第一次启动
                        if (UserInfoUtil.isLogin()) {
                            EventBus.getDefault().post(new ShowTaskGuide());
                        }
                    } else {
                        if (ActivityManagerUtil.getAppManager().isWebActivityTop()) {//hasH5Activity
                            webBackNum += 1;
                            // The first return from a web page only raises the counter to 1; the
                            // guide appears when it reaches 2 or more.
                            if (webBackNum > 1) {//从web页面返回第2次
                                EventBus.getDefault().post(new ShowTaskGuide());
                            }
                        } else {
                            EventBus.getDefault().post(new ShowTaskGuide());
                        }
                    }
                } else {
                    EventBus.getDefault().post(new ShowDynamicGuide());
                }
            }
        } else {
            if (second) {
                if (isGoHot) {
                    EventBus.getDefault().post(new ShowTaskGuide());
                } else {
                    if (TaskUtils.isKSPlan()) {
                        EventBus.getDefault().post(new ShowTaskGuide());
                    } else {
                        EventBus.getDefault().post(new ShowDynamicGuide());
                    }
                }
            }
        }
    }

    public static String get9PLan() {
        return getPlan("9");
    }

    public static String get10PLan() {
        return getPlan("10");
    }

    /**
     * Fixed value that does not depend on the user's plan, like get17PLan.
     */
    public static String get11PLan() {
        return "11C";
    }

    public static String get14PLan() {
        return getPlan("14");
    }

    public static String get17PLan() {
        return "17C";
    }

    public static boolean openBoxGuide() {
        return true;
    }

    public static boolean isBMHPlan() {
        return false;
    }

    public static String get22PLan() {
        return getPlan("22");
    }

    public static String get23PLan() {
        return getPlan("23");
    }

    public static String get25PLan() {
        return getPlan("25");
    }

    public static String get26PLan() {
        return getPlan("26");
    }

    public static String get27PLan() {
        return getPlan("27");
    }

    public static String get28PLan() {
        return getPlan("28");
    }

    public static String get30PLan() {
        return getPlan("30");
    }

    /**
     * 获取方案
     */
    public static String getPlan(String arg) {
        String planMsg = UserInfoUtil.getUserplan();
        String planArry[] = planMsg.split("-");
        try {
            for (String plan : planArry) {
                if (plan.contains(arg)) {
                    return plan;

                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
