/*
 * Hosts the main screen: a four-page ViewPager2 of module fragments that only a five-position
 * bottom tab bar can switch, where position 2 opens the publish screen instead of a page. Tab taps
 * flow through onSelectChanged into selectTab, which records the position in currentItem and the
 * static lastSelectedTab, switches the page, updates the treasure box and new-user gift banner,
 * and reports the click. MainPresent does the network, location and guide work and answers through
 * the view methods here. EventBus subscribers and onEvent react to keyed events from other modules
 * to update badges, show reward dialogs, start downloads or log out. initData registers the
 * network listener and onResume the share callback, and onDestroy undoes them, clears caches and
 * resets the auto-sign flag.
 */
package com.telvavex.module_app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.cache.ProxyVideoCacheManager;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.luck.picture.lib.event.ReportEvent;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_app.R;
import com.telvavex.module_app.R2;
import com.telvavex.module_app.adapter.MainPagerAdapter;
import com.telvavex.module_app.contract.MainContract;
import com.telvavex.module_app.present.MainPresent;
import com.telvavex.module_app.receiver.NetWorkStatusChangeReceiver;
import com.telvavex.module_app.widget.MainBottomTabBar;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.base.activity.manager.ActivityStack;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.ReleaseDynamicDialog;
import com.belraren.common.dialog.UpdatePromptDialog;
import com.belraren.common.dialog.UpdateingDialog;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.dynamicservice.DynamicUploadService;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.ChangeThemeEvent;
import com.belraren.common.event.CollectBagEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.HotChannelEvent;
import com.belraren.common.event.LocationDisableEvent;
import com.belraren.common.event.LocationEvent;
import com.belraren.common.event.LocationSucEvent;
import com.belraren.common.event.LoginOutEvent;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.ReleaseRewardEvent;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.event.UpdateEvent;
import com.belraren.common.location.LocationUtils;
import com.belraren.common.mob.share.CommonShareDialog;
import com.belraren.common.providers.IModuleMessageProvider;
import com.belraren.common.providers.IModuleMineProvider;
import com.belraren.common.providers.IModuleSquareProvider;
import com.belraren.common.providers.IModuleTaskProvider;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.BoxCountDownUtils;
import com.belraren.common.utils.DialogManager;
import com.belraren.common.utils.InviteCodeUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TodayFirstLoginUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionUtils;
import com.belraren.common.widget.FloatTreasureBox;
import com.belraren.custom.utils.SoundPoolUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.VersionInfo;
import com.belraren.net.http.response.entity.ShareContent;
import com.belraren.update_app.CheckVersionTool;
import com.belraren.update_app.UpdateAppBean;
import com.belraren.update_app.UpdateService;
import com.belraren.update_app.UpdateTool;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.ui.configs.callback.ShareCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：主页面
 */
public class MainActivity extends BaseUIActivity<MainPresent> implements MainContract.IMainView, NetWorkStatusChangeReceiver.OnNetworkStatusChangedListener, MainBottomTabBar.OnSelectChangedListener, ShareCallback {

    //底部菜单
    @BindView(R2.id.mainTab)
    MainBottomTabBar mainTab;

    //viewpage
    @BindView(R2.id.viewPager2)
    ViewPager2 viewPager2;

    /**
     * Tab-bar position (0 to 4) of the current selection, not the ViewPager2 page index. It is
     * saved in onSaveInstanceState, restored in onCreate, and read by onResume, showTaskGuide,
     * queryNewGift and onTreasureCountdownFinish to tell whether the square tab (0) or task tab
     * (3) is showing.
     */
    private int currentItem = 0;

    /**
     * Page fragments taken from the module providers; the null checks in initView keep existing
     * instances instead of asking the providers again.
     */
    private Fragment squareFragment;
    private Fragment messageFragment;
    private Fragment taskFragment;
    private Fragment mineFragment;

    private MainPagerAdapter pagerAdapter;

    /**
     * Progress dialog of a visible download; it stays null for silent downloads.
     */
    private UpdateingDialog updateingDialog = null;

    /**
     * Static, so it is shared by every MainActivity instance. initData sets it back to -1, so the
     * first selectTab call of each instance never counts as a reselect. getTabPosition exposes it.
     */
    private static int lastSelectedTab = -1;

    /**
     * Read from the newrData intent extra in initData and passed as is to queryNewrTask, so it is
     * null when the extra is absent.
     */
    private ArrayList<TaskListResponse> newTaskList;
    /**
     * Last theme position from ChangeThemeEvent; a value of 1 makes selectTab pass true to
     * switchBg when the square tab is selected.
     */
    private int homeSelectPosition = 0;
    private ReleaseDynamicDialog releaseDynamicDialog;
    @BindView(R2.id.tvNewTips)
    TextView tvNewTips;
    @BindView(R2.id.llNewGift)
    LinearLayout llNewGift;
    @BindView(R2.id.tvBtnName)
    TextView tvBtnName;
    /**
     * giftClosed becomes true once the user closes the gift banner and stays so for this instance,
     * keeping it hidden on later tab switches. treasureVisible is set by the presenter through
     * setTreasureVisiable and gates the treasure box in updateTreasureVisibility.
     */
    private boolean giftClosed, treasureVisible;
    //开启发布首次加入拍摄引导
    @BindView(R2.id.rlCameraGuide)
    RelativeLayout rlCameraGuide;
    @BindView(R2.id.float_treasure_box)
    FloatTreasureBox float_treasure_box;

