/*
 * Runs a full-screen reward dialog that shows the daily sign-in result first and then works
 * through a queue of task rewards, with rewarded-video, banner, native and interstitial ads around
 * it. A caller sets data with setSignData or showDialog and then calls show. Under plan 27B, show
 * opens an interstitial first, and showSignPage builds the sign view from signData. Each reward
 * view runs a three-second countdown before the close icon appears, and dismiss pops the head of
 * taskList and renders the next task until the queue is empty. A finished video calls
 * requestLookVideo, which may insert more tasks, and a checkbox adds or removes seven daily
 * calendar reminders.
 */
package com.belraren.common.dialog;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.adapter.SignCashListAdapter;
import com.belraren.common.adapter.SignListAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.calendar.CalendarEvent;
import com.belraren.common.calendar.CalendarProviderManager;
import com.belraren.common.constants.AppConstant;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.custom.utils.SoundPoolUtil;
import com.belraren.custom.widget.SquareProcessView;
import com.belraren.custom.widget.textview.RandomTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.SignListDate;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardVO;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹框  加上双倍签到奖励
 */
public class TaskSignDialog extends BaseDialog {

    /**
     * These public values are the same codes that the mode field holds and that showTask,
     * onViewClicked and requestLookVideo branch on; callers pass them to setSignData or
     * showDialog.
     */
    public static final int OPEN_TREASURE = 3;
    public static final int SIGN = 1;
    public static final int TASK_FINISH = 5;
    public static final int TASK_INTERACT_AD = 7;

    @BindView(R2.id.ivCloseDialog)
    ImageView ivCloseDialog;
    @BindView(R2.id.llDouble)
    LinearLayout llDouble;
    @BindView(R2.id.btn_double_reward_sing)
    RandomTextView btnDoubleRewardSing;
    @BindView(R2.id.ivRewardUnit)
    ImageView ivRewardUnit;
    @BindView(R2.id.tv_rewardNum)
    TextView tvRewardNum;
    @BindView(R2.id.ivRewardUnitPlanB)
    ImageView ivRewardUnitPlanB;
    @BindView(R2.id.tvRewardNumPlanB)
    TextView tvRewardNumPlanB;
    @BindView(R2.id.btn_double_reward)
    TextView btnDoubleReward;
    @BindView(R2.id.tv_taskName)
    TextView tvTaskName;
    @BindView(R2.id.tv_close_count)
    TextView tvCloseCount;

    @BindView(R2.id.animView)
    LottieAnimationView animView;

    @BindView(R2.id.iv_video)
    ImageView ivVideo;

    @BindView(R2.id.rv_sign_list)
    RecyclerView rvSignList;
    @BindView(R2.id.rv_cash_list)
    RecyclerView rvCashList;
    @BindView(R2.id.rv_cash_list_plan_b)
    RecyclerView rvCashListPlanB;
    @BindView(R2.id.cbRemind)
    CheckBox cbRemind;
    @BindView(R2.id.animVideAD)
    LottieAnimationView animVideAD;

    @BindView(R2.id.rl_sign_list)
    FrameLayout rlSignList;
    @BindView(R2.id.ll_reward)
    LinearLayout llReward;
    @BindView(R2.id.rl_reward)
    RelativeLayout rlReward;

    @BindView(R2.id.sqare_process)
    SquareProcessView sqareProcess;
    @BindView(R2.id.sqare_process_plan_b)
    SquareProcessView sqareProcessPlanB;
    @BindView(R2.id.tv_reward_text_one)
    TextView tvRewardTextOne;
    @BindView(R2.id.tv_reward_text_two)
    TextView tvRewardTextTwo;
    @BindView(R2.id.llDoubleSign)
    LinearLayout llDoubleSign;

    @BindView(R2.id.ll_sign_tomorrow_tip)
    LinearLayout llSignTomorrowTip;

    @BindView(R2.id.rl_content_dialog)
    RelativeLayout rlContentDialog;
    @BindView(R2.id.animBurstOpen)
    LottieAnimationView animBurstOpen;

    @BindView(R2.id.tv_remind)
    TextView tvRemind;

    @BindView(R2.id.bb_ad_fl_root)
    BBNativeAdContainer bbAdFlRoot;


    //签到打工
    @BindView(R2.id.ad_fl_ad)
    FrameLayout adFlad;
    @BindView(R2.id.ad_tv_des)
    TextView adTvDes;

    @BindView(R2.id.ad_tv_button)
    TextView adTvButton;

    @BindView(R2.id.ad_fl_container)
    BBNativeAdContainer adFlContainer;

    @BindView(R2.id.ad_tv_gold)
    TextView adTvGold;
    @BindView(R2.id.fl_ad_click_buttom)
    FrameLayout fl_ad_click_buttom;
    @BindView(R2.id.fl_container_banner)
    FrameLayout flContainerBanner;
    @BindView(R2.id.fl_container_banner_26b)
    FrameLayout flContainerBanner26B;
    @BindView(R2.id.ll_reward_plan_b)
    LinearLayout llRewardPlanB;
    @BindView(R2.id.ll_reward_plan_c)
    LinearLayout llRewardPlanC;
    @BindView(R2.id.tv_reward_plan_c)
    TextView tvRewardPlanC;
    @BindView(R2.id.iv_reward_unit_plan_c)
    ImageView ivRewardUnitPlanC;
    @BindView(R2.id.tv_reward_num_plan_c)
    TextView tvRewardNumPlanC;
    @BindView(R2.id.iv_sign_warn_reward)
    ImageView ivSignWarnReward;
    @BindView(R2.id.tv_sign_warn_reward)
    TextView tvSignWarnReward;

    /**
     * Queue of rewards still to show, with the head on screen. dismiss removes index 0 and renders
     * the new head, and requestLookVideo inserts flagged follow-up tasks at index 1. It must be
     * non-null before dismiss or requestLookVideo reads it; showSignDialog and showDialog both
     * assign it.
     */
    private List<RewardTaskResponse> taskList;
    /**
     * Task most recently passed to showTask. The llDouble click reads its taskId and taskRecordId
     * for the video request, and the banner listeners report its taskId outside mode 1.
     * requestLookVideo re-adds it when the queue is empty.
     */
    private RewardTaskResponse currentTask;
    private SignCashListAdapter cashAdapter;
    private SignCashListAdapter cashAdapterPlanB;
    private SignListAdapter signAdapter;
    private Context context;
    /**
     * Set only by setSignData. refreshDoubleReward, refreshTaskReward (when there is no video
     * reward), updateCloseCount, requestLookVideo and showVideoReward all read its fields
     * directly, so it must be set before any task is shown.
     */
    private DaySignResponse signData;

    /**
     * Lottie asset names passed to setAnimation. signDay is used in mode 1, the two box files for
     * task rewards, burstOpen for the burst layer, and adStrip behind the banner.
     */
    private String signDayAnimPath = "icon_dialog_sign_day.json";

    private String moneyBoxAnimPath = "icon_dialog_box_money.json";
    private String openBoxAnimPath = "icon_dialog_box_open.json";
    private String burstOpenAnimPath = "icon_dialog_burst_open.json";
    private String adStripAnimPath = "icon_dialog_ad_color_strip.json";
    /**
     * dismiss sets this to 5 before it renders the next queued task, so every task after the first
     * is drawn in the task-reward layout.
     */
    private int mode = 1;//1签到 3宝箱领取 5任务 7插屏转化广告

