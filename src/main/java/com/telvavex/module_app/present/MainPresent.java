/*
 * Drives the main screen's background work for its view: it loads the daily treasure-chest status
 * and runs its countdown, opens the chest, auto-signs the user for the day, queues reward, pop-up
 * and invite dialogs, applies version settings that hide coin content and ads, and shows two
 * first-use highlight guides. Server calls go through ApiUtils with DefaultObserver callbacks, and
 * results reach the screen through mvpView, the shared dialog queue or EventBus posts. Flags are
 * kept in SPUtils stores. Location runs through a lazily built LocationService: initLocation must
 * run before startLocation has any effect, and each start ends after one result. The network
 * receiver registered here has to be released with the matching unregister method.
 */
package com.telvavex.module_app.present;

import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.telvavex.module_app.R;
import com.telvavex.module_app.contract.MainContract;
import com.telvavex.module_app.receiver.NetWorkStatusChangeReceiver;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.manager.DialogCancelListener;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.HotChannelEvent;
import com.belraren.common.event.LocationDisableEvent;
import com.belraren.common.event.LocationSucEvent;
import com.belraren.common.event.MainMarqueeBoxTaskEvent;
import com.belraren.common.event.MainMarqueeCoinTaskEvent;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.location.LocationService;
import com.belraren.common.location.LocationUtils;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.DialogQueueUtils;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.utils.SignUtil;
import com.belraren.common.utils.UMengChannelUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.MarqueeTaskResponse;
import com.belraren.net.http.response.MessageStatusResponse;
import com.belraren.net.http.response.QueryAppPopResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.VersionInfo;
import com.belraren.net.http.response.entity.PopEntity;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp MainPresent
 */
public class MainPresent extends BaseMvpPresent<MainContract.IMainView> implements MainContract.IMainPresent {
    /**
     * Host activity used as context for every request, dialog and guide, and as the target of
     * registerReceiver and unregisterReceiver.
     */
    private RxAppCompatActivity activity;
    /**
     * Last taskStatus of the day_treasure_chest entry applied by queryMaqueeTask; openTreasure
     * reads it. It starts at 0, so a tap before the first successful query falls through to the
     * waiting toast.
     */
    private int treasureStatus;//倒计时宝箱状态
    /**
     * Label written both directly and through the view; the countdown puts each formatted
     * remaining time into it.
     */
    private TextView treasureText;//倒计时文本宝箱
    /**
     * Set by the sign dialog's second callback and consumed once by rewardSignWarnTask, which
     * clears it after finishing one_sign_warn.
     */
    private boolean needQuerySignWarnReward = false;

    /**
     * Created once in initLocation and null until then, so startLocation, stopLocation and
     * destroyLocation do nothing before it runs.
     */
    private LocationService locationService;
    /**
     * Receives location results from the service; every non-null result, successful or not, ends
     * locating through stopLocation.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                // Error code 0 is a successful result; any other code clears stored location state
                // through LocationUtils.remove and posts nothing.
                if (amapLocation.getErrorCode() == 0) {
                    // Successful results within 5000 ms of the previous successful one are
                    // dropped, yet lastLocationTime is still refreshed below, so results arriving
                    // every 3 s after the first post nothing. The field starts at 0, so the first
                    // result always passes.
                    if (System.currentTimeMillis() - lastLocationTime > 5000) {
                        final LocationSucEvent event = new LocationSucEvent(33);
                        event.setAdCode(amapLocation.getAdCode());
                        event.setCityName(amapLocation.getCity());
                        event.setLatitude(amapLocation.getLatitude());
                        event.setLongitude(amapLocation.getLongitude());
                        event.setProvinceName(amapLocation.getProvince());
                        // The flag is inverted: initLocation starts with freshData true, giving
                        // events that carry false, while requestPermission starts with false,
                        // giving true.
                        event.setFreshData(!freshData);
                        EventBus.getDefault().post(event);
                        // Persists the result in the CommonConfig store, with latitude and
                        // longitude narrowed to float.
                        SPUtils.getInstance("CommonConfig").put("latitude", (float) amapLocation.getLatitude());
                        SPUtils.getInstance("CommonConfig").put("longitude", (float) amapLocation.getLongitude());
                        SPUtils.getInstance("CommonConfig").put("province", amapLocation.getCity());
                        SPUtils.getInstance("CommonConfig").put("adCode", amapLocation.getAdCode());
                    }
                    lastLocationTime = System.currentTimeMillis();
                } else {
                    LocationUtils.remove();
                }
                //定位一次 就关闭
                stopLocation();
            }

        }
    };
    /**
     * Value last passed to startLocation; the listener reads it inverted when building each event.
     */
    private boolean freshData;
    /**
     * Epoch milliseconds of the last successful result, the reference point for the 5 s window.
     */
    private long lastLocationTime;
    /**
     * True until queryLinkPop picks a launch trigger, so a launch trigger is requested at most
     * once per presenter.
     */
    private boolean firstLaunch;
    /**
     * Non-null while the task guide built in showTaskGuide exists; onRemoved clears it, and
     * showTaskGuide only falls back to auto-sign when it is null.
     */
    private Controller taskGuideController;
    /**
     * Lets onRemoved post ShowTaskGuide(false, true); both click handlers set it false before
     * removing the guide, and nothing sets it back to true.
     */
    private boolean sendTaskGuideEvent = true;
    /**
     * Non-null from building the treasure guide until its onRemoved runs.
     */
    private Controller treasureGuideController;