    /**
     * Filled by MainActivity$$ARouter$$Autowired.inject from ARouter provider routes; initView
     * dereferences them, so they must be set before it runs.
     */
    IModuleSquareProvider squareProvider;
    IModuleMessageProvider messageProvider;
    IModuleTaskProvider taskProvider;
    IModuleMineProvider mineProvider;
    /**
     * Makes onLoginOutEvent run logoutCleanup at most once per instance, however often the event
     * arrives.
     */
    private boolean loggedOut;
    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press always show the toast.
     */
    private long lastBackPressTime;

    @Override
    public int getContentViewId() {
        return R.layout.module_app_activity_main;
    }


    @Override
    public MainPresent ProvidePresent() {
        // Hands the treasure box's counter view to the presenter; if float_treasure_box is not
        // bound yet this throws a NullPointerException.
        return new MainPresent(this, this,float_treasure_box.getTreasureCounter());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the tab before super.onCreate; initData later passes currentItem to
        // mainTab.setSelect, so a recreated activity reopens the saved tab rather than tab 0.
        restoreCurrentItem(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Reset here and again in onDestroy, so each main-screen instance starts with auto-sign
        // marked as not yet done.
        SPUtils.getInstance("CommonConfig").put("autoSIgn",false);//用于记录是否当前登录后已经进行过一次自动签到
        SchemeUtils.goSceneRestoresScheme(MainActivity.this);
        SchemeUtils.goPushAppScheme(MainActivity.this);
    }

    private void restoreCurrentItem(Bundle savedInstanceState) {
        // Only a saved bundle changes currentItem; a fresh start keeps 0, the square tab, and a
        // bundle without the key also yields 0 from getInt.
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("currentItem");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentItem", currentItem);
    }


    /**
     * 注册回调监听
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume so the video SDK's share callback points at this instance;
        // onDestroy unregisters it.
        YLUIConfig.getInstance().registerShareCallBack(MainActivity.this);
        // The message tab (1), the publish position (2) and the sp_hinden_gold flag all skip the
        // guide, sign-in and treasure checks below.
        if(currentItem==1||currentItem==2){
            return;
        }

        if(SPUtils.getInstance().getBoolean("sp_hinden_gold",false)){
            return;
        }

        // After the task guide is finished, the link pop opens when the presenter reports the
        // sign-in done, otherwise a logged-in user gets the auto-sign prompt; before that, the
        // new-user guide variant runs.
        if(TaskUtils.taskGuideFinish()){//首页福利模块引导
            showTaskGuide(true,false);
            //已签到
            if (getPresent().showAutoSign()){
                showLinkPop(true);
            }else {
                //弹出自动签到引导
                if(UserInfoUtil.isLogin()){
                    getPresent().autoSignOnMainActivity(true);
                }
            }
        }else{//新手福利引导
            showTaskGuide(true,true);
        }
        // 67 is the key onEvent answers with queryMsgStatus, so the unread badge is refreshed on
        // each resume that gets this far.
        EventBus.getDefault().post(new BaseEvent<>(67));
        // A counter text containing 00:00 posts the freshTreasure tag, which
        // onMainEvent(MainEvent) answers with queryTreasure.
        if(float_treasure_box.getTreasureCounter().getText().toString().contains("00:00")){
            EventBus.getDefault().post(new MainEvent("freshTreasure"));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so coming back from another app checks the clipboard again; a
        // code found there is passed to bindInviteCode.
        if (hasFocus) {
            InviteCodeUtil.checkInviteCodeInClipboard(getActivity(), this::bindInviteCode);
        }
    }

    private void bindInviteCode(String code) {
        TaskUtils.bindYqCode(getActivity(), code, false);
    }

    @Override
    public void initView() {
        if (squareFragment == null) {
            squareFragment = MainActivity.this.squareProvider.getHomeSquareFragment();
        }

        if (messageFragment == null) {

            messageFragment = messageProvider.getHomeMessageFragment();
        }

        if (taskFragment == null) {
            taskFragment = taskProvider.getHomeTaskFragment();
        }

        if (mineFragment == null) {
            mineFragment = MainActivity.this.mineProvider.getHomeMineFragment();
        }

        // List order fixes the page indices: 0 square, 1 message, 2 task, 3 mine, which is the
        // mapping selectTab uses when turning tab positions into pages.
        List<Fragment> fragMents = new ArrayList<>();
        fragMents.add(squareFragment);
        fragMents.add(messageFragment);
        fragMents.add(taskFragment);
        fragMents.add(mineFragment);

        pagerAdapter = new MainPagerAdapter(MainActivity.this, fragMents);

        viewPager2.setAdapter(pagerAdapter);

        // With four pages, a limit of 3 keeps every page loaded whichever one is current.
        viewPager2.setOffscreenPageLimit(3);

        // Swiping is off, so pages change only through the tab bar and selectTab.
        viewPager2.setUserInputEnabled(false);


        mainTab.setSelectListener(this);

        setTitleBarEnable(false);

        // Location set-up starts here; onDestroy undoes it with destroyLocation and
        // LocationUtils.remove.
        getPresent().initLocation();

        SoundPoolUtil.getInstance().init(this);

    }

    @Override
    public void initData() {

        //默认选中对应页面
        lastSelectedTab = -1;
        mainTab.setSelect(currentItem, false);
        newTaskList = getIntent().getParcelableArrayListExtra("newrData");
        // The presenter learns whether phone-state permission is already granted before the
        // queries below run.
        mPresent.setUserAuthorize(PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE));
        getPresent().queryNewrTask(newTaskList);
        getPresent().wifiAutoUpdate();
        // This activity is the listener for onConnected and onDisconnected; onDestroy unregisters
        // it.
        getPresent().registerNetworkStatusChangedListener(this);
        getPresent().queryAppPop();//获取弹窗信息
        getPresent().queryMsgStatus();//获取消息状态
    }

    public static void setLayoutY(View target, int jl) {
        // The view's layout params must be RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException; jl becomes the top margin in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.topMargin = jl;
    }

    /**
     * 选择当前位置
     *
     * @param position
     */
    private void selectTab(int position) {
        // Reselecting the current tab does not switch pages: on tab 0 it refreshes the treasure
        // and posts key 4, on tab 3 it posts BaseFragmentEvent 19, then returns. Position 2 is
        // exempt, so every tap on publish opens the publish screen again.
        if (lastSelectedTab == position && position != 2) {
            if (lastSelectedTab == 0) {
                getPresent().queryTreasure();
                EventBus.getDefault().post(new BaseEvent<>(4));//广场滚动到上
            }

            if (lastSelectedTab == 3) {
                EventBus.getDefault().post(new BaseFragmentEvent<>(19));//通知刷新红点
            }
            return;
        }

        // Both visibility updates take the tab position, not the page index, and run before the
        // page changes.
        updateTreasureVisibility(position);//宝箱显示逻辑处理
        updateNewGiftVisibility(position);//新人福利显示逻辑处理

        //黑色字体
        setStatusBarFontBlack(true);
        // Tab positions map to pages as 0 to 0, 1 to 1, 3 to 2 and 4 to 3; position 2 has no page
        // and only navigates when UserInfoUtil.isLogin(true) returns true. Any other value skips
        // the switch but still reaches the checks below.
        switch (position) {
            case 0:
                viewPager2.setCurrentItem(0, false);
                PMReportEventUtils.reportBottomNaviClick(this, "广场");
                if (mainTab != null) {
                    // The square tab's background follows the theme from the last
                    // ChangeThemeEvent; the other tabs always pass true.
                    mainTab.switchBg(homeSelectPosition == 1);
                }
                break;
            case 1:
                viewPager2.setCurrentItem(1, false);
                PMReportEventUtils.reportBottomNaviClick(this, "消息");
                if (mainTab != null) {
                    mainTab.switchBg(true);
                }
                break;
            case 2:
                if (UserInfoUtil.isLogin(true)) {
                    ARouter.getInstance().build("/module_square/activity/dynamicPublish").navigation();
                }
                break;
            case 3:
                viewPager2.setCurrentItem(2, false);
                // The task tab is the only one that turns off the black status-bar text set just
                // above.
                setStatusBarFontBlack(false);
                // From this tab the link pop opens only after the taskGuide flag has been stored.
                if (SPUtils.getInstance("CommonConfig").getBoolean("taskGuide")) {
                    //签到弹窗检查是否有自动签到
                    showLinkPop(false);
                }

                PMReportEventUtils.reportBottomNaviClick(this, "任务");
                if (mainTab != null) {
                    mainTab.switchBg(true);
                }
                break;
            case 4:
                viewPager2.setCurrentItem(3, false);
                PMReportEventUtils.reportBottomNaviClick(this, "我的");
                if (mainTab != null) {
                    mainTab.switchBg(true);
                }
                break;
        }

        // lastSelectedTab still holds the previous tab here, so this fires when leaving the square
        // tab, the same event onStop posts while page 0 is showing.
        if (lastSelectedTab == 0) {
            EventBus.getDefault().post(new LocationSucEvent(48));//销毁定位
        }

        // Tab pop-ups are queried only after the task guide is finished, never for publish, and
        // only while the utils DialogManager reports empty.
        if (TaskUtils.taskGuideFinish() && position != 2 && DialogManager.getInstance().empty()) {
            getPresent().queryTabPop();//切换页面获取弹窗
        }
        // Updated last so every check above compares against the previous selection. After a
        // publish tap it becomes 2, so the next tap on any page tab does a full switch even if
        // that page is still showing.
        lastSelectedTab = position;
    }

    @Override
    public void wifiAutoUpdateResult(VersionInfo item) {
        // Version handling happens only on Wi-Fi; on other networks the result is dropped. Old APK
        // cleanup runs first, then CheckVersionTool decides which callback below to call.
        if (NetworkUtils.isWifiConnected()) {
            deleteOldApkIfNeeded();
            UpdateAppBean updateAppBean = new UpdateAppBean()
                    .setCurVersion(item.curVersion)
                    .setMinVersion(item.minVersion)
                    .setNotifyVersion(item.notifyVersion)
                    .setcVersion(item.cVersion)
                    .setContent(item.content)
                    .setUrl(item.url);
            CheckVersionTool.getInstance().handleVerInfo(this, updateAppBean, new CheckVersionTool.OnUpdateInfoCallBack() {
                @Override
                public void forceUpdate(UpdateAppBean update) {
                    // A forced update finishes this activity on the left button and on dismiss, so
                    // the only way to stay is downloading. This DialogManager is the
                    // dialog.manager class, not the utils one used for empty() checks.
                    com.belraren.common.dialog.manager.DialogManager.getInstance().pushToQueue(DialogUtils.createUpdateDialog(MainActivity.this, 17, update,

                            new UpdatePromptDialog.DialogClickListener() {
                                @Override
                                public void leftClick() {
                                    finish();
                                }

                                @Override
                                public void rightClick() {
                                    downloadNewVersion(update.getUrl(), true);
                                }

                            }, new BaseDialog.OnDialogDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }

                            }));

                }

                @Override
                public void promptUpdate(UpdateAppBean update) {
                    // Optional prompts and silent downloads are limited to the first open of the
                    // day as reported by TodayFirstLoginUtils.
                    if (!TodayFirstLoginUtils.isTodayFirstOpen()) {
                        return;
                    }
                    com.belraren.common.dialog.manager.DialogManager.getInstance().pushToQueue(DialogUtils.createUpdateDialog(MainActivity.this, 17, update,

                            new UpdatePromptDialog.DialogClickListener() {
                                @Override
                                public void rightClick() {
                                    downloadNewVersion(update.getUrl(), true);
                                }
                            }, null));

                }

                @Override
                public void hasNewVersionUpdate(UpdateAppBean update) {
                    if (!TodayFirstLoginUtils.isTodayFirstOpen()) {
                        return;
                    }
                    // The silent download is on when sp_auto_download was never stored; it uses
                    // the outer VersionInfo url and shows no progress dialog.
                    if (SPUtils.getInstance().getBoolean("sp_auto_download", true)) {
                        downloadNewVersion(item.url, false);
                    }
                }
            });

        }
    }

    /**
     * 引导赚钱点击
     */
    @Override
    public void taskGuideClick() {
        if (mainTab != null) {
            mainTab.setSelectPoition(3);
        }
    }

    /**
     * 福利引导
     */
    @Override
    public void showTaskGuide(boolean isFirst, boolean isFinish) {
        if (currentItem == 0 && DialogManager.getInstance().empty()) {
            //福利显示引导
            TaskUtils.doSixGuide(isFirst, isFinish);
        }
    }

    @Override
    public void showLinkPop(boolean isFirst) {
        getPresent().queryLinkPop(isFirst);
    }

    @Override
    public void showCameraGuide() {
        //检查是否有首次启动拍摄弹窗
        if (DialogManager.getInstance().empty()) {
            rlCameraGuide.setVisibility(View.VISIBLE);
        }
    }


    private void hideTabsAndGift() {
        mainTab.setSomeThingInvisible();
        llNewGift.setVisibility(View.GONE);
    }

    /**
     * 下载新版本
     *
     * @param showDialog 是否显示下载进度弹窗
     */
    private void downloadNewVersion(String url, boolean showDialog) {
        updateingDialog = null;
        // Progress arrives through onProgress; with showDialog false every callback returns at
        // once, so no UI follows the download here.
        UpdateTool.getInstance().downloadNewVersionInWifi(this, url, showDialog, new UpdateService.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                //是否显示下载弹窗
                if (!showDialog) {
                    return;
                }

                // The dialog is created and queued on the first progress callback. The field is
                // cleared when a download starts, so a later download creates and queues a new
                // instance.
                if (updateingDialog == null) {
                    updateingDialog = new UpdateingDialog.Builder(ActivityManagerUtil.getAppManager().currentActivity()).setDialogTitle("正在更新").build();
                    com.belraren.common.dialog.manager.DialogManager.getInstance().pushToQueue(DialogUtils.createUpdateIngDialog(MainActivity.this, 18, updateingDialog, null));
                }
                if (updateingDialog != null) {
                    // 100 dismisses the dialog instead of setting it: for example 40 moves the bar
                    // to 40, and a later 100 closes it.
                    if (progress == 100) {
                        updateingDialog.dismiss();
                    } else {
                        updateingDialog.setProgress(progress);
                    }
                }
            }
        });
    }

    /**
     * 删除老版本文件
     */
    private void deleteOldApkIfNeeded() {
        // The APK file is deleted whenever the stored marker differs from 1.4.0, and the marker is
        // then written, so the delete runs on the first check after the marker changes and not
        // again while it stays.
        String version = SPUtils.getInstance().getString("sp_app_version", "");
        if (!version.equals("1.4.0")) {
            UpdateTool.getInstance().deleteApkFile(this);
        }
        SPUtils.getInstance().put("sp_app_version", "1.4.0");

    }

    /**
     * 底部导航监听
     *
     * @param position 位置
     * @param isChange 是否改变
     * @return true 切换，false无法切换
     */
    @Override
    public boolean onSelectChanged(int position, boolean isChange) {
        // currentItem is written before selectTab so methods reading it see the new tab; returning
        // true means the tab bar always accepts the selection.
        currentItem = position;
        selectTab(currentItem);
        return true;
    }

    @OnClick({R2.id.float_treasure_box, R2.id.ivCloseGift, R2.id.tvBtnName, R2.id.ivCloseCamera})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.float_treasure_box) {
            // The box opens only when DoubleUtils does not flag the tap as a fast double click
            // within 1500 ms.
            if (!DoubleUtils.isFastDoubleClick(1500)) {
                getPresent().openTreasure();
            }
        } else if (view.getId() == R.id.ivCloseGift) {
            // Remembered so later tab switches keep the banner hidden.
            giftClosed = true;
            llNewGift.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tvBtnName) {

        } else if (view.getId() == R.id.ivCloseCamera) {
            rlCameraGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (viewPager2 != null) {
            //如果当前在广场页面，销毁定位
            if (viewPager2.getCurrentItem() == 0) {
                EventBus.getDefault().post(new LocationSucEvent(48));
            }
        }
    }


    @Override
    public void onDestroy() {
        // With a null presenter the listener and location teardown are skipped, but the cache, SDK
        // and service cleanup below still run.
        if (getPresent() != null) {
            getPresent().unregisterNetworkStatusChangedListener();
            getPresent().destroyLocation();
        }
        /*清除缓存视频*/
        ProxyVideoCacheManager.clearAllCache(MainActivity.this);
        //退出应用清除图片缓存
        StringUtil.clearExternalCache(this);
        //取消视频播放框架 分享反注册
        YLUIConfig.getInstance().unRegisterShareCallBack();

        LocationUtils.remove();
        SoundPoolUtil.getInstance().releaseSoundPool();
        SPUtils.getInstance("CommonConfig").put("autoSIgn",false);//退出应用清除是否当前登录后已经进行过一次自动签到 避免在个人资料进行自动签到
        stopService(new Intent(getApplicationContext(), DynamicUploadService.class));

        super.onDestroy();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For 10001 the one_message_push task completes only if notifications are now enabled. For
        // 10003 location starts only when both the permission and GPS checks pass; a disabled GPS
        // also posts LocationDisableEvent with type 2.
        if (requestCode == 10001) {
            if (NotificationUtils.areNotificationsEnabled()) {
                TaskUtils.TaskFinish(MainActivity.this, "one_message_push", "");
            }
        } else if (requestCode == 10003) {
            if (!LocationUtils.isHasLocationPermiss()) {
                ToastUtils.showShort("请开启定位权限");
            } else if (!LocationUtils.isGpsEnable(this)) {
                ToastUtils.showShort("请开启gps定位服务");
                EventBus.getDefault().post(new LocationDisableEvent(34, 2));
            } else {
                getPresent().startLocation(false);
            }

        }
    }


    /**
     * Time of the last gpsOpen call that passed the permission check, used to throttle repeated
     * calls.
     */
    long lastLocationTime;

    /**
     * gps变化
     *
     * @param isOpen
     */
    @Override
    public void gpsOpen(boolean isOpen) {
        // Closing GPS does nothing here. With permission, a call within 1200 ms of the previous
        // one is ignored, and the timestamp is updated even then, so a burst stays suppressed:
        // calls at 0, 1000 and 2000 ms act only at 0, and the next one acts at 3300 ms. Without a
        // fix the presenter starts location, with one LocationSucEvent 32 is reposted.
        if (isOpen) {
            if (!LocationUtils.isHasLocationPermiss()) {
                ToastUtils.showShort("请开启定位权限");
                EventBus.getDefault().post(new LocationDisableEvent(34, 1));
            } else {
                if (!LocationUtils.hasLocationed()) {
                    if (System.currentTimeMillis() - lastLocationTime > 1200) {
                        getPresent().startLocation(false);
                    }
                    lastLocationTime = System.currentTimeMillis();
                } else if (LocationUtils.hasLocationed()) {
                    if (System.currentTimeMillis() - lastLocationTime > 1200) {
                        EventBus.getDefault().post(new LocationSucEvent(32));
                    }
                    lastLocationTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * 更新宝箱visibility
     *
     * @param postion
     */
    private void updateTreasureVisibility(int postion) {
        // Given a tab position, the box is shown only on tab 3 while treasureVisible is true; with
        // sp_hinden_gold set and treasureVisible true its current visibility is left as is.
        if (treasureVisible) {//当前页 是否可见
            if (!SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
                float_treasure_box.setVisibility(postion == 3 ? View.VISIBLE : View.GONE);
            }
        } else {
            float_treasure_box.setVisibility(View.GONE);
        }
    }

    /**
     * 更新新手礼包显示
     *
     * @param postion
     */
    private void updateNewGiftVisibility(int postion) {
        // With sp_hinden_gold set the banner is never touched here. On tab 0 it shows only for a
        // user who is not logged in and has not closed it; every other tab hides it.
        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) return;
        if (postion == 0) {
            llNewGift.setVisibility(!UserInfoUtil.isLogin() && !giftClosed ? View.VISIBLE : View.GONE);
        } else {
            llNewGift.setVisibility(View.GONE);
        }
    }


    @Override
    public void setTreasureVisiable(boolean isVisiable) {
        this.treasureVisible = isVisiable;
        // Adding 1 turns page 2 into tab 3, the only position on which updateTreasureVisibility
        // shows the box; pages 0, 1 and 3 give 1, 2 and 4 and hide it.
        updateTreasureVisibility(viewPager2.getCurrentItem() + 1);
    }

    @Override
    public void queryNewGift(boolean isShow) {
        // Shown only when the presenter says so, the square tab is selected and sp_hinden_gold is
        // off; the login and giftClosed checks of updateNewGiftVisibility do not apply here.
        llNewGift.setVisibility(isShow && currentItem == 0 && !SPUtils.getInstance().getBoolean("sp_hinden_gold", false) ? View.VISIBLE : View.GONE);
    }


    /**
     * 获取底部导航选中焦点
     *
     * @return
     */
    public static int getTabPosition() {
        // Returns a tab-bar position, where the task page is tab 3, or -1 before the first
        // selection.
        return lastSelectedTab;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The scheme handlers run on every new intent, as in onCreate, before the extras are read.
        SchemeUtils.goSceneRestoresScheme(MainActivity.this);
        SchemeUtils.goPushAppScheme(MainActivity.this);
        if (intent != null) {
            // selectPosition defaults to -1, so an intent without it leaves the tab unchanged.
            int position = intent.getIntExtra("selectPosition", -1);
            if (position >= 0) {
                mainTab.setSelectPoition(position);
            }

            // squarePosition defaults to 1, so any non-null intent without it still posts
            // HotChannelEvent with page 1.
            int pageNum = intent.getIntExtra("squarePosition", 1);
            if (pageNum >= 0) {
                EventBus.getDefault().post(new HotChannelEvent(66, pageNum));
            }

            final boolean isNotice = intent.getBooleanExtra("pushDialog", false);
            if (isNotice) {
                TaskUtils.showOpenPushDialog(this, true);
                return;
            }
        }
    }

    @Override
    public void onDisconnected() {
        // Network changes are ignored while the app is in the background, including the location
        // event in onConnected.
        if (!AppUtils.isAppForeground()) {
            return;
        }
        ToastUtils.showShort(R.string.text_no_network);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        if (!AppUtils.isAppForeground()) {
            return;
        }
        // Only Wi-Fi and 2G to 5G get a toast; any other type shows nothing but still posts the
        // location event below, with true only for Wi-Fi.
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            ToastUtils.showShort(R.string.text_wifi_network);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_5G) {
            ToastUtils.showShort(R.string.text_mobile_network_5g);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            ToastUtils.showShort(R.string.text_mobile_network_4g);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            ToastUtils.showShort(R.string.text_mobile_network_3g);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            ToastUtils.showShort(R.string.text_mobile_network_2g);
        }
        //重新获取定位
        EventBus.getDefault().post(new LocationDisableEvent(35, networkType == NetworkUtils.NetworkType.NETWORK_WIFI));
    }

    /**
     * 显示消息未读数
     *
     * @param count
     */
    @Override
    public void showTotalMsgNum(int count) {
        mainTab.setUnreadMessage(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onUpdateInfo(UpdateEvent event) {
        // Only key 36 starts a download; the event's flag decides whether the progress dialog is
        // shown.
        if (event.getKey() == 36) {
            downloadNewVersion(event.getUrl(), event.isNeedShow());
        }
    }


    /**
     * 自动签到、拍摄引导、宝箱引导及任务引导
     *
     * @param showGuide
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskGuideEvent(ShowTaskGuide showGuide) {
        // The flags are checked in this order and only the first one set acts. The camera guide
        // appears only when the presenter's showCameraGuide returns false, and with no flag set
        // the task guide points at the tab bar's task view.
        if (showGuide.isAutoSign()) {
            getPresent().autoSignOnMainActivity(false);
        } else if (showGuide.isShowCameraGuide()) {
            if (getPresent().showCameraGuide()) return;
            showCameraGuide();
        } else if (showGuide.isShowBoxGuide()) {
            getPresent().showTreasureGuide(float_treasure_box);
        } else {
            getPresent().showTaskGuide(mainTab.getTaskView());
        }
    }

    /**
     * 定位
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onLocaEvent(LocationEvent event) {

        if (event == null) return;

        // Only key 25 is handled; it asks the presenter to request permissions.
        if (event.getKey() == 25) {
            getPresent().requestPermission();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onReleaseRewardEvent(ReleaseRewardEvent event) {

        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) return;
        // A reward list comes first: a dialog already showing gets the new data and a look-video
        // callback that forwards to the presenter, otherwise a new dialog opens. Failing that, a
        // non-empty plain list opens the dialog route with pocket false, and with neither list a
        // publish only shows a toast.
        if (event.getListResponses() != null && event.getListResponses().size() > 0) {
            if (releaseDynamicDialog != null && releaseDynamicDialog.isShowing()) {
                releaseDynamicDialog.setPageData(event.getListResponses());
                releaseDynamicDialog.setLookVideoCallBack(new TaskUtils.LookVideoCallBack() {
                    @Override
                    public void callBack(LookVideoResponse response) {
                        getPresent().showLookVideoDialog(response);
                    }
                });
            } else {
                releaseDynamicDialog = new ReleaseDynamicDialog(MainActivity.this);
                releaseDynamicDialog.showReleaseDialog(event.getListResponses(), event.getDynamicId());
            }
            EventBus.getDefault().post(new BaseFragmentEvent<>(20));
        } else if (event.getList() != null && event.getList().size() > 0) {
            ARouter.getInstance().build("/module_app/activity/dialog")
                    .withParcelableArrayList("object", (ArrayList) event.getList())
                    .withBoolean("pocket", false)
                    .navigation();

        } else {
            if (event.isPublish()) {
                ToastUtils.showShort("发布成功");
            }
        }

        // Runs for every publish event that passed the sp_hinden_gold check, whichever branch ran
        // above, so the first-publish flag is stored and the camera guide hidden.
        if (event.isPublish()) {//成功发布表示完成首次拍摄功能
            SPUtils.getInstance("CommonConfig").put("firstPublish", true);
            rlCameraGuide.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onMainEvent(FreshEvent event) {
        // Key 9 hides the gift banner and refreshes the treasure; other keys are ignored.
        if (event.getKey() == 9) {
            llNewGift.setVisibility(View.GONE);
            getPresent().queryTreasure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onTaskRewardEvent(TaskRewardEvent event) {

        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) return;
        if (event.getList() != null && event.getList().size() > 0) {
            EventBus.getDefault().post(new BaseFragmentEvent<>(20));
            ARouter.getInstance().build("/module_app/activity/dialog")
                    .withParcelableArrayList("object", (ArrayList) event.getList())
                    .withBoolean("pocket", event.isNewPocket())
                    .navigation();
            // Only the first item is checked: it is cast to RewardTaskResponse, which throws if it
            // has another type, and a day_collect_bag task with a reward forwards its coin amount
            // in CollectBagEvent 52.
            if (TextUtils.equals("day_collect_bag", ((RewardTaskResponse) event.getList().get(0)).taskId)) {
                if (((RewardTaskResponse) event.getList().get(0)).taskReward != null)
                    EventBus.getDefault().post(new CollectBagEvent(52, ((RewardTaskResponse) event.getList().get(0)).taskReward.coin));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onMainEvent(MainEvent event) {
        // changePosition reselects through the tab bar with the event's position, freshTreasure
        // and openTreasure go straight to the presenter, and other tags are ignored.
        if (event.getTag().equals("changePosition")) {
            mainTab.setSelect(event.getPosition(), false);
        } else if (event.getTag().equals("freshTreasure")) {
            getPresent().queryTreasure();
        }else if (event.getTag().equals("openTreasure")) {
            getPresent().openTreasure();
        }
    }

    /**
     * 主页广场切换主题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSquareChangeEvent(ChangeThemeEvent event) {
        if (event != null && mainTab != null) {
            // Kept for selectTab, so a later return to the square tab restores this background.
            homeSelectPosition = event.getHomeSelectPosi();
            mainTab.switchBg(homeSelectPosition == 1);
        }
    }


    /**
     * 福利金宝箱倒计时
     */
    @Override
    public void onTreasureCountdownFinish() {
        // The refresh after a finished countdown happens only while the task tab (3) is selected.
        if (currentItem == 3) {
            EventBus.getDefault().post(new MainEvent("freshTreasure"));
        }
    }

    /**
     * 宝箱倒计时持有数据
     */
    @Override
    public void countDonwcountDonwData(String countDonwData) {
        BoxCountDownUtils.setCountDownData(countDonwData);
    }

    @Override
    public void showAuthorizeResult(String plan) {
        // An empty plan is not saved, but handleFirstStart still runs.
        if (!TextUtils.isEmpty(plan)) {
            UserInfoUtil.saveUserInfo("userPlan", plan);
        }
        handleFirstStart();
    }


    @Override
    public void onEvent(BaseEvent event) {
        if (event.getKey() == 2) {
            mainTab.changeToRefresh();
        } else if (event.getKey() == 3) {
            mainTab.changeToOrigin();
        } else if (event.getKey() == 23) {//宝箱动画
            // Key 23 carries an Integer offset and the box's top margin becomes that value plus
            // 80, so 120 gives 200; the box is shown only while page 2 is current and
            // sp_hinden_gold is off.
            setLayoutY(float_treasure_box, ((Integer) event.getData()).intValue() + 80);
            if (!SPUtils.getInstance().getBoolean("sp_hinden_gold", false) && viewPager2.getCurrentItem() == 2) {
                float_treasure_box.setVisibility(View.VISIBLE);
            }

        } else if (event.getKey() == 67) {//查看消息状态
            getPresent().queryMsgStatus();
        } else if (event.getKey() == 57) {//设置消息未读数
            // Key 57 sets the unread count directly; its data must be an Integer.
            mainTab.setUnreadMessage((Integer) event.getData());
        } else if (event.getKey() == 56) {
            // Key 56 subtracts a read count, clamped at zero: with 3 unread and data 5, max(0, -2)
            // gives 0. Nothing changes when the count is already 0.
            int num = mainTab.getUnReadMsgNum();
            if (num > 0) {
                mainTab.setUnreadMessage(Math.max(0, num - ((Integer) event.getData()).intValue()));
            }
        } else if (event.getKey() == 64) {
            int type = ((Integer) event.getData()).intValue();
            // Key 64 sends the logout request with the type as a string; cleanup runs whether the
            // call succeeds or fails, and only success also resets the autoSIgn flag.
            ApiUtils.loginOut(this, type + "", new DefaultObserver<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    logoutCleanup();
                    SPUtils.getInstance("CommonConfig").put("autoSIgn", false);
                }

                @Override
                public void onFail(BaseResponse response) {
                    super.onFail(response);
                    logoutCleanup();
                }
            });
        } else if (event.getKey() == 41) {//金宝箱显示与隐藏
            // Key 41 hides the tab items and gift banner only when sp_hinden_gold is set;
            // otherwise it does nothing.
            if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
                hideTabsAndGift();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(ReportEvent event) {
        // Events without a name are not reported.
        if (!TextUtils.isEmpty(event.getName())) {
            PMReportEventUtils.reportButtonClick(this, "", event.getName());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        if (!loggedOut) {
            loggedOut = true;
            logoutCleanup();
        }
    }

    private void logoutCleanup() {
        Unicorn.logout();
        Unicorn.clearCache();
        PMReportEventUtils.reportButtonClick(MainActivity.this, "", "logout");
        UserInfoUtil.clearUserInfo();
        MobclickAgent.onProfileSignOff();
        // Comes last, after the customer-service session, user info and analytics profile are
        // cleared, and also closes this activity.
        ActivityManagerUtil.getAppManager().finishAllActivity();
    }

    @Override
    public void onShare(Context context, MediaInfo mediaInfo) {
        // Fields come from the SDK's MediaInfo except the logo, which is fixed; the share dialog
        // opens on getActivity().
        ShareContent shareModel = new ShareContent();
        shareModel.shareUrl = mediaInfo.getShare_url();
        shareModel.title = mediaInfo.getTitle();
        shareModel.coverImg = mediaInfo.getImage();
        shareModel.logo = "https://static.example/common/ic_logo@2x.png";
        //开启分享
        CommonShareDialog dialog = new CommonShareDialog(getActivity());
        dialog.show(shareModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on ACTION_DOWN is always consumed. A press more than 2000 ms after the last toast
        // shows the toast again, and one within 2000 ms finishes all activities and kills the
        // process: presses at 0 and 1500 ms exit, presses at 0 and 2500 ms only show the toast
        // twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                ActivityStack.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleFirstStart() {
        boolean isFirstStart = SPUtils.getInstance().getBoolean("sp_app_first_start");
        // The flag is stored before the plan check, so a 9A plan also uses up the first start and
        // nothing below runs again.
        if (isFirstStart) return;
        SPUtils.getInstance().put("sp_app_first_start", true);
        String plan = TaskUtils.get9PLan();
        if (TextUtils.equals(plan, "9A")) {
            return;
        }
        // With phone-state permission granted, the ad SDK is told it may read the device ID;
        // otherwise the auth dialog is queued and today's date is stored as yyyy-MM-dd under
        // sp_app_start_time.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE))//如果有获取手机识别号权限
            BBAdSdk.setPermissionReadDeviceID(true);
        else {//没有就弹窗
            com.belraren.common.dialog.manager.DialogManager.getInstance().pushToQueue(DialogUtils.createAuthDialog(this, 3, ""));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(new Date());
            SPUtils.getInstance().put("sp_app_start_time", format);
        }
    }
}