    private boolean needRefresh = false;//是否需要刷新页面

    //广告场景（任务id）
    private String adScene = "";

    //首次展示标记
    private boolean firstShow = false;

    /**
     * Base time for the calendar reminders: reminder i starts i whole days after this value. It is
     * 0 when the server sends no signTime.
     */
    private long signTimeMillis;
    /**
     * Appended to the reminder description text in addCalendarReminders.
     */
    private String signUrl;
    private VideoRewardVO videoReward;

    /**
     * Only when this is true and plan 11 is 11C can refreshSignData switch to the milestone layout
     * of refreshSignPlanB.
     */
    private boolean signFlag;
    private OnSignWarnSwitchListener switchListener;

    /**
     * Reports the current checkbox state to the new listener at once, so the caller learns the
     * initial reminder state without waiting for a toggle. cbRemind is already bound by the
     * constructor, so it can be read here. The method returns this for chaining.
     */
    public TaskSignDialog setOnSignSwitch(OnSignWarnSwitchListener switchListener) {
        this.switchListener = switchListener;
        if (this.switchListener != null) {
            this.switchListener.onSwitch(cbRemind.isChecked());
        }
        return this;
    }

    /**
     * Receives every change of the reminder checkbox, both user toggles and the programmatic
     * setChecked calls from queryRemindState and the dialogs.
     */
    public interface OnSignWarnSwitchListener {
        void onSwitch(boolean isOpen);
    }

    /**
     * init must run first because it binds the views that loadBannerAd writes to. The banner
     * container depends on plan 26. firstShow makes the next showSignDialog draw the sign-in
     * result instead of the head of taskList.
     */
    public TaskSignDialog(Context context) {
        super(context, R.style.dialog_with_alpha_anim);
        this.context = context;
        this.init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        //26PLan的AB测试
        if ("26B".equals(TaskUtils.get26PLan())) {
            loadBannerAd(flContainerBanner26B);
        } else {
            loadBannerAd(flContainerBanner);
        }
        firstShow = true;
    }

    /**
     * Inflates the layout and binds views through ButterKnife. Both cash lists use 4-column grids
     * with separate adapters, and the daily sign list uses a 6-column grid. The scale animation on
     * llDouble starts here, before any data is set.
     */
    private void init() {
        setContentView(R.layout.module_task_dialog_double_sign_video);
        ButterKnife.bind(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, 4);
        cashAdapter = new SignCashListAdapter();
        cashAdapterPlanB = new SignCashListAdapter();
        rvCashList.setLayoutManager(layoutManager);
        rvCashListPlanB.setLayoutManager(layoutManager2);
        rvCashList.setAdapter(cashAdapter);
        rvCashListPlanB.setAdapter(cashAdapterPlanB);


        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 6);
        rvSignList.setLayoutManager(layoutManager1);
        signAdapter = new SignListAdapter();
        rvSignList.setAdapter(signAdapter);

        // The animation is started on the button even while it is hidden; it runs whenever
        // llDouble is made visible later.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_ad_bottom);
        llDouble.startAnimation(animation);