    /**
     * 构造函数，初始化MainPresent对象
     * @param mainView 主界面视图
     * @param activity RxAppCompatActivity对象
     * @param treasureText 倒计时文本
     */
    public MainPresent(MainContract.IMainView mainView, RxAppCompatActivity activity, TextView treasureText) {
        // Keeps the collaborators; firstLaunch starts true so queryLinkPop can choose a launch
        // trigger once.
        super(mainView);
        this.activity = activity;
        this.treasureText = treasureText;
        this.firstLaunch = true;
    }

    /**
     * 打开宝箱
     */
    @Override
    public void openTreasure() {
        // Status 2 is the state queryMaqueeTask labels as openable. The request opens the chest
        // and its rewards go into the dialog queue; dismissing that dialog calls queryTreasure, so
        // the label and treasureStatus move to the next state.
        if (treasureStatus == 2) {
            ApiUtils.openTreasure(activity, "day_treasure_chest", new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
                @Override
                public void onSuccess(BaseResponse<List<RewardTaskResponse>> maqueeTaskResponseBaseResponse) {
                    DialogManager.getInstance().
                            pushToQueue(DialogUtils.createRewardDialog(activity, 1, maqueeTaskResponseBaseResponse.getData(),
                                    3, new DialogCancelListener() {
                                @Override
                                public void disOrCancel() {
                                    queryTreasure();
                                }
                            }));
                }
            });
        } else if (treasureStatus == 3) {

        } else {
            // Status 3, labeled as openable tomorrow, does nothing; any other value, including the
            // initial 0 or a running countdown, shows this waiting toast.
            ToastUtils.showShort("等待倒计时结束再领金币吧！");
        }

    }

    /**
     * 获取宝箱状态
     */
    @Override
    public void queryTreasure() {
        // Chest status comes from the same marquee task list, so a refresh reloads the whole list
        // and reposts the coin task event too.
        queryMaqueeTask();
    }


    /**
     * 获取主页跑马灯任务
     */
    @Override
    public void queryMaqueeTask() {
        // Only the first day_treasure_chest entry is applied, since the loop breaks after it. When
        // none matches, treasureStatus and the label keep their old values and visibility is left
        // as it was.
        ApiUtils.queryMarqueeTask(activity, new DefaultObserver<BaseResponse<List<MarqueeTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MarqueeTaskResponse>> maqueeTaskResponseBaseResponse) {
                for (int i = 0; i < maqueeTaskResponseBaseResponse.getData().size(); i++) {
                    if ("day_treasure_chest".equals(maqueeTaskResponseBaseResponse.getData().get(i).taskId)) {
                        MarqueeTaskResponse maqueeTaskResponse = maqueeTaskResponseBaseResponse.getData().get(i);
                        // Status 2 and 3 show fixed labels at sizes 12 and 9; any other status
                        // starts a countdown from leftSecond instead.
                        if (maqueeTaskResponse.taskStatus == 2) {
                            treasureText.setTextSize(12);
                            treasureText.setText("可开启");
                            mvpView.countDonwcountDonwData("可开启");
                        } else if (maqueeTaskResponse.taskStatus == 3) {
                            treasureText.setTextSize(9);
                            treasureText.setText("明日可开启");
                            mvpView.countDonwcountDonwData("明日可开启");
                        } else {
                            treasureText.setTextSize(12);
                            timeCount(maqueeTaskResponse.leftSecond);
                        }
                        // Saved after the label is set, so openTreasure acts on the state the
                        // label shows.
                        treasureStatus = maqueeTaskResponse.taskStatus;
                        // Sticky post, so subscribers that register later still receive the chest
                        // entry.
                        EventBus.getDefault().postSticky(new MainMarqueeBoxTaskEvent(38, maqueeTaskResponse));
                        if (mvpView != null) {
                            mvpView.setTreasureVisiable(true);
                        }
                        break;
                    }
                }

                // Runs whether or not a chest entry was found and carries the whole list.
                EventBus.getDefault().postSticky(new MainMarqueeCoinTaskEvent(39, maqueeTaskResponseBaseResponse.getData()));
            }

            @Override
            public void onFail(BaseResponse<List<MarqueeTaskResponse>> listBaseResponse) {
                super.onFail(listBaseResponse);
                // On failure the chest is hidden while treasureStatus stays unchanged.
                mvpView.setTreasureVisiable(false);
            }
        });
    }

    /**
     * 倒计时
     * @param leftSecond
     */
    @Override
    public void timeCount(long leftSecond) {
        dispose();
        // interval emits 0, 1, 2 and so on once a second starting at once; take(leftSecond + 1)
        // keeps leftSecond + 1 ticks, and leftSecond - tick counts down to zero. For leftSecond 3
        // the label shows the formatted values of 3, 2, 1 and 0 over about three seconds, then
        // completion runs; with leftSecond 0 one tick shows 0 and the stream completes.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(leftSecond + 1)
                .map(aLong -> BelraRenTimeUtils.secondToMinute((leftSecond - aLong)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    // Each tick updates the label directly and forwards the same text to the view.
                    treasureText.setText(s);
                    mvpView.countDonwcountDonwData(s);
                },
                //忽略异常
                throwable -> {
                }, () -> {
                    // Completion does nothing once the view is gone; errors are swallowed and
                    // never reach this completion callback.
                    if (mvpView == null) {
                        return;
                    }
                    mvpView.onTreasureCountdownFinish();
                }));
    }

    /**
     * 处理新用户任务，并根据用户登录状态和任务状态来显示新手礼包
     * @param taskListResponses 新用户任务列表
     */
    @Override
    public void queryNewrTask(List<TaskListResponse> taskListResponses) {
        // 判断用户是否已经登录
        if (!UserInfoUtil.isLogin()) {
            // 如果用户未登录，则查询新用户任务列表
            if (taskListResponses != null) {
                // 如果新用户任务列表非空，且长度大于1，则显示新手礼包
                if (taskListResponses.size() > 1) {
                    // A list with one element or fewer is ignored; showNewUserPocket reads the
                    // first two entries, so it needs at least two.
                    showNewUserPocket(taskListResponses);
                }
            } else {
                // 如果新用户任务列表为空，则通过API请求新用户任务列表
                ApiUtils.queryMoreTask(activity, "one_new_user,one_new_youke", new DefaultObserver<BaseResponse<List<TaskListResponse>>>() {
                    // Both new-user task ids are fetched in one call, and the returned list passes
                    // the same size check.
                    @Override
                    public void onSuccess(BaseResponse<List<TaskListResponse>> response) {
                        // 如果请求成功并且返回的新用户任务列表非空，且长度大于1，则显示新手礼包
                        if (response.getData()!=null&&response.getData().size()>1) {
                            showNewUserPocket(response.getData());
                        }
                    }
                });
            }
        }
    }

    /**
     * 展示新用户红包
     * @param taskListResponses
     */
    private void showNewUserPocket(List<TaskListResponse> taskListResponses) {
        // Only the first two entries are checked for one_new_user; when neither matches, response1
        // stays null and neither a dialog nor a view update follows.
        TaskListResponse response1 = null;
        // 根据返回的任务列表，取第一个新手红包任务
        if (TextUtils.equals(taskListResponses.get(0).taskId, "one_new_user")) {
            response1 = taskListResponses.get(0);
        } else if (TextUtils.equals(taskListResponses.get(1).taskId, "one_new_user")) {
            response1 = taskListResponses.get(1);
        }
        // 判断是否隐藏金币相关内容，如果已经隐藏则直接返回
        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
            // The hidden-coin flag written by wifiAutoUpdate is checked after the search and stops
            // everything, including the view update.
            return;
        }
        // 如果新手用户红包不为空
        if (response1 != null) {
            // 如果红包任务状态不是已完成，弹出红包对话框
            if (response1.taskStatus != 3) {
                // Status 3 skips the dialog; otherwise the dialog joins the shared queue and, when
                // it closes, asks the view to show the task guide with false and true.
                DialogManager.getInstance().pushToQueue(DialogUtils.createNewPocketDialog(activity, 7, "", (dialog) -> {
                    // 红包对话框消失后更新界面
                    if (mvpView != null) {
                        mvpView.showTaskGuide(false, true);
                    }
                }));
            }
            // 根据红包任务状态更新UI显示
            if (mvpView != null) {
                // The view learns whether the new-user task is at status 3, whether or not a
                // dialog was queued.
                mvpView.queryNewGift(response1.taskStatus == 3);
            }
        }
    }


    @Override
    public void wifiAutoUpdate() {
        // The version response carries configuration besides version data. The view receives the
        // data first, even when it is null, and every setting below is skipped when the view is
        // already gone.
        ApiUtils.queryVersion(activity, new DefaultObserver<BaseResponse<VersionInfo>>() {
            @Override
            public void onSuccess(BaseResponse<VersionInfo> listBaseResponse) {
                if (mvpView != null) {
                    mvpView.wifiAutoUpdateResult(listBaseResponse.getData());
                    if (listBaseResponse.getData() != null) {
                        //动态广告时间间隔
                        SPUtils.getInstance().put("sp_dynamic_advertising_time_interval", listBaseResponse.getData().leftSecond);
                        // Routes in desRouts are registered with SignUtil; an empty or missing
                        // list registers nothing.
                        if (listBaseResponse.getData().desRouts != null && listBaseResponse.getData().desRouts.size() > 0) {
                            //添加需要加密的接口
                            SignUtil.addEncodeInterface(listBaseResponse.getData().desRouts);
                        }
                        //广告罩子
                        SPUtils.getInstance().put("sp_ad_mantle_flag", listBaseResponse.getData().mantleFlag);
                        // Only a true isHideHot posts an event; false posts nothing.
                        if (listBaseResponse.getData().isHideHot){
                            EventBus.getDefault().post(new HotChannelEvent(65));
                        }
                        //模版标识
                        com.luck.picture.lib.tools.SPUtils.getInstance().put("closePicVideo", listBaseResponse.getData().isHideTemplate);
                    }
                    // The channel check needs a non-null cVersion and a non-empty cidlist;
                    // otherwise the hide flag is cleared and ads are re-enabled.
                    if (listBaseResponse.getData() != null && listBaseResponse.getData().cVersion != null) {
                        if (listBaseResponse.getData().cidlist != null && listBaseResponse.getData().cidlist.size() > 0) {
                            // Each non-matching entry writes false and re-enables ads, but the
                            // first entry equal to the channel from UMengChannelUtil writes true,
                            // closes ads, posts the event and returns, so the result is true
                            // exactly when any entry matches. For list [a, b] and channel b, a
                            // writes false and then b writes true.
                            for (String cid : listBaseResponse.getData().cidlist) {

                                if (cid.equals(UMengChannelUtil.getChannel(activity))) {
                                    BBAdSdk.setADClose(true);
                                    SPUtils.getInstance().put("sp_hinden_gold", true);
                                    EventBus.getDefault().post(new BaseEvent<>(41));
                                    return;
                                } else {
                                    SPUtils.getInstance().put("sp_hinden_gold", false);
                                    BBAdSdk.setADClose(false);
                                }
                            }
                        } else {
                            SPUtils.getInstance().put("sp_hinden_gold", false);
                            BBAdSdk.setADClose(false);
                        }
                    } else {
                        SPUtils.getInstance().put("sp_hinden_gold", false);
                        BBAdSdk.setADClose(false);
                    }

                }
            }
        });
    }

    /**
     * 查询App弹窗
     */
    @Override
    public void queryAppPop() {
        ApiUtils.queryAppPop(activity, new DefaultObserver<BaseResponse<List<QueryAppPopResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<QueryAppPopResponse>> listBaseResponse) {
                // Every returned pop-up is queued in response order, then the queue is shown once;
                // an empty or missing list shows nothing.
                if (listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                    for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                        DialogManager.getInstance().pushToQueue(DialogUtils.createPopDialog(activity, 2, listBaseResponse.getData().get(i)));
                    }
                    DialogQueueUtils.getInstance().show();
                }
            }
        });
    }

    /**
     * Read by rewardSignWarnTask to decide whether the sign-warn task is finished.
     */
    public boolean isNeedQuerySignWarnReward() {
        return needQuerySignWarnReward;
    }

    public void setNeedQuerySignWarnReward(boolean needQuerySignWarnReward) {
        this.needQuerySignWarnReward = needQuerySignWarnReward;
    }

    /**
     * 签到任务 MainActivity调用
     * @param showLinkPop
     */
    @Override
    public void autoSignOnMainActivity(final boolean showLinkPop) {
        // This check uses the DialogManager from common.utils, a different class from the imported
        // dialog.manager one that queues dialogs below.
        if (com.belraren.common.utils.DialogManager.getInstance().isLoginRewardWithOutMain())//存在主页外的登录奖励时不自动签到
            return;
        ApiUtils.daySignStatus(activity, new DefaultObserver<BaseResponse<DaySignResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DaySignResponse> listBaseResponse) {
                // When today is already signed, autoSIgn is recorded so showAutoSign returns true,
                // and link pop-ups are queried with fromTab true only when the caller asked for
                // them.
                if (listBaseResponse.getData().signStatus) {//签到完成
                    SPUtils.getInstance("CommonConfig").put("autoSIgn", true);
                    if (showLinkPop)
                        queryLinkPop(true);//查询弹框任务
                } else {
                    // The rate is stored as a truncated integer percentage: 1.5 becomes 150 and
                    // 1.234 becomes 123.
                    SPUtils.getInstance().put("sp_sign_dialog_redouble_rate", (int) (listBaseResponse.getData().redoubleRate * 100.0));//签到翻倍率
                    ApiUtils.daySign(activity, new DefaultObserver<BaseResponse<DaySignResponse>>() {
                        @Override
                        public void onSuccess(BaseResponse<DaySignResponse> listBaseResponse) {
                            // While the common.utils DialogManager holds a dialog, this returns
                            // before the sign dialog, the reward event and the autoSIgn flag, so
                            // showAutoSign stays false and a later call checks the status again.
                            if (!com.belraren.common.utils.DialogManager.getInstance().empty()) {
                                return;
                            }
                            // The first callback pays out one_sign_warn only if the second
                            // callback has set the flag true; keeping the flag on the presenter
                            // carries it between the two callbacks.
                            DialogManager.getInstance().pushToQueue(DialogUtils.createSigndDialog(activity, 13,
                                    listBaseResponse.getData(), 1, () -> {
                                        rewardSignWarnTask();
                                    }, needQueryWarn -> {
                                        setNeedQuerySignWarnReward(needQueryWarn);
                                    }));
                            // Posts the reward carried by the sign response for other subscribers,
                            // then records autoSIgn.
                            EventBus.getDefault().post(new TaskRewardEvent(listBaseResponse.getData().taskReward));
                            SPUtils.getInstance("CommonConfig").put("autoSIgn", true);
                        }

                        private void rewardSignWarnTask() {
                            // Clearing the flag right after TaskFinish keeps a repeated trigger
                            // from finishing one_sign_warn twice.
                            if (isNeedQuerySignWarnReward()) {
                                TaskUtils.TaskFinish(activity, "one_sign_warn", "");
                                setNeedQuerySignWarnReward(false);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void requestPermission() {
        // The first callback runs when permission is granted; the second runs on denial and posts
        // a GPS dialog event of type 1.
        PermissionHelper.requestLocation(() -> {
            // With permission but GPS off, type 2 is posted and no locating starts.
            if (!LocationUtils.isGpsEnable(activity)) {
                showOpenGpsDialog(2);
            } else {
                // A location already known is announced with a bare LocationSucEvent(32) instead
                // of a new result; otherwise startLocation(false) runs, which does nothing unless
                // initLocation built the service.
                if(!LocationUtils.hasLocationed()){
                    //定位获取精确经纬度
                    startLocation(false);
                }else {
                    final LocationSucEvent event = new LocationSucEvent(32);
                    EventBus.getDefault().post(event);
                }
            }
        }, () -> {
            showOpenGpsDialog(1);
        });
    }

    @Override
    public void initLocation(){
        // The service is built and the listener registered only once, so repeated calls just start
        // locating again with freshData true.
        if(locationService == null){
            locationService = new LocationService(activity);
            locationService.registerListener(locationListener);
        }
        startLocation(true);
    }

    /**
     * 开始定位
     */
    @Override
    public void startLocation(boolean freshData) {
        // 启动定位
        if (locationService != null) {
            // freshData is stored only when the service exists, so a call before initLocation
            // leaves the old value.
            locationService.startLocation();
            this.freshData = freshData;
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void stopLocation() {
        // 停止定位
        if (locationService != null) {
            // Also called by the listener after every non-null result, so each start yields one
            // result.
            locationService.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    @Override
    public void destroyLocation(){
        // The service is stopped before it is destroyed; the field keeps its reference, so a later
        // initLocation reuses that instance instead of building another.
        if(locationService != null) {
            locationService.stopLocation();
            locationService.destroyLocation();
        }
    }
    /**
     * 如果未打开GPS，定位不准确，
     * @param type
     */
    public void showOpenGpsDialog(int type) {
        // Only posts an event; type is 1 after permission denial and 2 when GPS is off, and the
        // subscriber decides what to show.
        LocationDisableEvent event = new LocationDisableEvent(34, type);
        EventBus.getDefault().post(event);
    }

    /**
     * The receiver is a shared singleton: this replaces its listener, refreshes its stored type
     * and registers it for connectivity and location-provider broadcasts, so GPS toggles reach it
     * as well.
     */
    public void registerNetworkStatusChangedListener(NetWorkStatusChangeReceiver.OnNetworkStatusChangedListener onNetworkStatusChangedListener) {
        // 获取网络状态变化广播接收器实例
        final NetWorkStatusChangeReceiver instance = NetWorkStatusChangeReceiver.getInstance();
        // 设置网络状态变化监听器
        instance.setListener(onNetworkStatusChangedListener);
        // 更新网络状态
        instance.setType();

        // 注册广播接收器
        IntentFilter itent = new IntentFilter();
        itent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        itent.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Must be balanced by unregisterNetworkStatusChangedListener on this activity; Android
        // throws IllegalArgumentException when unregistering a receiver that is not registered.
        activity.registerReceiver(instance, itent);

        // 显示当前网络类型
        showCurrentNetworkType();
    }

    /**
     * Reads the network type once on an IO thread and toasts it on the main thread; the emitter
     * never completes and the returned subscription is not kept.
     */
    private void showCurrentNetworkType() {
        // 创建可观察对象，发射当前网络类型
        Observable.create(new ObservableOnSubscribe<NetworkUtils.NetworkType>() {
                    @Override
                    public void subscribe(ObservableEmitter<NetworkUtils.NetworkType> emitter) throws Exception {
                        // 发射当前网络类型
                        emitter.onNext(NetworkUtils.getNetworkType());
                    }
                })
                // 在IO线程执行
                .subscribeOn(Schedulers.io())
                // 在主线程观察
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅可观察对象，处理网络类型
                .subscribe(new Consumer<NetworkUtils.NetworkType>() {
                    @Override
                    public void accept(NetworkUtils.NetworkType networkType) throws Exception {
                        // A null type is ignored; only 2G through 5G produce a toast, and any
                        // other type falls to default with no message.
                        if (networkType == null) {
                            return;
                        }
                        // 根据网络类型显示相应的 Toast 消息
                        switch (networkType) {
                            case NETWORK_5G:
                                // 当前为 5G 网络
                                ToastUtils.showShort("当前处于5G网络");
                                break;
                            case NETWORK_2G:
                                // 当前为 2G 网络
                                ToastUtils.showShort("当前处于2G网络");
                                break;
                            case NETWORK_3G:
                                // 当前为 3G 网络
                                ToastUtils.showShort("当前处于3G网络");
                                break;
                            case NETWORK_4G:
                                // 当前为 4G 网络
                                ToastUtils.showShort("当前处于4G网络");
                                break;
                            default:
                                // 默认情况，不显示 Toast 消息
                                break;
                        }
                    }
                });
    }
    /**
     * 取消注册网络状态变化监听器
     */
    public void unregisterNetworkStatusChangedListener() {
        // 获取网络状态变化广播接收器实例
        final NetWorkStatusChangeReceiver instance = NetWorkStatusChangeReceiver.getInstance();
        // 取消注册网络状态变化广播接收器
        activity.unregisterReceiver(instance);
    }
    @Override
    public void showTaskGuide(View view) {
        // A null anchor view shows nothing and skips the auto-sign fallback as well.
        if (view == null) {
            return;
        }
        // The count is read from the NewbieGuide store under the same name as this guide's label;
        // below 1 the guide is built, otherwise auto-sign may run instead.
        int taskGuideClickNum = SPUtils.getInstance("NewbieGuide").getInt("taskGuide", 0);
        if (taskGuideClickNum < 1) {
            taskGuideController = NewbieGuide.with(activity)
                    .setLabel("taskGuide")
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            // Clearing the controller lets a later showTaskGuide call reach the
                            // auto-sign branch.
                            taskGuideController = null;
                            if (sendTaskGuideEvent) {
                                EventBus.getDefault().post(new ShowTaskGuide(false, true));
                            }
                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLightWithOptions(view, new HighlightOptions.Builder().setOnClickListener(v -> {
                                // Tapping the highlight informs the view, then removes the guide
                                // with the event suppressed, so removal does not also post
                                // ShowTaskGuide.
                                if (mvpView != null) {
                                    mvpView.taskGuideClick();
                                }
                                if (taskGuideController != null && taskGuideController.isShowing()) {
                                    sendTaskGuideEvent = false;
                                    taskGuideController.remove();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }).build())
                            .setOnLayoutInflatedListener((view1, controller) -> {
                                // The floating part of the inflated layout shakes and acts like
                                // the highlight when tapped; if it is missing, no animation or
                                // click handler is set.
                                RelativeLayout rl = view1.findViewById(R.id.rlFloat);
                                if (rl == null) {
                                    return;
                                }
                                Animation shakeY10 = AnimationUtils.loadAnimation(activity, R.anim.shake_y_10);
                                rl.startAnimation(shakeY10);
                                rl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mvpView != null) {
                                            mvpView.taskGuideClick();
                                        }
                                        if (controller != null && controller.isShowing()) {
                                            sendTaskGuideEvent = false;
                                            controller.remove();
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            })
                            .setLayoutRes(R.layout.module_app_task_guide)
                            .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(5), 5, null)
                            .setBackgroundColor(Color.TRANSPARENT))
                    .alwaysShow(false)
                    .build();

            // The guide is built in every case but shown only while the activity is not finishing;
            // an unshown controller still stays non-null.
            if (activity != null && !activity.isFinishing()) {
                taskGuideController.show();
            }
        } else if (taskGuideController == null) {
            // Reached once the guide has been counted and no guide controller exists:
            // already-signed users get nothing, others are auto-signed without the link pop-up.
            if (showAutoSign()) {             //已签到

            } else
                autoSignOnMainActivity(false);
        }
    }


    @Override
    public void queryLinkPop(boolean fromTab) {
        // An empty trigger sends no request. fromTab false always maps to TAB_TASK; fromTab true
        // checks the top screen in order: detail, then withdraw or income, then the one-time
        // launch case.
        String trigger = "";
        if (!fromTab) {//底部tab
            trigger = "TAB_TASK";
        } else {
            if (ActivityManagerUtil.getAppManager().isDetailActivityTop()) {
                trigger = "DYNAMiC_SQUARE";
            } else if (ActivityManagerUtil.getAppManager().isWithdrawOrIncomeTop()) {
                trigger = "CASH_OUT_INCOME";
            } else if (ActivityManagerUtil.getAppManager().isFirstLaunch() && firstLaunch && UserInfoUtil.isLogin()) {
                //首次启动时按启动页类型查询弹框
                if (TaskUtils.goHotChannel()) {
                    // The launch trigger depends on TaskUtils.goHotChannel and needs the app-level
                    // first-launch flag, this presenter's flag and a logged-in user.
                    trigger = "LAUNCH_HOT";
                } else {
                    trigger = "LAUNCH_SQUARE";
                }
                // Cleared so later calls with fromTab true on the main screen send no launch
                // trigger.
                firstLaunch = false;
            }
        }
        if (!TextUtils.isEmpty(trigger)) {
            ApiUtils.linksPop(activity, trigger, new DefaultObserver<BaseResponse<List<PopEntity>>>() {
                @Override
                public void onSuccess(BaseResponse<List<PopEntity>> listBaseResponse) {
                    if (listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
                        // Only the first returned entry is used.
                        PopEntity popEntity = listBaseResponse.getData().get(0);
                        if (popEntity == null) {
                            return;
                        }
                        // The invite pop-up is queued without checking the hidden-coin flag or
                        // open dialogs; any other task pop-up needs that flag false and the
                        // common.utils DialogManager empty.
                        if (TextUtils.equals("day_invite_new", popEntity.taskId)) {//邀请弹框
                            DialogManager.getInstance().pushToQueue(DialogUtils.createInviteDialog(activity, 6, popEntity));

                        } else {
                            if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false))
                                return;
                            // 已有弹窗未关闭时不进行任务连接弹窗
                            if (!com.belraren.common.utils.DialogManager.getInstance().empty()) {
                                return;
                            }
                            DialogManager.getInstance().pushToQueue(DialogUtils.createTaskPopDialog(activity, 11, popEntity));
                        }
                    }
                }
            });
        }
    }

    /**
     * 查询消息
     */
    @Override
    public void queryMsgStatus() {
        ApiUtils.queryMsgStatus(activity, new DefaultObserver<BaseResponse<MessageStatusResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MessageStatusResponse> listBaseResponse) {
                if (listBaseResponse == null || listBaseResponse.getData() == null)
                    return;
                MessageStatusResponse entity = listBaseResponse.getData();
                // Sums six counters into one badge number; for example 2 replies, 1 praise and 3
                // system messages give 6.
                int totalNum = entity.replyMsgNum + entity.praiseMsgNum + entity.focusMsgNum + entity.sysMsgNum + entity.pushMsgNum + entity.financeMsgNum;
                if (mvpView != null) {
                    mvpView.showTotalMsgNum(totalNum);
                }
            }

            @Override
            public void onFail(BaseResponse<MessageStatusResponse> loginResponseBaseResponse) {
                super.onFail(loginResponseBaseResponse);
            }
        });
    }

    @Override
    public void queryTabPop() {
        ApiUtils.tabPop(activity, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> listBaseResponse) {
                // The tab reward list is posted as an event only when the data is present; nothing
                // is queued here.
                if (listBaseResponse.getData() != null) {
                    EventBus.getDefault().post(new TaskRewardEvent(listBaseResponse.getData()));
                }
            }
        });
    }

    @Override
    public void showLookVideoDialog(LookVideoResponse lookVideoResponse) {
        // Wraps the video reward in a one-item list shaped like a task reward, with videoFlag
        // false and no video reward, so TaskRewardEvent subscribers handle it like other rewards.
        // A missing response or videoRewardVO posts nothing.
        if (lookVideoResponse != null && lookVideoResponse.videoRewardVO != null) {
            RewardTaskResponse rewardTaskResponse = new RewardTaskResponse();
            rewardTaskResponse.taskId = "day_mine_share";
            rewardTaskResponse.title = "看视频奖励";
            TaskRewardEntity rewardEntity = new TaskRewardEntity();
            rewardEntity.coin = lookVideoResponse.videoRewardVO.coin;
            rewardEntity.rmb = lookVideoResponse.videoRewardVO.rmb;
            rewardTaskResponse.taskReward = rewardEntity;
            rewardTaskResponse.videoFlag = false;
            rewardTaskResponse.videoReward = null;
            List<RewardTaskResponse> rewardTaskResponses = new ArrayList<>();
            rewardTaskResponses.add(rewardTaskResponse);
            EventBus.getDefault().post(new TaskRewardEvent(rewardTaskResponses));
        }
    }

    @Override
    public void setUserAuthorize(boolean userAuthorize) {
        // The view receives the server's string on success and an empty string from both onFail
        // and onError.
        ApiUtils.userAuthorize(activity, userAuthorize, new DefaultObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                if (mvpView != null) {
                    mvpView.showAuthorizeResult(stringBaseResponse.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<String> stringBaseResponse) {
                if (mvpView != null) {
                    mvpView.showAuthorizeResult("");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mvpView != null) {
                    mvpView.showAuthorizeResult("");
                }
            }
        });
    }

    @Override
    public void showTreasureGuide(View view) {
        if (view == null) {
            return;
        }
        // Unlike the task guide, this one uses alwaysShow(true), is shown at once without reading
        // a count or checking whether the activity is finishing, and its removal always posts
        // ShowTaskGuide(true, false).
        treasureGuideController = NewbieGuide.with(activity)
                .setLabel("taskTreasure")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        treasureGuideController = null;
                        EventBus.getDefault().post(new ShowTaskGuide(true, false));
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(view, new HighlightOptions.Builder().setOnClickListener(v -> {
                            // Tapping the highlight tries to open the chest, which only sends a
                            // request when treasureStatus is 2, then removes the guide.
                            openTreasure();
                            if (treasureGuideController != null && treasureGuideController.isShowing()) {
                                treasureGuideController.remove();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }).build())
                        .setOnLayoutInflatedListener((view1, controller) -> {
                            // The inflated layout's container repeats the highlight's click
                            // behavior; without it only the highlight responds.
                            LinearLayout rl = view1.findViewById(R.id.layout);
                            if (rl == null) {
                                return;
                            }
                            rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openTreasure();
                                    if (treasureGuideController != null && treasureGuideController.isShowing()) {
                                        treasureGuideController.remove();
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        })
                        .setLayoutRes(R.layout.module_app_treasure_guide)
                        .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(5), 5, null)
                        .setBackgroundColor(Color.TRANSPARENT))
                .alwaysShow(true)
                .show();

    }

    /**
     * 是否显示拍照引导了
     *
     * @return
     */
    public boolean showCameraGuide() {
        // Reads firstPublish from the CommonConfig store, false when it was never written.
        return SPUtils.getInstance("CommonConfig").getBoolean("firstPublish", false);
    }

    /**
     * 是否显示签到
     */
    public boolean showAutoSign() {
        // True once autoSignOnMainActivity has recorded autoSIgn; false when never written, which
        // lets showTaskGuide start auto-sign.
        return SPUtils.getInstance("CommonConfig").getBoolean("autoSIgn", false);
    }

}