        // Called after the views are bound because it reads and sets cbRemind.
        initRemindListener();
    }

    /**
     * The checkbox is set from the calendar before the listener is attached, so this initial
     * setChecked does not reach switchListener. The listener forwards the state, whether a user or
     * code changed it, and logs the click.
     */
    private void initRemindListener() {
        cbRemind.setChecked(isRemindAdded());
        cbRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (TaskSignDialog.this.switchListener != null) {
                    TaskSignDialog.this.switchListener.onSwitch(isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Immersive fullscreen flags are applied again on every start, so the system bars are hidden
     * again each time the dialog comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The window is forced to match the parent in both dimensions, so the layout itself places the
     * content and gravity only affects the window attributes. dimAmount sets how dark the area
     * behind it is.
     */
    @Override
    public void setGravity(int gravity, float dimAmount) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = gravity;
        layoutParams.dimAmount = dimAmount;
        window.setAttributes(layoutParams);
    }

    /**
     * Handles close icons, both video buttons and the reminder checkbox. By the time the click
     * arrives, a CheckBox has already toggled its own checked state, which is why the permission
     * and dialog paths set it back explicitly.
     */
    @OnClick({R2.id.ivCloseDialog, R2.id.llDouble, R2.id.ad_iv_close, R2.id.llDoubleSign, R2.id.cbRemind})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivCloseDialog) {
            this.dismiss();
        } else if (view.getId() == R.id.llDouble) {
            // Clicks within 3000 ms of the previous accepted one are dropped, so one tap cannot
            // load two reward videos.
            if (!DoubleUtils.isFastDoubleClick(3000L)) {
                // The confirm label is set by showVideoReward once the reward has been paid
                // without the overlay ad; then the button only closes the dialog.
                if (btnDoubleReward.getText().equals("确定")) {
                    this.dismiss();
                } else {
                    // Sign-in uses the fixed scene day_sign with an empty record id. Other modes
                    // need currentTask, and nothing happens when it is null.
                    if (mode == 1) {
                        loadRewardVideo("day_sign", "");
                    } else {
                        if (currentTask != null) {
                            loadRewardVideo(currentTask.taskId, currentTask.taskRecordId);
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.llDoubleSign) {
            // llDoubleSign is shown only by refreshDoubleReward, which runs only in mode 1, so
            // this branch does nothing in other modes.
            if (!DoubleUtils.isFastDoubleClick(3000L)) {
                if (btnDoubleReward.getText().equals("确定")) {
                    this.dismiss();
                } else {
                    if (mode == 1) {
                        loadRewardVideo("day_sign", "");
                    }
                }
            }

        } else if (view.getId() == R.id.ad_iv_close) {
            this.dismiss();
        } else if (view.getId() == R.id.cbRemind) {
            // With calendar permission, an existing reminder asks for confirmation before removal,
            // and a missing one adds seven events. The return skips the permission request below.
            if (PermissionUtils.isGranted(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
                if (isRemindAdded()) {
                    showCloseRemindDialog();
                } else {
                    addCalendarReminders();
                }
                return;
            }
            // After a grant, any events already in the calendar are deleted first. The state is
            // then checked again in onDeleteSucc; if none remain, reminders are added.
            PermissionHelper.requestCalendar(new PermissionHelper.OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    if (isRemindAdded()) {
                        deleteCalendarEvents(false, new OnDeleteListener() {
                            @Override
                            public void onDeleteSucc() {
                                if (isRemindAdded()) {
                                    showCloseRemindDialog();
                                } else {
                                    addCalendarReminders();
                                }
                            }
                        });
                    } else {
                        addCalendarReminders();
                    }
                }
            }, new PermissionHelper.OnPermissionDeniedListener() {
                @Override
                public void onPermissionDenied() {
                    // Puts the checkbox back to the real calendar state, undoing the toggle that
                    // the click made; without permission isRemindAdded returns false.
                    cbRemind.setChecked(isRemindAdded());
                }
            });
        }
    }

    /**
     * Under plan 27B the sign page is not shown here; loadInsertScreenAd shows it when the
     * interstitial closes or fails. Other plans show it at once.
     */
    @Override
    public void show() {
        //27Plan的AB测试，签到弹窗，广告先。
        if (TextUtils.equals("27B", TaskUtils.get27PLan())) {
            //转化广告上报dialog场景数据
            loadInsertScreenAd("day_sign");
        } else {
            showSignPage();
        }

    }

    /**
     * Reports the page view and tracking URL once, then renders. Reached from show directly or
     * from the interstitial callbacks.
     */
    private void showSignPage() {
        // A queued task shown after a close is already on screen and rendered; the sign page is
        // not built over it again.
        if (isShowing()) {
            return;
        }
        super.show();
        PMReportEventUtils.setViewStackExit0(-1, "t_day_sign");
        TractUtil.getInstance().addTrackUrl("WholeTrasnsDialogDate",context);
        showSignDialog();
    }

    /**
     * Stores data only; nothing is drawn until show. mode chooses the layout, and signFlag allows
     * the 11C milestone layout. Returns this for chaining.
     */
    public TaskSignDialog setSignData(int mode, DaySignResponse signData, boolean signFlag) {
        this.mode = mode;
        this.signData = signData;
        this.signFlag = signFlag;
        return this;
    }



    /**
     * Nothing is drawn when signData is null. A missing taskReward list becomes an empty queue so
     * that later size checks and inserts work. A synthetic RewardTaskResponse copies the sign
     * fields so the sign result can use showTask.
     */
    public void showSignDialog() {
        if (signData == null) {
            return;
        }
        if (signData.taskReward != null) {
            taskList = signData.taskReward;
        } else {
            taskList = new ArrayList<>();
        }
        RewardTaskResponse rewardTaskResponse = new RewardTaskResponse();
        rewardTaskResponse.coin = signData.coin;
        rewardTaskResponse.videoCoin = signData.videoCoin;
        rewardTaskResponse.signStatus = signData.signStatus;
        rewardTaskResponse.leftSecond = signData.leftSecond;
        rewardTaskResponse.tomorrowCoin = signData.tomorrowCoin;
        rewardTaskResponse.sumCoin = signData.sumCoin;
        rewardTaskResponse.money = signData.money;
        // An empty button name falls back to the details label, and the same fallback is used
        // again after a video reward in requestLookVideo.
        rewardTaskResponse.buttonName = TextUtils.isEmpty(signData.buttonName) ? "查看详情" : signData.buttonName;
        int completeNum = signData.completeNum;
        String title = "今日签到成功";
        // serialDays of 3 gives the title 连签3日成功, while 1 or less keeps the default. A completeNum
        // above 1 replaces either title with 领取成功.
        if (signData.serialDays > 1) {
            title = "连签" + signData.serialDays + "日成功";
        }
        rewardTaskResponse.title = completeNum > 1 ? "领取成功" : title;
        // The first call draws the synthetic sign result and clears the flag. Later calls draw the
        // head of taskList and draw nothing when the queue is empty.
        if (firstShow) {
            //首次展示签到结果
            showTask(rewardTaskResponse, false);
            firstShow = false;
        } else {
            if (taskList.size() > 0) {
                showTask(taskList.get(0), false);
            }
        }
        // The day lists and the reminder base time are refreshed on every call, whichever reward
        // was drawn above.
        refreshSignData(signData.signStatusVoList, signData.serialDays, signData.signTime, signData.signUrl, signFlag);
    }

    /**
     * Picks the layout and stores the reminder inputs. Only plan 11C with signFlag and a streak
     * from 6 to 29 days uses the milestone layout; every other case uses the grid lists. It ends
     * with a calendar query that syncs the checkbox.
     */
    private void refreshSignData(List<SignListDate> sign11List, int days, String signTime, String signUrl, boolean signFlag) {

        //11PLan的AB测试：连续签到6-29天时改造UI
        if (TextUtils.equals(TaskUtils.get11PLan(), "11C") && signFlag) {
            if (days > 5 && days < 30) {
                refreshSignPlanB(sign11List, days);
            } else {
                refreshCashList(sign11List, days);
            }
        } else {
            refreshCashList(sign11List, days);
        }

        this.signUrl = signUrl;
        // signTime is parsed with TimeUtils' default pattern; an empty value leaves the base at 0.
        this.signTimeMillis = TextUtils.isEmpty(signTime) ? 0 : TimeUtils.string2Millis(signTime);
        //初始化拉取一次日历
        queryRemindState(false);
    }

    /**
     * Milestone layout: hides the plan-B views, the grids and the progress bar, and shows the
     * plan-C line with the next 7/14/21/30-day target and its cash value. It repeats the 6–29
     * range check itself and falls back to refreshCashList outside it.
     */
    private void refreshSignPlanB(List<SignListDate> list, int days) {

        llRewardPlanB.setVisibility(View.GONE);
        ivRewardUnitPlanB.setVisibility(View.GONE);
        tvRewardNumPlanB.setVisibility(View.GONE);
        rvCashListPlanB.setVisibility(View.GONE);
        sqareProcessPlanB.setVisibility(View.GONE);


        llReward.setVisibility(View.VISIBLE);
        ivRewardUnit.setVisibility(View.VISIBLE);
        tvRewardNum.setVisibility(View.VISIBLE);
        sqareProcess.setVisibility(View.GONE);
        rvCashList.setVisibility(View.GONE);
        rvSignList.setVisibility(View.GONE);

        llRewardPlanC.setVisibility(View.VISIBLE);
        tvRewardPlanC.setVisibility(View.VISIBLE);
        ivRewardUnitPlanC.setVisibility(View.VISIBLE);
        tvRewardNumPlanC.setVisibility(View.VISIBLE);

        // The reward block moves down to 100 dp with a translucent background; refreshCashList
        // sets 70 dp and its own drawable, so each layout fully resets what the other changed.
        RelativeLayout.LayoutParams ll_reward_layoutParams = (RelativeLayout.LayoutParams) llReward.getLayoutParams();
        ll_reward_layoutParams.setMargins(0, SizeUtils.dp2px(100), 0, 0);
        llReward.setLayoutParams(ll_reward_layoutParams);
        llReward.setBackground(context.getResources().getDrawable(R.color.translucent_background));

        //距下一个7/14/21/30天奖励的提示
        SpannableString rewardStr = null;
        SignListDate signDate = null;
        if (days > 5 && days < 30) {
            if (days == 6) {

                rewardStr = new SpannableString("连续签到7日可领取");
                // Indices 4 to 6 of the day-6 text cover the characters 7日, which are coloured
                // red.
                rewardStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF26B59")),
                        4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                signDate = findSignDate(list, 7);
            } else if (days < 14) {
                // The prefix 再连续签到 has five characters, so the span starts at 5 and covers the
                // number plus one more character. For days 10, daySub is "4" and the span 5 to 7
                // colours 4天. The 21 and 30 branches below use the same arithmetic.
                String daySub = String.valueOf(14 - days);
                rewardStr = new SpannableString("再连续签到" + daySub + "天领取");
                rewardStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F26B59")),
                        5, 5 + daySub.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                signDate = findSignDate(list, 14);
            } else if (days < 21) {
                String daySub = String.valueOf(21 - days);
                rewardStr = new SpannableString("再连续签到" + daySub + "天领取");
                rewardStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F26B59")),
                        5, 5 + daySub.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                signDate = findSignDate(list, 21);
            } else if (days < 30) {
                String daySub = String.valueOf(30 - days);
                rewardStr = new SpannableString("再连续签到" + daySub + "天领取");
                rewardStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F26B59")),
                        5, 5 + daySub.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                signDate = findSignDate(list, 30);
            }

            if (rewardStr != null) {
                tvRewardPlanC.setText(rewardStr);
            }

            // findSignDate returns null when the list has no entry for that day, and then the
            // amount text keeps its old value. The amount is rmb divided by 100 with the yuan
            // suffix.
            if (signDate != null && signDate.videoTaskReward != null) {
                tvRewardNumPlanC.setText("+" + String.valueOf(signDate.videoTaskReward.rmb / 100) + "元");
            }
        } else {
            refreshCashList(list, days);
        }

    }

    /**
     * Linear scan that returns the first entry whose day equals the given number, or null. The
     * list must not be null.
     */
    private SignListDate findSignDate(List<SignListDate> list, int day) {
        SignListDate signDate = null;
        for (SignListDate date : list) {
            if (date.day == day) {
                signDate = date;
                break;
            }
        }
        return signDate;
    }

    /**
     * Default layout: shows the reward row, progress bar, cash grid and daily grid, and hides the
     * plan-B and plan-C views. It splits the server list into days 1–6 for the daily grid and the
     * milestone days for the cash grid.
     */
    private void refreshCashList(List<SignListDate> sign11List, int days) {

        llRewardPlanB.setVisibility(View.GONE);
        ivRewardUnitPlanB.setVisibility(View.GONE);
        tvRewardNumPlanB.setVisibility(View.GONE);
        rvCashListPlanB.setVisibility(View.GONE);
        sqareProcessPlanB.setVisibility(View.GONE);


        llReward.setVisibility(View.VISIBLE);
        ivRewardUnit.setVisibility(View.VISIBLE);
        tvRewardNum.setVisibility(View.VISIBLE);
        sqareProcess.setVisibility(View.VISIBLE);
        rvCashList.setVisibility(View.VISIBLE);
        rvSignList.setVisibility(View.VISIBLE);

        llRewardPlanC.setVisibility(View.GONE);
        tvRewardPlanC.setVisibility(View.GONE);
        ivRewardUnitPlanC.setVisibility(View.GONE);
        tvRewardNumPlanC.setVisibility(View.GONE);

        RelativeLayout.LayoutParams ll_reward_layoutParams = (RelativeLayout.LayoutParams) llReward.getLayoutParams();
        ll_reward_layoutParams.setMargins(0, SizeUtils.dp2px(70), 0, 0);
        llReward.setLayoutParams(ll_reward_layoutParams);
        llReward.setBackground(context.getResources().getDrawable(R.drawable.shape_22_color_ffefd5));

        //前6天的签到列表
        List<SignListDate> signList = new ArrayList<>();
        // Entries with day below 7 go to the 6-column grid in their server order, so a list
        // holding days 1–30 gives six items.
        for (int i = 0; i < sign11List.size(); i++) {
            if (sign11List.get(i).day < 7) {
                signList.add(sign11List.get(i));
            }
        }

        //7/14/21/30天的现金奖励，倒序
        List<SignListDate> cashList = new ArrayList<>();
        // Walking from the end means that, for a list sorted by day, the cash grid gets 30, 21,
        // 14, 7.
        for (int i = sign11List.size(); i > 0; i--) {
            if (sign11List.get(i - 1).day == 7 || sign11List.get(i - 1).day == 14
                    || sign11List.get(i - 1).day == 21 || sign11List.get(i - 1).day == 30) {
                cashList.add(sign11List.get(i - 1));
            }
        }

        rlSignList.setVisibility(View.VISIBLE);
        cashAdapter.replaceData(cashList);
        int itemWidth = (DensityUtil.getDeviceWidthPixels(context) - DensityUtil.dp2px(32) * 2 - DensityUtil.dp2px(17) * 2 - DensityUtil.dp2px(34) * 6) / 5;
        rvSignList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
            }
        });
        signAdapter.replaceData(signList);
        // The progress bar receives the raw streak length, for example 10 for a ten-day streak.
        sqareProcess.setCurrentPogress(days);
    }

    /**
     * Entry point for task rewards without sign data. The list becomes the queue and must not be
     * null. Its head is shown with isRefresh true, which also opens the dialog, and an empty list
     * shows nothing.
     */
    public void showDialog(int mode, List<RewardTaskResponse> taskList) {
        this.mode = mode;
        this.taskList = taskList;
        if (taskList.size() > 0) {
            showTask(taskList.get(0), true);

        }
    }

    /**
     * Draws one reward and restarts the close countdown. Mode 1 draws the sign animation and the
     * double-reward buttons. Modes 5 and 7 hide the sign list and draw the task and video rewards.
     * Any other mode only sets the title.
     */
    private void showTask(RewardTaskResponse response, boolean isRefresh) {
        currentTask = response;
        // The same animView is reused for every queued reward, so old repeat listeners are removed
        // first; otherwise several frame-range listeners would run on each repeat.
        animView.removeAllAnimatorListeners();
        //爆炸色块
        playBurstAnimation();
        llDoubleSign.setVisibility(View.GONE);
        if (mode == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();
            layoutParams.height = ADSizeUtils.dp2px(220);
            animView.setLayoutParams(layoutParams);
            animView.setAnimation(signDayAnimPath);
            animView.setRepeatCount(LottieDrawable.INFINITE);
            animView.playAnimation();
            refreshDoubleReward(response);
            animView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                // After the first full pass, each repeat limits playback to frames 24 to 48 and
                // plays again, so the intro plays once and the tail loops.
                @Override
                public void onAnimationRepeat(Animator animation) {
                    animView.setMinAndMaxFrame(24, 48);
                    animView.playAnimation();
                }
            });
        } else if (mode == 5) {//宝箱任务全部完成后，显示出来
            // The sign list and tomorrow tip stay hidden for every later task because dismiss
            // switches mode to 5.
            rlSignList.setVisibility(View.GONE);
            llSignTomorrowTip.setVisibility(View.GONE);
            refreshTaskReward(response.taskReward, response.videoReward, this.mode);
        } else if (mode == 7) {
            rlSignList.setVisibility(View.GONE);
            llSignTomorrowTip.setVisibility(View.GONE);
            refreshTaskReward(response.taskReward, response.videoReward, this.mode);
        }
        // The close icon stays hidden until onCountdownFinish; only the countdown text shows
        // meanwhile.
        tvCloseCount.setVisibility(View.VISIBLE);
        ivCloseDialog.setVisibility(View.GONE);
        tvTaskName.setText(response.title);
        tvTaskName.setVisibility(TextUtils.isEmpty(response.title) ? View.GONE : View.VISIBLE);
        if (isRefresh) {
            // This goes through the overridden show(), so under 27B an interstitial also shows
            // over a queued task.
            this.show();
        }
        //语音提示
        SoundPoolUtil.getInstance().play(1);
        // Three seconds produce the texts 3, 2, 1 and 0 before the close icon appears.
        startCountdown(3);
    }

    /**
     * Sign-in view: the warn-reward badge, the sign coins and the pulsing number on the
     * double-sign button. signStyle "2" shows the video cash in yuan, and any other style shows
     * the coin multiplier. Without the needed reward data it falls back to the plain button
     * labelled buttonName. The bottom ad click strip is visible only when that plain label matches
     * buttonName.
     */
    private void refreshDoubleReward(RewardTaskResponse response) {
        // A missing signWarnReward or zero coin hides only the icon; the text view keeps whatever
        // it had.
        if (signData.signWarnReward != null && signData.signWarnReward.coin != 0) {
            tvSignWarnReward.setText("+" + signData.signWarnReward.coin);
        } else {
            ivSignWarnReward.setVisibility(View.GONE);
        }
        ivRewardUnit.setImageResource(R.drawable.icon_task_gold_24);
        tvRewardNum.setText(String.format("+%s", response.coin));
        ivRewardUnitPlanB.setImageResource(R.drawable.icon_task_gold_24);
        tvRewardNumPlanB.setText(String.format("+%s", response.coin));
        llDoubleSign.setVisibility(View.VISIBLE);
        llDouble.setVisibility(View.GONE);
        btnDoubleRewardSing.setTextColor(context.getResources().getColor(R.color.color_ffeb69));
        if (!TextUtils.isEmpty(signData.signStyle) && signData.signStyle.equals("2")) {
            //按元显示
            tvRewardTextOne.setText("看广告领");
            tvRewardTextTwo.setText("元");
            // The rmb value is divided by 100 before display. A missing or non-positive value
            // switches to the plain button.
            if (signData.videoTaskReward != null && signData.videoTaskReward.rmb > 0) {
                btnDoubleRewardSing.setText("" + signData.videoTaskReward.rmb / 100);
                btnDoubleRewardSing.setPianyilian(0);
                btnDoubleRewardSing.start();
            } else {
                llDouble.setVisibility(View.VISIBLE);
                llDoubleSign.setVisibility(View.GONE);
                btnDoubleReward.setText(signData.buttonName);
            }
        } else {//倍数
            if (signData.signTaskReward != null && signData.videoTaskReward != null && signData.signTaskReward.coin > 0) {
                tvRewardTextOne.setText("看广告领");
                tvRewardTextTwo.setText("倍金币");
                // Both operands are int and so is num, so the division truncates: 300 video coins
                // over 100 sign coins shows 3, and 250 over 100 shows 2. The check above that the
                // sign coin is above 0 keeps the divisor non-zero.
                int num = signData.videoTaskReward.coin / signData.signTaskReward.coin;
                btnDoubleRewardSing.setText("" + num);
                btnDoubleRewardSing.setPianyilian(0);
                btnDoubleRewardSing.start();
            } else {
                llDouble.setVisibility(View.VISIBLE);
                llDoubleSign.setVisibility(View.GONE);
                btnDoubleReward.setText(signData.buttonName);
            }
        }
        //视频领取按钮
        fl_ad_click_buttom.setVisibility(btnDoubleReward.getText().equals(signData.buttonName) ? View.VISIBLE : View.GONE);

    }

    /**
     * Acts only in mode 7: it shows the coins from the videoReward field, or hides the amount
     * views when that is null or zero. It always starts the open-box animation with the tail loop
     * from frame 25. Other modes leave the views as the caller set them.
     */
    private void refreshVideoReward(int mode) {
        if (mode == 7) {
            if (videoReward != null && videoReward.coin > 0) {
                llReward.setVisibility(View.VISIBLE);
                tvRewardNum.setVisibility(View.VISIBLE);
                ivRewardUnit.setVisibility(View.VISIBLE);
                tvRewardNumPlanB.setVisibility(View.VISIBLE);
                ivRewardUnitPlanB.setVisibility(View.VISIBLE);
                ivRewardUnit.setImageResource(R.drawable.icon_task_gold_24);
                tvRewardNum.setText(String.format("+%s", videoReward.coin));
                ivRewardUnitPlanB.setImageResource(R.drawable.icon_task_gold_24);
                tvRewardNumPlanB.setText(String.format("+%s", videoReward.coin));
            } else {
                tvRewardNum.setVisibility(View.GONE);
                ivRewardUnit.setVisibility(View.GONE);
                tvRewardNumPlanB.setVisibility(View.GONE);
                ivRewardUnitPlanB.setVisibility(View.GONE);
            }
            //宝盒动画
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();
            layoutParams.height = ADSizeUtils.dp2px(220);
            animView.setLayoutParams(layoutParams);
            animView.setAnimation(openBoxAnimPath);
            animView.setRepeatCount(LottieDrawable.INFINITE);
            animView.playAnimation();
            animView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animView.setMinAndMaxFrame(25, 48);
                    animView.playAnimation();
                }
            });
        }

    }

    /**
     * Task view: the task reward sets the amount and box animation, and the video reward sets the
     * button text. A null task reward hides the amounts and hands off to refreshVideoReward.
     */
    private void refreshTaskReward(TaskRewardEntity taskRewardResponse, VideoRewardEntity videoRewardResponse, int mode) {

        if (taskRewardResponse == null) {
            tvRewardNum.setVisibility(View.GONE);
            ivRewardUnit.setVisibility(View.GONE);
            tvRewardNumPlanB.setVisibility(View.GONE);
            ivRewardUnitPlanB.setVisibility(View.GONE);
            refreshVideoReward(mode);
        } else {
            llReward.setVisibility(View.VISIBLE);
            tvRewardNum.setVisibility(View.VISIBLE);
            ivRewardUnit.setVisibility(View.VISIBLE);
            tvRewardNumPlanB.setVisibility(View.VISIBLE);
            ivRewardUnitPlanB.setVisibility(View.VISIBLE);
            // Coins take priority over cash. The cash branch updates only the primary amount
            // views, and with neither value above 0 no animation is set.
            if (taskRewardResponse.coin > 0) {
                ivRewardUnit.setImageResource(R.drawable.icon_task_gold_24);
                tvRewardNum.setText(String.format("+%s", taskRewardResponse.coin));
                ivRewardUnitPlanB.setImageResource(R.drawable.icon_task_gold_24);
                tvRewardNumPlanB.setText(String.format("+%s", taskRewardResponse.coin));
                //宝盒动画
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();
                layoutParams.height = ADSizeUtils.dp2px(220);
                animView.setLayoutParams(layoutParams);
                animView.setAnimation(openBoxAnimPath);
                animView.setRepeatCount(LottieDrawable.INFINITE);
                animView.playAnimation();
                animView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        animView.setMinAndMaxFrame(25, 48);
                        animView.playAnimation();
                    }
                });
            } else if (taskRewardResponse.rmb > 0) {
                // rmb is divided by 100.00 before formatting, so 150 is passed to
                // StringUtil.formatDouble as 1.5.
                ivRewardUnit.setImageResource(R.drawable.icon_task_cash);
                tvRewardNum.setText(String.format("+%s元", StringUtil.formatDouble(taskRewardResponse.rmb / 100.00)));
                //宝盒动画
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animView.getLayoutParams();
                layoutParams.height = ADSizeUtils.dp2px(220);
                animView.setLayoutParams(layoutParams);
                animView.setAnimation(moneyBoxAnimPath);
                animView.setRepeatCount(LottieDrawable.INFINITE);
                animView.playAnimation();
                animView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        animView.setMinAndMaxFrame(24, 48);
                        animView.playAnimation();
                    }
                });
            }
        }
        // Coins win over cash for the button text. When both are 0 the button keeps its previous
        // text, and the video icon keeps its previous visibility.
        if (videoRewardResponse != null) {
            if (videoRewardResponse.coin > 0) {
                btnDoubleReward.setText(String.format("看视频再领%s金币", videoRewardResponse.coin));
                ivVideo.setVisibility(View.VISIBLE);
            } else if (videoRewardResponse.rmb > 0) {
                btnDoubleReward.setText(String.format("看视频再领%s元", StringUtil.formatDouble(videoRewardResponse.rmb / 100.00)));
                ivVideo.setVisibility(View.VISIBLE);
            }
        } else {
            // With no video reward the button falls back to buttonName and the ad click strip is
            // shown, which reads signData and so needs setSignData.
            ivVideo.setVisibility(View.GONE);
            btnDoubleReward.setText(signData.buttonName);
            fl_ad_click_buttom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Emits 0 to seconds at one-second steps, with the first value at once. For 3 the text runs 3,
     * 2, 1, 0, followed by completion. Ticks are timed on the io scheduler and the views change on
     * the main thread. The subscription is handed to add, and each call starts a new countdown
     * without stopping earlier ones.
     */
    private void startCountdown(long seconds) {
        add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(aLong -> {
                    // Sound 2 plays on the second tick, one second in; sound 1 was played by
                    // showTask.
                    if (aLong == 1) {
                        SoundPoolUtil.getInstance().play(2);
                    }
                    return String.format("%s s 后可关闭", seconds - aLong);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCloseCount, TaskSignDialog::onCountdownError, this::onCountdownFinish));
    }

    /**
     * Errors from the countdown are consumed here, so the close icon does not appear in that case.
     */
    private static void onCountdownError(Throwable throwable) throws Exception {
    }

    /**
     * While the button shows buttonName, llDouble is disabled on every tick so that it cannot be
     * used until the countdown ends.
     */
    private void updateCloseCount(String msg) throws Exception {
        tvCloseCount.setText(msg);
        if (btnDoubleReward.getText().equals(signData.buttonName)) {
            llDouble.setEnabled(false);
        }
    }

    /**
     * Replaces the countdown text with the close icon and enables llDouble again. Under plan 27C
     * an interstitial is then loaded for the scene of the last video.
     */
    private void onCountdownFinish() throws Exception {
        tvCloseCount.setVisibility(View.GONE);
        ivCloseDialog.setVisibility(View.VISIBLE);
        llDouble.setEnabled(true);
        if (TextUtils.equals(TaskUtils.get27PLan(), "27C")) {
            //以上一步广告的场景加载插屏广告
            loadInsertScreenAd(adScene);
        }
    }

    /**
     * Closing pops the current reward. If any remain, the dialog stays open and renders the next
     * one through showDialog. Only when the queue is empty does it really close, post the refresh
     * events and, under plan 27A with DialogManager's permission, load an interstitial.
     */
    @Override
    public void dismiss() {
        // The mode must be 5 before showDialog runs, so the next queued item is drawn as a task
        // reward even if the first was the sign-in.
        mode = 5;
        if (taskList != null && taskList.size() > 0) {
            taskList.remove(0);
        }
        // showDialog receives the same list, so the next head is drawn in place and show only
        // re-runs its guards.
        if (taskList != null && taskList.size() > 0) {
            showDialog(mode, taskList);
        } else {
            if (mode == 5) {
                EventBus.getDefault().post(new FreshEvent(8));
            }
            super.dismiss();
            EventBus.getDefault().post(new BaseEvent<>(49));
            //以上一步广告的场景加载插屏广告
            if (DialogManager.getInstance().canShow() && TextUtils.equals("27A", TaskUtils.get27PLan())) {
                // adScene is the task id of the last video request, or empty when no video was
                // watched.
                loadInsertScreenAd(adScene);
            }
        }

    }

    /**
     * Claims the video reward on the server after a rewarded ad closes. adScene is recorded for
     * later ad reports. The success handler updates the view by mode and queues any follow-up
     * tasks. It has no error override, so a failed request leaves the view as it was.
     */
    private void requestLookVideo(String taskId, String dayOrRecord) {
        adScene = taskId;
        // The context is cast to RxAppCompatActivity, so the dialog must be created with such an
        // activity for this call to work.
        ApiUtils.taskLookVideo((RxAppCompatActivity) context, taskId, dayOrRecord, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> result) {
                // Posted on each success before the mode-specific updates.
                EventBus.getDefault().post(new BaseFragmentEvent<>(19));
                // For sign-in the reward is shown, the title becomes 领取成功, and the plain button
                // returns with buttonName or the details label.
                if (mode == 1) {
                    showVideoReward(result.getData().videoRewardVO);
                    tvTaskName.setText("领取成功");

                    llDouble.setVisibility(View.VISIBLE);
                    llDoubleSign.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(signData.buttonName)) {
                        btnDoubleReward.setText(signData.buttonName);
                    } else {
                        btnDoubleReward.setText("查看详情");
                    }
                    fl_ad_click_buttom.setVisibility(View.VISIBLE);

                } else if (mode == 3) {
                    showVideoReward(result.getData().videoRewardVO);
                } else if (mode == 5) {
                    showVideoReward(result.getData().videoRewardVO);
                } else if (mode == 7) {
                    // Mode 7 does not display the reward; it closes the current item at once
                    // through dismiss, which may show the next queued one.
                    needRefresh = true;
                    TaskSignDialog.this.dismiss();
                }
                if (result.getData().taskReward != null && result.getData().taskReward.size() > 0 && result.getData().taskReward.get(0).videoFlag) {
                    // Reward tasks flagged videoFlag are inserted at index 1, so they show right
                    // after the current task when it closes. An empty queue first takes the task
                    // on screen, which that close removes.
                    if (taskList.isEmpty()) {
                        taskList.add(currentTask);
                    }
                    taskList.addAll(1, result.getData().taskReward);
                }
            }
        });
    }

    //看完视频后再显示广告
    private void showVideoReward(VideoRewardVO videoRewardVO) {
        // Shown after a paid video. When the sp_ad_mantle_flag preference is true a native ad
        // overlay is loaded, and the button reads buttonName; otherwise the button gets the
        // confirm label, which makes the next llDouble tap close. The countdown restarts before
        // the amounts are updated.
        if (SPUtils.getInstance().getBoolean("sp_ad_mantle_flag")) {
            adFlContainer.setVisibility(View.VISIBLE);
            if (videoRewardVO != null && videoRewardVO.coin > 0) {
                adTvGold.setText("奖励" + videoRewardVO.coin);
            }
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adTvButton);
            clickViews.add(adFlad);
            loadNativeAdInto(adFlad, adFlContainer, clickViews);
            btnDoubleReward.setText(signData.buttonName);
            fl_ad_click_buttom.setVisibility(View.VISIBLE);
        } else {
            // onViewClicked compares the button text with this same label to decide that a tap
            // should close the dialog.
            btnDoubleReward.setText("确定");
            fl_ad_click_buttom.setVisibility(View.GONE);
        }
        tvCloseCount.setVisibility(View.VISIBLE);
        ivCloseDialog.setVisibility(View.GONE);
        startCountdown(3);

        // A null reward still leaves the new button state and countdown; only the amounts and the
        // video icon stay unchanged.
        if (videoRewardVO == null) {
            return;
        }
        if (videoRewardVO.coin > 0) {
            ivRewardUnit.setImageResource(R.drawable.icon_task_gold_24);
            tvRewardNum.setText(String.format("+%s", videoRewardVO.coin));
            ivRewardUnitPlanB.setImageResource(R.drawable.icon_task_gold_24);
            tvRewardNumPlanB.setText(String.format("+%s", videoRewardVO.coin));
        } else if (videoRewardVO.rmb > 0) {
            ivRewardUnit.setImageResource(R.drawable.icon_task_cash);
            tvRewardNum.setText(String.format("+%s元", StringUtil.formatDouble(videoRewardVO.rmb / 100.00)));
            ivRewardUnitPlanB.setImageResource(R.drawable.icon_task_cash);
            tvRewardNumPlanB.setText(String.format("+%s元", StringUtil.formatDouble(videoRewardVO.rmb / 100.00)));
        }
        ivVideo.setVisibility(View.GONE);
    }


    //激励视频广告
    private void loadRewardVideo(String taskId, String id) {
        // The scene is set before loading, so exposure and click reports, and the interstitial
        // loaded later, use this task id.
        adScene = taskId;

        BBAdSLot slot = new BBAdSLot.Builder()
                .setAdPid("1026")
                .build();
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(context);
        // The view stack is recorded under t_ plus the task id before the load starts.
        PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
        adNative.loadRewardVideoAd(slot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load closes the current item through dismiss, which may show the next
                // queued reward.
                TaskSignDialog.this.dismiss();
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {
                ToastUtils.showShort(context.getResources().getString(R.string.text_look_video_ad_tips));
            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                // The reward is requested here, when the ad closes; onVideoComplete and
                // onRewardVerify do nothing. The close report is sent first and the finish report
                // after the request starts.
                reportAdClose();
                //关闭时发放奖励
                requestLookVideo(taskId, id);
                PMReportEventUtils.reportFinishAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {

            }
        });
    }

    /**
     * Loads one self-rendered native ad into the given container, sized at 1280:720. Under plan
     * 26B it is full screen width and the strip animation is hidden. Otherwise it is inset by 32
     * dp per side and the strip animation is sized beneath it. When the ad arrives the strip
     * animation starts.
     */
    private void loadBannerAd(FrameLayout container) {
        float adWidth;
        float adHeight;
        RelativeLayout.LayoutParams animVideoADLayout = (RelativeLayout.LayoutParams) animVideAD.getLayoutParams();
        // At 1080 px wide, 26B gives 1080 by 607 after the int cast.
        if ("26B".equals(TaskUtils.get26PLan())) {
            //广告宽度
            adWidth = ADSizeUtils.getScreenWidth(getActivity());
            //广告高度
            adHeight = adWidth * 720f / 1280f;

            animVideAD.setVisibility(View.GONE);
            flContainerBanner.setVisibility(View.GONE);
            flContainerBanner26B.setVisibility(View.VISIBLE);
        } else {
            // At 1080 px wide with dp2px(32) at 96 px, the width is 888 and the height 499 after
            // the cast.
            adWidth = ADSizeUtils.getScreenWidth(getActivity()) - ADSizeUtils.dp2px(32) * 2;
            adHeight = adWidth * 720f / 1280f;

            flContainerBanner26B.setVisibility(View.GONE);
            flContainerBanner.setVisibility(View.VISIBLE);
            // The strip is the screen width minus 21 dp per side at 16:9; 954 px gives 954 × 9 /
            // 16 = 536.
            animVideoADLayout.height = (ScreenUtils.getScreenWidth() - ADSizeUtils.dp2px(21) * 2) * 9 / 16;
            animVideAD.setLayoutParams(animVideoADLayout);
        }
        //设置clickViews
        List<View> clickViews = new ArrayList<>();
        // These views, from the reward row to both grids, are passed to the slot as its clickable
        // views along with the ad container.
        clickViews.add(rlReward);
        clickViews.add(bbAdFlRoot);
        clickViews.add(rlContentDialog);
        clickViews.add(fl_ad_click_buttom);
        clickViews.add(rvCashListPlanB);
        clickViews.add(rvCashList);
        clickViews.add(rvSignList);

        BBAdSLot bbSplashAd = null;
        bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1019")
                .setWidth((int) adWidth)
                .setHeight((int) adHeight)
                .setLoadDataCount(1)
                .setSelfRendering(true)
                .setClickableViews(clickViews)
                .setAdContainer(bbAdFlRoot)
                .setAdVidew(container)
                .build();

        // The ad object is created from getActivity while the slot is sized from the screen.
        BBAdNative nativeAd = BBAdSdk.getAdManager().createAdNative(getActivity());

        BBAdSLot finalBbSplashAd = bbSplashAd;
        nativeAd.loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> list) {
                // An empty or null list skips the view and listener setup, but the strip animation
                // below still starts.
                if (list != null && list.size() > 0) {
                    //取其中最后一个
                    BBNativeAd nativeAd = list.get(list.size() - 1);
                    View adView = nativeAd.getNativeView();
                    if (adView != null) {
                        // This branch runs only when the slot does not report self-rendering; this
                        // slot was built with setSelfRendering(true).
                        if (!finalBbSplashAd.isSelfRendering()) {
                            //非自渲染时，把SDK返回的广告View放进容器
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeAllViews();
                            }
                            if (adView.getParent() == null) {
                                container.removeAllViews();
                                container.addView(adView);
                            }
                        }
                    }

                    nativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            // The reported scene follows the state at the time of the event:
                            // day_sign in mode 1, otherwise the current task id, or empty when
                            // there is none.
                            String taskId = mode == 1 ? "day_sign" : currentTask != null ? currentTask.taskId : "";
                            PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
                        }

                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            String taskId = mode == 1 ? "day_sign" : currentTask != null ? currentTask.taskId : "";
                            PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
                            PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdTimeOver() {

                        }
                    });
                }

                //播放广告色带动画
                playAdStripAnimation();
            }
        });
    }

    /**
     * Sends an ad-close report to the server and ignores the result.
     */
    private void reportAdClose() {
        ApiUtils.adReport(context, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> t) {
            }
        });
    }


    /**
     * Called on the main thread after the signed events have been deleted and a new state query
     * has started.
     */
    public interface OnDeleteListener {
        void onDeleteSucc();
    }

    /**
     * Plays the burst layer once for each showTask call. Old listeners are removed first, since
     * the same view is reused for every queued reward.
     */
    private void playBurstAnimation() {
        animBurstOpen.removeAllAnimatorListeners();
        animBurstOpen.setAnimation(burstOpenAnimPath);
        // A repeat count of 1 plays the burst twice in total.
        animBurstOpen.setRepeatCount(1);
        animBurstOpen.playAnimation();
        animBurstOpen.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Starts the looping strip behind the banner after a native ad load. Old listeners are cleared
     * first because the method can run more than once.
     */
    private void playAdStripAnimation() {
        animVideAD.removeAllAnimatorListeners();
        animVideAD.setAnimation(adStripAnimPath);
        animVideAD.setRepeatCount(LottieDrawable.INFINITE);
        animVideAD.playAnimation();
        animVideAD.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 提醒我签到
     */
    private void addCalendarReminders(){
        // The event location comes from the saved province setting, with 中国 as the default.
        String locationStr = SPUtils.getInstance("CommonConfig").getString("province", "中国");
        long startTime;
        int successNum = 0;
        // Adds one event per day for the next seven days, using i from 1 to 7.
        for(int i = 1; i < 8; i ++){
            // One day is 86,400,000 ms, so the largest offset is 604,800,000 for i = 7, which
            // still fits in int before it is added to the long. Each event lasts ten minutes from
            // its start.
            startTime = signTimeMillis +  (i * 24 * 60 * 60 * 1000);
            CalendarEvent calendarEvent = new CalendarEvent(
                    AppConstant.SIGN_EVENT_TITLE,
                    AppConstant.SIGN_EVENT_DESC + this.signUrl,
                    locationStr,
                    startTime,
                    startTime + 10 * 60 * 1000,
                    5,
                    null);
            // A result of 0 counts as a success; any other result skips the count.
            if(CalendarProviderManager.addCalendarEvent(context,calendarEvent) != 0){
                continue;
            }
            successNum ++;
            // The click report and success toast are sent only when all seven events were added,
            // as successNum reaches 7 on the last pass.
            if(successNum > 6){
                PMReportEventUtils.reportButtonClick(context,"day_sign","signRemind");
                ToastUtils.showShort(AppConstant.SIGN_EVENT_SUC);
            }
        }
        //添加后拉取一次日历
        queryRemindState(false);
    }

    /**
     * 删除之前添加的提醒
     * @param showToast 是否弹吐司
     */
    private void deleteCalendarEvents(boolean showToast, OnDeleteListener listener) {
        // Queries the reminder events on an io thread and deletes them on the main thread. The
        // state is then queried again, with the closed toast if asked for, and the listener is
        // called. A null query result skips the deletion and does not call the listener.
        final Context context = this.context;
        add(Observable.create(emitter -> {
            List<CalendarEvent> events = CalendarProviderManager.queryAccountEvent(context
                    , CalendarProviderManager.obtainCalendarAccountID(context)
                    , AppConstant.SIGN_EVENT_TITLE);
            emitter.onNext(events);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The result comes from Observable<Object>, so it is cast back to the event
                    // list here.
                    if (result != null) {
                        List<CalendarEvent> eventList = (List<CalendarEvent>) result;
                        for (CalendarEvent calendarEvent : eventList) {
                            CalendarProviderManager.deleteCalendarEvent(context,calendarEvent.getId());
                        }
                        queryRemindState(showToast);
                        if (listener != null) {
                            listener.onDeleteSucc();
                        }
                    }
                }, TaskSignDialog::onDeleteError));
    }

    /**
     * Failures in the query or deletion are consumed here, so the listener is not called.
     */
    private static void onDeleteError(Throwable throwable) throws Exception {
    }

    /**
     * Syncs the checkbox with whether the reminder title exists in the app's calendar account.
     * Without calendar permission it is unchecked at once; otherwise the query runs on io and the
     * result is applied on the main thread.
     */
    private void queryRemindState(boolean showToast) {
        if (PermissionUtils.isGranted(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            add(Observable.create(emitter -> emitter.onNext(CalendarProviderManager.isEventAlreadyExist(context
                    , CalendarProviderManager.obtainCalendarAccountID(context)
                    , AppConstant.SIGN_EVENT_TITLE)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(retCode -> {
                        // setChecked reaches the change listener, so switchListener hears every
                        // state that this query finds.
                        cbRemind.setChecked((Boolean) retCode);
                        if (showToast && !(Boolean) retCode) {
                            ToastUtils.showShort("已关闭提醒");
                        }
                    }, TaskSignDialog::onRemindQueryError));
        }else {
            // Without permission the checkbox is always cleared, even if events exist from an
            // earlier grant.
            cbRemind.setChecked(false);
        }
    }

    /**
     * Runs the calendar query on the calling thread and returns false without permission; used for
     * the click decisions that need an answer at once.
     */
    private boolean isRemindAdded() {
        if (PermissionUtils.isGranted(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            return CalendarProviderManager.isEventAlreadyExist(context
                    , CalendarProviderManager.obtainCalendarAccountID(context)
                    , AppConstant.SIGN_EVENT_TITLE);
        }
        return false;
    }

    private static void onRemindQueryError(Throwable throwable) throws Exception {
    }

    /**
     * Asks before removing reminders. The click has already cleared the checkbox, so each choice
     * sets it again or deletes the events.
     */
    private void showCloseRemindDialog() {
        //关闭签到提醒
        new PromptCenterDialog.Builder(context)
                .setDialogTitle("")
                .setCancelOutside(false)
                .setDialogContent("关闭提醒后会错过签到，确定要关闭吗？")
                .setDialogLeftColor(R.color.color_text2)
                .setClickListener(new PromptCenterDialog.DialogClickListener() {
                    @Override
                    public void leftClick() {
                        // Keeping the reminders sets the checkbox back to checked, which the click
                        // had cleared.
                        cbRemind.setChecked(true);
                    }

                    @Override
                    public void rightClick() {
                        // Deleting passes true, so the closed-reminder toast shows once no events
                        // remain.
                        deleteCalendarEvents(true, null);
                    }
                }).build().show();
    }

    /**
     * Loads the native ad for the overlay shown after a video reward. It fills the description
     * text when the ad has one and reports exposure and clicks under the current adScene.
     */
    private void loadNativeAdInto(FrameLayout container, BBNativeAdContainer adNativeContainer, List<View> clickViews) {
        // Same 1280:720 sizing as the inset banner: 888 by 499 on a 1080 px screen at 96 px per 32
        // dp.
        float adWidth = ADSizeUtils.getScreenWidth(context) - ADSizeUtils.dp2px(32) * 2;
        float adHeight = (adWidth * 720f / 1280f);
        BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1018")
                .setWidth((int) adWidth)
                .setHeight((int) adHeight)
                .setSelfRendering(true)
                .setLoadDataCount(1)
                .setClickableViews(clickViews)
                .setAdContainer(adNativeContainer)
                .setAdVidew(container)
                .build();

        BBAdNative nativeAd = BBAdSdk.getAdManager().createAdNative(context);
        nativeAd.loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> list) {
                if (list != null && list.size() > 0) {
                    //取其中最后一个
                    BBNativeAd nativeAd = list.get(list.size() - 1);
                    View adView = nativeAd.getNativeView();
                    if (adView != null) {
                        // Skipped here as well, because this slot is built with
                        // setSelfRendering(true).
                        if (!bbSplashAd.isSelfRendering()) {
                            //非自渲染时，把SDK返回的广告View放进容器
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeAllViews();
                            }
                            if (adView.getParent() == null) {
                                container.removeAllViews();
                                container.addView(adView);
                            }
                        }
                    }

                    // The description keeps the layout default when the ad has no info or empty
                    // text.
                    AdInfoBean adInfo = nativeAd.getAdInfo();
                    if (adInfo != null) {
                        if (!TextUtils.isEmpty(adInfo.getText())) {
                            adTvDes.setText(adInfo.getText());
                        }
                    }

                    nativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(context,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adInfoBean.dataType);
                            // adScene is read when the event fires, so a later video request
                            // changes the scene reported for this ad.
                            PMReportEventUtils.reportExposeAd(context,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adScene);
                        }

                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADClick(context,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(context,String.valueOf(adInfoBean.getSeqId()),adInfoBean.getPid(),adScene);
                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdTimeOver() {

                        }
                    });
                }
            }
        });
    }

    /**
     * bbSdk
     * 加载插屏广告
     */
    private void loadInsertScreenAd(String taskId) {
        // Loads an interstitial reported under the given task id. Under plan 27B both the close
        // and the error callbacks open the sign page, so show always continues to the page whether
        // the ad shows or not.
        BBAdSLot slot = new BBAdSLot.Builder()
                .setAdPid("1030")
                .build();
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(context);
        adNative.loadInsertScreenAD(slot, new BBAdNative.InsertScreenADListener() {
            // Under other plans a failed interstitial does nothing.
            @Override
            public void onError(int code, String message) {
                //27B版本，直接广告失败回到签到页面
                if (TextUtils.equals("27B", TaskUtils.get27PLan())) {
                    showSignPage();
                }
            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                // showSignPage does nothing if the dialog is already showing, so an interstitial
                // closed over an open dialog does not redraw it.
                if (TextUtils.equals("27B", TaskUtils.get27PLan())) {
                    showSignPage();
                }
            }
        });
    }

}
