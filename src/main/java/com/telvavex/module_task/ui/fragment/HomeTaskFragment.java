/*
 * Drives the task home tab: initView binds the views, starts the presenter queries for sign
 * status, task cards, floating tasks, task lists and long videos, and makes a direct balance
 * request; results come back through the IHomeTaskView callbacks below. Sign-in state flows from
 * querySignStatus into updateSignPanel, which switches between the claim button and a countdown
 * and swaps the pig animations. setLeftTopState caches the DaySignResponse that updateSignTexts
 * reads. Pull-to-refresh, the network-error retry, several EventBus keys and a flag checked in
 * onResume all lead to refreshAllData. The long-video countdown pauses and resumes with the
 * fragment, and scrolling fades in the title bar.
 */
package com.telvavex.module_task.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.SPUtils;
import com.telvavex.module_task.R;
import com.telvavex.module_task.R2;
import com.telvavex.module_task.adapter.LongVideoAdapter;
import com.telvavex.module_task.adapter.TaskCardAdapter;
import com.telvavex.module_task.adapter.TaskShrinkRvAdapter;
import com.telvavex.module_task.contract.HomeTaskContract;
import com.telvavex.module_task.holder.HolderCreatorAd;
import com.telvavex.module_task.holder.TaskBannerHolder;
import com.telvavex.module_task.present.HomeTaskPresent;
import com.telvavex.module_task.ui.widget.RiseNumberTextView;
import com.telvavex.module_task.utils.FloatingTaskUtils;
import com.telvavex.module_task.utils.IconAniUtils;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.NewerPocketDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.widget.TimeCountView;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.RandomTextView;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.FloatTaskResponseV2;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.VideoInventoryResponse;
import com.belraren.net.http.response.entity.BalanceEntity;
import com.belraren.net.http.response.entity.LongVideoReward;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页任务tab
 */
public class HomeTaskFragment extends BaseLazyFragment<HomeTaskPresent> implements NestedScrollView.OnScrollChangeListener, HomeTaskContract.IHomeTaskView,OnRefreshListener {
    /**
     * Rolling number beside the sign panel; startRandomNumAnim fills it with a random value and
     * restarts it 3 seconds after each run completes.
     */
    @BindView(R2.id.rtv)
    RandomTextView rtv;
    /**
     * Shown in place of tvGetNow while the sign reward is still counting down; updateSignPanel
     * makes one of the two visible and hides the other.
     */
    @BindView(R2.id.tvLeftTime)
    TextView tvLeftTime;
    @BindView(R2.id.tvGetNow)
    SuperTextView tvGetNow;//领取金币按钮
    @BindView(R2.id.llReceive)
    LinearLayout llReceive;
    @BindView(R2.id.tvCoinUnit)
    TextView tvCoinUnit;//金币的单位
    @BindView(R2.id.tvMyCoinNum)
    RiseNumberTextView tvMyCoinNum;//金币数量
    @BindView(R2.id.tvMyRmbNum)
    TextView tvMyRmbNum;//人民币数量
    @BindView(R2.id.tvNovice)
    TextView tvNovice;//新手任务
    @BindView(R2.id.rvNovice)
    RecyclerView rvNovice;
    @BindView(R2.id.tvEveryDay)
    TextView tvEveryDay;//每日任务
    @BindView(R2.id.bvNovice)
    View bvNovice;//新用户领取的view
    @BindView(R2.id.rvEveryDay)
    RecyclerView rvEveryDay;
    @BindView(R2.id.tvAdvance)
    TextView tvAdvance;//进阶任务
    @BindView(R2.id.rvAdvance)
    RecyclerView rvAdvance;
    @BindView(R2.id.iv_head)
    CircleImageView ivHead;
    @BindView(R2.id.rl_big_reward)
    LinearLayout rlBigReward;
    @BindView(R2.id.rv_long_video)
    RecyclerView rvLongVideo;
    @BindView(R2.id.time_count)
    TimeCountView timeCount;
    @BindView(R2.id.task_fresh_layout)
    SmartRefreshLayout taskFreshLayout;
    @BindView(R2.id.iv_pig)
    ImageView ivPig;
    @BindView(R2.id.tv_task_sub_title)
    TextView tvTaskSubTitle;
    @BindView(R2.id.tv_task_main_title)
    TextView tvTaskMainTitle;
    @BindView(R2.id.tv_collectingHint)
    TextView tvCollectingHint;
    @BindView(R2.id.animPigView)
    LottieAnimationView animPigView;
    @BindView(R2.id.ll_task_title)
    LinearLayout llTaskTitle;
    @BindView(R2.id.fl_task_card)
    FrameLayout flTaskCard;
    @BindView(R2.id.fl_task_card2)
    FrameLayout flTaskCard2;
    @BindView(R2.id.tv_task_main_coin_num)
    RandomTextView tvTaskMainCoinNum;
    @BindView(R2.id.tv_task_main_coin_num_x)
    TextView tvTaskMainCoinNumX;
    @BindView(R2.id.iv_task_main_coin)
    ImageView ivTaskMainCoin;
    /**
     * Package-visible, like taskBannerContainer, so HomeTaskFragmentNativeAdListener can resize
     * and fill it.
     */
    @BindView(R2.id.taskBanner)
    BannerViewPager<BBNativeAd, TaskBannerHolder> taskBanner;
    @BindView(R2.id.taskIndicator)
    IndicatorView taskIndicator;
    @BindView(R2.id.taskBannerContainer)
    RelativeLayout taskBannerContainer;
    @BindView(R2.id.rv_task_card2)
    RecyclerView rvTaskCard2;
    @BindView(R2.id.tv_signCoins)
    DINBoldTypeFaceTextView tvSignCoins;
    @BindView(R2.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R2.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R2.id.rv_task_card)
    RecyclerView rvTaskCard;

    @BindView(R2.id.tv_total_coin)
    DINBoldTypeFaceTextView tvTotalCoin;//现金总额
    @BindView(R2.id.tv_total_money)
    TextView tvTotalMoney;//余额
    @BindView(R2.id.task_scroll_view)
    NestedScrollView taskScrollView;
    /**
     * Built in setupTaskCardRecycler for whichever grid is active; setTaskActiveList and both card
     * click handlers use it, so that setup has to happen before any card data are delivered.
     */
    TaskCardAdapter taskCardAdapter;
    /**
     * Created on the first non-null long-video list and reused for every later delivery.
     */
    private LongVideoAdapter longVideoAdapter;
    /**
     * Set by event key 20 and consumed once in onResume to rerun refreshAllData.
     */
    private boolean needRefreshOnResume;
    /**
     * Latest response passed to setLeftTopState; updateSignTexts reads its coin and streak values.
     */
    private DaySignResponse daySignResponse;
    /**
     * Holds only the pending 3-second restart of the rolling-number animation, so that restart can
     * be cancelled before a new run begins.
     */
    Handler handler;

    public static HomeTaskFragment newInstance() {
        HomeTaskFragment fragment = new HomeTaskFragment();
        return fragment;
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_task_fragment_home_task;
    }

    @Override
    protected HomeTaskPresent createPresenter() {
        return new HomeTaskPresent(this,this);
    }

    @Override
    public void initView() {
        refreshBalance();          //刷新账户
        getPresent().queryDaySignStatus();//查询签到状态
        getPresent().queryTaskActiveList();//查询任务头部
        // Creates taskCardAdapter, which setTaskActiveList later fills.
        setupTaskCardRecycler();

        // Starts with "0", the same value refreshAllData sends after setFloatTaskV2 has reset the
        // coin index to -1.
        getPresent().queryFloatTask("0");
        setupShrinkRecyclers();

        //查询任务列表网络请求
        getPresent().queryTaskListNew();
        //开启金猪收集动画
        playCollectingPigAnim();
        //查询长视频
        getPresent().getVideoInventory();
        //注册刷新监听事件
        taskFreshLayout.setOnRefreshListener(this);
        // The scroll listener drives the title bar fade in onScrollChange.
        taskScrollView.setOnScrollChangeListener(this);
        loadUserHead();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The long-video countdown pauses here and resumes in onResume, with the same null check
        // in both places.
        if (timeCount!=null) {
            timeCount.pause();
        }
        getPresent().onPause();
    }

    /**
     * 长视频奖励列表，倒计时结束以后重新请求接口
     *
     * @param dataList
     * @param leftSecond
     * @param taskName
     */
    @Override
    public void addBigReward(List<LongVideoReward> dataList, int leftSecond, String taskName) {
        // A null list hides the whole long-video section; an empty list still shows it, with no
        // items.
        if (dataList == null) {
            rlBigReward.setVisibility(View.GONE);
            return;
        } else {
            rlBigReward.setVisibility(View.VISIBLE);
        }
        // The layout manager, adapter and click listener are attached once; later calls only swap
        // the data.
        if (longVideoAdapter == null) {
            rvLongVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvLongVideo.setNestedScrollingEnabled(false);
            longVideoAdapter = new LongVideoAdapter(getActivity());
            rvLongVideo.setAdapter(longVideoAdapter);
            longVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> onLongVideoItemChildClick(adapter, view, position));
        }
        // The countdown and its finish callback are reset on every delivery, so the callback
        // captures this call's leftSecond.
        timeCount.setData(leftSecond, taskName);
        timeCount.setCallBack(() -> onTimeCountFinished(leftSecond));
        longVideoAdapter.replaceData(dataList);
    }

    private void onLongVideoItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Maps the tapped cell (rl1, rl2, rl3) to index 0, 1 or 2 inside the row's own list, while
        // position selects the row; a child with any other id falls back to index 0.
        int postion = 0;
        if (view.getId() == R.id.rl1) {
            postion = 0;
        } else if (view.getId() == R.id.rl2) {
            postion = 1;
        } else if (view.getId() == R.id.rl3) {
            postion = 2;
        }
        VideoInventoryResponse.VideoInventorysBean callBackTiming = ((LongVideoReward) longVideoAdapter.getItem(position)).getList().get(postion);
        // A cell without a collectId has no video to open, so the tap is ignored before anything
        // is reported.
        if (TextUtils.isEmpty(callBackTiming.collectId)) {
            return;
        }
        PMReportEventUtils.reportButtonClick(getActivity(), callBackTiming.taskId, "timeReward");
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideo_id(callBackTiming.collectId);
        mediaInfo.setLike_num(callBackTiming.likeNum);
        mediaInfo.setDuration(callBackTiming.seconds);
        Provider provider = new Provider();
        provider.setId(callBackTiming.provider.id);
        mediaInfo.setProvider(provider);
        // The detail screen receives the media info plus coins, recordId and a begin flag that is
        // true only when rewardFlag equals "BEGIN".
        ARouter.getInstance().build("/module_square/activity/longDetail")
                .withSerializable("data", mediaInfo)
                .withInt("coins", callBackTiming.coins)
                .withString("recordId", callBackTiming.recordId)
                .withBoolean("begin", TextUtils.equals("BEGIN", callBackTiming.rewardFlag))
                .navigation();
    }

    /**
     * leftSecond is the value captured when the timer was set, so a list delivered with 0 seconds
     * left does not request again when its timer finishes.
     */
    private void onTimeCountFinished(int leftSecond) {
        //如果倒计时结束 重新查询
        if (leftSecond > 0) {
            getPresent().getVideoInventory();
        }
    }

    private void loadUserHead() {
        //头像
        String head = UserInfoUtil.getUserInfo("headPic");
        // Without a stored headPic the default avatar stays in place.
        if (!TextUtils.isEmpty(head)) {
            ImageLoaderUtil.loadImageToCircleHeader(head, ivHead);
        }
    }

    /**
     * Sign and status actions ignore a second tap within 1500 ms; the withdraw links navigate
     * without that guard.
     */
    @OnClick({R2.id.tvNoLogin, R2.id.tvGetNow, R2.id.tvLeftTime, R2.id.animPigViewFrame, R2.id.goto_withdraw,
            R2.id.goWithdraw, R2.id.rlGoWithDraw, R2.id.rlLeftTop})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvNoLogin) {
            DoubleUtils.isFastDoubleClick(1500);

        } else if (view.getId() == R.id.tvGetNow) {//点击领取签到
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            getPresent().daySign();

        } else if (view.getId() == R.id.tvLeftTime) {//点击刷新签到状态
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            getPresent().queryDaySignStatus(true);

        } else if (view.getId() == R.id.animPigViewFrame) {
            // The pig frame acts like whichever control is showing: a visible tvGetNow means the
            // reward can be claimed; otherwise it asks for a fresh sign status, as a tap on
            // tvLeftTime does.
            if (tvGetNow.getVisibility() == View.VISIBLE) {
                if (DoubleUtils.isFastDoubleClick(1500)) return;
                getPresent().daySign();
            } else {
                if (DoubleUtils.isFastDoubleClick(1500)) return;
                getPresent().queryDaySignStatus(true);
            }
        } else if (view.getId() == R.id.rlGoWithDraw || view.getId() == R.id.goto_withdraw || view.getId() == R.id.goWithdraw) {
            ARouter.getInstance().build("/module_mine/activity/withdraw").navigation();
        } else if (view.getId() == R.id.rlLeftTop) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            getPresent().queryDaySignStatus(true);
        }
    }


    /**
     * Reads daySignResponse, so within this class it is only reached through setLeftTopState after
     * that field is set.
     */
    private void updateSignTexts(boolean isTomorrowSign) {
        if (!isTomorrowSign) {//未签到
            ivTaskMainCoin.setVisibility(View.GONE);
            tvTaskMainCoinNumX.setVisibility(View.GONE);
            tvTaskMainCoinNum.setVisibility(View.GONE);
            tvTaskMainTitle.setText("点小猪签到");
            tvTaskSubTitle.setText("连签7日领" + daySignResponse.totalSerialSignCoin + "金币");
            // The seven-day subtitle is hidden when the promised total is 0.
            tvTaskSubTitle.setVisibility(daySignResponse.totalSerialSignCoin == 0 ? View.GONE : View.VISIBLE);
        } else {//签到
            ivTaskMainCoin.setVisibility(View.VISIBLE);
            tvTaskMainCoinNumX.setVisibility(View.VISIBLE);
            tvTaskMainCoinNum.setVisibility(View.VISIBLE);
            // The roll is scheduled after the coin views above are made visible, because
            // scheduleCoinNumAnim skips a hidden view.
            scheduleCoinNumAnim();
            //签到金币数
            tvTaskMainTitle.setText("领翻倍金币");
            //连续显示
            if (daySignResponse.serialDays == 6 || daySignResponse.serialDays == 13 || daySignResponse.serialDays == 20 || daySignResponse.serialDays == 29) {
                // On serialDays 6, 13, 20 or 29 the subtitle names the next streak day instead;
                // for example, 6 gives "连签7日领" followed by tomorrowCoin.
                tvTaskSubTitle.setText("连签" + (daySignResponse.serialDays + 1) + "日领" + daySignResponse.tomorrowCoin + "金币");
            } else {
                tvTaskSubTitle.setText("明日签到领" + daySignResponse.tomorrowCoin + "金币");
            }
            tvTaskSubTitle.setVisibility(daySignResponse.tomorrowCoin == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void scheduleCoinNumAnim() {
        if (tvTaskMainCoinNum != null && tvTaskMainCoinNum.getVisibility() != View.GONE) {
            // Waits 500 ms before rolling; startCoinNumAnim rechecks the activity because the
            // fragment may be detached by then.
            new Handler().postDelayed(() -> startCoinNumAnim(), 500);
        }
    }

    private void startCoinNumAnim() {
        if (getActivity() == null || tvTaskMainCoinNum == null) {
            return;
        }
        // Always rolls to the fixed text "2" in white, with offset 0.
        tvTaskMainCoinNum.setTextColor(getActivity().getResources().getColor(com.belraren.common.R.color.white));
        tvTaskMainCoinNum.setText("2");
        tvTaskMainCoinNum.setPianyilian(0);
        tvTaskMainCoinNum.start();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads everything; freshFinish later ends the spinner.
        refreshAllData();
    }

    //刷新所有控件数据
    private void refreshAllData() {
        // Reloads every presenter-backed section; the balance is not part of this and is refreshed
        // separately in onResume and on event key 18.
        getPresent().queryDaySignStatus();
        //获取当前金币索引
        int index = FloatingTaskUtils.getClickCoinIndex();
        // Asks for the float task after the last clicked coin: with the index reset to -1 this
        // sends "0", and after index 2 it sends "3".
        getPresent().queryFloatTask((index + 1) + "");
        getPresent().queryTaskListNew();
        getPresent().queryTaskActiveList();
        getPresent().getVideoInventory();
    }

    /**
     * 关闭按钮后刷新余额
     */
    @Override
    public void queryBalanceAfterClose() {
        refreshBalance();
    }

    /**
     * 设置浮标任务
     */
    @Override
    public void setFloatTaskV2(FloatTaskResponseV2 data) {
        // Resets the clicked-coin index and removes the existing floating tasks before adding the
        // new ones to rlMain, so repeated deliveries do not stack.
        FloatingTaskUtils.setClickCoinIndex(-1);
        FloatingTaskUtils.clearAllTask();
        FloatingTaskUtils.addTaskV2(getActivity(), rlMain, data);
    }

    /**
     * 任务tab条目展示
     *
     * @param taskActiveListResponseList
     */
    @Override
    public void setTaskActiveList(List<TaskActiveListResponse> taskActiveListResponseList) {
        // Both card grids follow the list size even though only one frame is visible; an empty
        // list hides them and leaves the banner margins unchanged.
        rvTaskCard.setVisibility(taskActiveListResponseList.size() > 0 ? View.VISIBLE : View.GONE);
        rvTaskCard2.setVisibility(taskActiveListResponseList.size() > 0 ? View.VISIBLE : View.GONE);
        if (taskActiveListResponseList.size() > 0) {
            //修改广告位外层间隙
            RelativeLayout.LayoutParams lpBanner = (RelativeLayout.LayoutParams) taskBannerContainer.getLayoutParams();
            // The 16dp side margins and 10dp top margin apply only when cards are shown.
            lpBanner.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(10), SizeUtils.dp2px(16), 0);
            taskBannerContainer.setLayoutParams(lpBanner);
        }
        //清空帧动画集合
        IconAniUtils.clear();
        //关联帧动画数据
        IconAniUtils.setUpAniNum(taskActiveListResponseList);
        taskCardAdapter.replaceData(taskActiveListResponseList);
    }

    private void setupTaskCardRecycler() {
        // Plan "25B" shows the second card frame and grid, and any other value shows the first;
        // both use a four-column grid with the same item layout, and nested scrolling is off so
        // the outer NestedScrollView does the scrolling.
        if (TextUtils.equals("25B", TaskUtils.get25PLan())) {
            flTaskCard.setVisibility(View.GONE);
            flTaskCard2.setVisibility(View.VISIBLE);

            rvTaskCard2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            taskCardAdapter = new TaskCardAdapter(R.layout.module_task_item_task_card_type);
            rvTaskCard2.setNestedScrollingEnabled(false);
            rvTaskCard2.setAdapter(taskCardAdapter);
            taskCardAdapter.setOnItemClickListener((adapter, view, position) -> onTaskCard2ItemClick(adapter, view, position));
        } else {
            flTaskCard.setVisibility(View.VISIBLE);
            flTaskCard2.setVisibility(View.GONE);
            rvTaskCard.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            taskCardAdapter = new TaskCardAdapter(R.layout.module_task_item_task_card_type);
            rvTaskCard.setNestedScrollingEnabled(false);
            rvTaskCard.setAdapter(taskCardAdapter);
            taskCardAdapter.setOnItemClickListener((adapter, view, position) -> onTaskCardItemClick(adapter, view, position));
        }
    }


    /**
     * Cards without an appScheme do nothing; otherwise the scheme opens after a 1500 ms double-tap
     * check.
     */
    private void onTaskCard2ItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskActiveListResponse response = taskCardAdapter.getItem(position);
        if (!TextUtils.isEmpty(response.appScheme)) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            SchemeUtils.goScheme(getActivity(), response.appScheme, true);
        }
    }

    /**
     * Same behaviour as onTaskCard2ItemClick, for the first card grid.
     */
    private void onTaskCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskActiveListResponse response = taskCardAdapter.getItem(position);
        if (!TextUtils.isEmpty(response.appScheme)) {
            if (DoubleUtils.isFastDoubleClick(1500)) return;
            SchemeUtils.goScheme(getActivity(), response.appScheme, true);
        }
    }

    @Override
    public void showGuide(boolean openSign, int leftSeconds, int nextSignDay, int nextSignCoin, int continueSignDays) {
        // The guide dialog is queued in DialogManager rather than shown directly; its callbacks
        // send sign and status requests back through the presenter.
        DialogManager.getInstance().pushToQueue(DialogUtils.createFirstGuideDialog(getActivity(), 16, openSign, leftSeconds,
                nextSignDay, nextSignCoin, continueSignDays, new FirstShowTaskDialog.OnClickListener() {
                    @Override
                    public void onSign() {
                        getPresent().daySign();
                    }

                    @Override
                    public void onQueryState() {
                        getPresent().queryDaySignStatus(true);
                    }

                    @Override
                    public void onCancel() {
                        //判断是否已经显示新人引导
                        if (TaskUtils.openBoxGuide()) {
                            // Both branches post ShowTaskGuide; when openBoxGuide() is false,
                            // false is passed as a second argument.
                            EventBus.getDefault().post(new ShowTaskGuide(true));
                        } else {
                            EventBus.getDefault().post(new ShowTaskGuide(true, false));
                        }
                    }
                }));
    }

    @Override
    public void freshFinish(boolean success) {
        // The pull-to-refresh ends either way. Only a successful load shows the content.
        taskFreshLayout.finishRefresh();
        if (success) {
            showContentLayout();
        }
    }

    /**
     * Each list is set up with its own adapter plus the arrays of all three adapters and their
     * titles, in the same every-day, novice, advanced order in both arrays.
     */
    private void setupShrinkRecyclers() {
        //任务列表相关
        TaskShrinkRvAdapter everyDayTaskAdapter = new TaskShrinkRvAdapter(new ArrayList<>());
        TaskShrinkRvAdapter noviceTaskAdapter = new TaskShrinkRvAdapter(new ArrayList<>());
        TaskShrinkRvAdapter advanceTaskAdapter = new TaskShrinkRvAdapter(new ArrayList<>());
        TaskShrinkRvAdapter[] listAdapters = {everyDayTaskAdapter, noviceTaskAdapter, advanceTaskAdapter};
        TextView[] textViews = {tvEveryDay, tvNovice, tvAdvance};
        getPresent().initTaskRecyclerView(rvEveryDay, everyDayTaskAdapter, listAdapters, textViews);
        getPresent().initTaskRecyclerView(rvNovice, noviceTaskAdapter, listAdapters, textViews);
        getPresent().initTaskRecyclerView(rvAdvance, advanceTaskAdapter, listAdapters, textViews);
        fillPlaceholderTasks(everyDayTaskAdapter, noviceTaskAdapter, advanceTaskAdapter);
    }

    /**
     * One list of four empty TaskListResponse objects is shared by all three adapters, which gives
     * each of them four blank rows before real tasks arrive.
     */
    private void fillPlaceholderTasks(TaskShrinkRvAdapter everyDayTaskAdapter, TaskShrinkRvAdapter noviceTaskAdapter, TaskShrinkRvAdapter advanceTaskAdapter) {
        ArrayList<TaskListResponse> preDatas = new ArrayList<>();
        preDatas.add(new TaskListResponse());
        preDatas.add(new TaskListResponse());
        preDatas.add(new TaskListResponse());
        preDatas.add(new TaskListResponse());
        everyDayTaskAdapter.setOriData(preDatas);
        noviceTaskAdapter.setOriData(preDatas);
        advanceTaskAdapter.setOriData(preDatas);
    }

    /**
     * 拿掉占位布局
     */
    @Override
    public void removeBlankView() {
        // Hides the blank novice placeholder, and does nothing when the view is not bound.
        if (bvNovice != null) {
            bvNovice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewerView(int num) {
        // Skipped entirely when the "sp_hinden_gold" preference is true.
        if (SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) return;
        NewerPocketDialog dialog = new NewerPocketDialog(getActivity(), num);
        dialog.show();
    }

    /**
     * Package-visible because HomeTaskFragmentNativeAdListener calls it with a non-empty ad list;
     * the indicator is configured but hidden, and page clicks do nothing.
     */
    void setupTaskBanner(List<BBNativeAd> list) {
        taskBanner.setIndicatorSlideMode(0)
                .setIndicatorStyle(4)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorView(taskIndicator)
                .setRoundCorner(6)
                .setIndicatorSliderWidth(SizeUtils.dp2px(12), SizeUtils.dp2px(4))
                .setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorSliderColor(getResources().getColor(R.color.color_d8d8d8), getResources().getColor(R.color.color_main_tone))
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                    }
                })
                .setHolderCreator(new HolderCreatorAd(getActivity()))
                .create(list);
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // Casts the host activity to RxAppCompatActivity, so this fragment must sit in such an
        // activity; the observer is given showNetErrorView(), which returns false here.
        ApiUtils.queryBalance((RxAppCompatActivity) getActivity(), null, new DefaultObserver<BaseResponse<List<BalanceEntity>>>(this, showNetErrorView()) {

            @Override
            public void onSuccess(BaseResponse<List<BalanceEntity>> response) {
                List<BalanceEntity> list = response.getData();
                for (int i = 0; i < list.size(); i++) {
                    BalanceEntity balanceEntity = list.get(i);
                    // Only an entry whose moneyType is "C1" updates the views; other entries and
                    // null entries are skipped.
                    if (balanceEntity != null && TextUtils.equals("C1", balanceEntity.moneyType)) {
                        showCoinNum((int) balanceEntity.balance);
                        // Cash is the balance divided by 10000; for example, 25000 gives 2.5
                        // before StringUtil.formatDouble formats it. The same value goes to
                        // tvMyRmbNum and tvTotalMoney, while tvTotalCoin gets the raw balance.
                        showRmbNum(Float.valueOf(StringUtil.formatDouble(balanceEntity.balance / 10000.0)));
                        tvTotalCoin.setText(balanceEntity.balance + "");
                        tvTotalMoney.setText(Float.valueOf(StringUtil.formatDouble(balanceEntity.balance / 10000.0)) + "");

                    }

                }
            }

            @Override
            public void onFail(BaseResponse<List<BalanceEntity>> response) {
                super.onFail(response);
            }
        });
    }

    @Override
    public void querySignStatus(DaySignResponse daySignResponse) {
        // A null response leaves the panel as it was.
        if (daySignResponse == null) return;
        tvSignNum.setText("已连续签到" + daySignResponse.serialDays + "天");
        ivPig.setVisibility(View.GONE);
        if (daySignResponse != null) {
            // Claimable only when not yet signed and no seconds remain. For example, signStatus
            // false with leftSecond 0 shows the claim button and the coin reward, while leftSecond
            // 300 shows a countdown and passes 0 as the reward.
            if (!daySignResponse.signStatus && daySignResponse.leftSecond == 0) {
                updateSignPanel(true, 0, daySignResponse.nextSignTime, daySignResponse.coin, daySignResponse.completeNum);
            } else {
                updateSignPanel(false, daySignResponse.leftSecond, daySignResponse.nextSignTime, 0, daySignResponse.completeNum);
            }
        }
    }

    /**
     * 设置签到按钮的字
     *
     * @param daySignResponse
     */
    @Override
    public void setLeftTopState(DaySignResponse daySignResponse) {
        // Caches the response for updateSignTexts, which reads this field.
        this.daySignResponse = daySignResponse;
        boolean isTomorrowSign = daySignResponse.completeNum > 1;//completeNum ==2时候才提示明日领取
        updateSignTexts(isTomorrowSign);
    }

    private void showCoinNum(int num) {
        tvMyCoinNum.setTextSize(26);
        // Below 100000 the plain count is shown. From 100000 up it is divided by 10000 and shown
        // with the 万金币 unit; for example, 123456 becomes 12.3456 before formatDoubleOnePoint3
        // formats it.
        if (num < 100000) {
            tvMyCoinNum.setText(num + "");
            tvCoinUnit.setText("金币");
        } else {
            tvMyCoinNum.setText(StringUtil.formatDoubleOnePoint3(num / (double) 10000));
            tvCoinUnit.setText("万金币");
        }
    }

    private void showRmbNum(float num) {
        tvMyRmbNum.setText(num + "");
    }

    /**
     * 显示今日签到的倒计时，和领取金币按钮、顶部的信息
     */
    private void updateSignPanel(boolean canGet, long leftSecond, String nextSignTime, int reward, int completeNum) {
        // llReceive is shown and the rolling number restarted on every call, in both branches.
        llReceive.setVisibility(View.VISIBLE);
        startRandomNumAnim();
        if (canGet) {
            tvGetNow.setVisibility(View.VISIBLE);
            tvLeftTime.setVisibility(View.GONE);
            playFinishPigAnim();
            tvSignCoins.setText(String.valueOf(reward));//显示还没有领的金币数
        } else {
            tvGetNow.setVisibility(View.GONE);
            tvLeftTime.setVisibility(View.VISIBLE);
            playCollectingPigAnim();
            // The countdown text joins the number and unit that StringUtil picks for leftSecond
            // with the suffix 后可领取.
            tvLeftTime.setText(StringUtil.getLeftTimeInt(leftSecond) + StringUtil.getLeftTimeUint(leftSecond) + "后可领取");
        }
    }

    private void startRandomNumAnim() {
        // 设置显示的数字动画
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Cancels any pending restart first, so only one restart waits at a time.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The Impact font is loaded from assets on every run.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Impact.ttf");
        rtv.setTypeface(typeface);
        // Gives a value from 2 to 999: Math.random() * 998 truncates to 0–997, and 2 is added.
        int random = (int) (Math.random() * (1000 - 2)) + 2;
        rtv.setText(random + "");
        rtv.setPianyilian(2);
        rtv.start();

        rtv.setOnExecuteStatusListener(new RandomTextView.OnExecuteStatusListener() {
            @Override
            public void onComplete() {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                handler = new Handler();
                // Each completed roll schedules startRandomNumAnim again after 3 seconds; the loop
                // stops once getContext() returns null or the handler is cleared.
                handler.postDelayed(() -> restartAnim(), 3000);
            }

            private void restartAnim() {
                startRandomNumAnim();
            }
        });
    }


    @Override
    public boolean showNetErrorView() {
        return false;
    }

    @Override
    public void onNetWorkErrorClick() {
        // A retry from the error view reloads all sections, as a pull-to-refresh does.
        refreshAllData();
    }

    @Override
    public int titleColor() {
        return getResources().getColor(com.belraren.common.R.color.white);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void lazyInit() {

    }

    private void playFinishPigAnim() {
        // clearAnimation stops the previous clip, and a repeat count of -1 loops the Lottie
        // animation indefinitely.
        animPigView.clearAnimation();
        animPigView.setAnimation("ping_finish.json");
        animPigView.setRepeatCount(-1);
        animPigView.playAnimation();
    }

    private void playCollectingPigAnim() {
        // Same looping setup as playFinishPigAnim, with the collecting clip.
        animPigView.clearAnimation();
        animPigView.setAnimation("pig_collecting.json");
        animPigView.setRepeatCount(-1);
        animPigView.playAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent freshEvent) {
        // Reacts only to key 9, and only after the first load, so earlier events are dropped.
        if (freshEvent.getKey() == 9) {
            if (!isLoaded()) {
                return;
            }
            refreshAllData();
        }
    }


    //浮标任务刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatTaskRefresh(FreshEvent freshEvent) {
        // Key 51 requests the float task for the next coin index, after the first load only;
        // repeats within 1000 ms are dropped.
        if (freshEvent.getKey() == 51) {
            if (!isLoaded()) {
                return;
            }
            if (!DoubleUtils.isFastDoubleClick(1000)) {
                //获取当前金币索引
                int index = FloatingTaskUtils.getClickCoinIndex();
                getPresent().queryFloatTask((index + 1) + "");
            }
        }
    }

    //查询新手任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatTaskIsNewerTask(BaseFragmentEvent freshEvent) {
        // Receives every BaseFragmentEvent, as onCoinGetAnimFinished does; this handler reacts
        // only to key 37.
        if (freshEvent.getKey() == 37) {
            if (!isLoaded()) {
                return;
            }
            getPresent().queryNewrTask();
        }
    }

    /**
     * 金币动画结束等任务页事件
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinGetAnimFinished(BaseFragmentEvent event) {
        if (!isLoaded()) {
            return;
        }
        // Key 18 refreshes only the balance; 19 scrolls to the top and triggers the refresh
        // spinner, which calls onRefresh; 20 defers a full refresh to the next onResume; 68
        // reloads the long videos. Other keys do nothing.
        if (event.getKey() == 18) {
            refreshBalance();
        } else if (event.getKey() == 19) {
            taskScrollView.scrollTo(0, 0);
            taskFreshLayout.autoRefresh();
        } else if (event.getKey() == 21) {
        } else if (event.getKey() == 20) {
            needRefreshOnResume = true;
        } else if (event.getKey() == 68) {
            getPresent().getVideoInventory();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The deferred refresh runs once, and the flag is cleared so later resumes skip it.
        if (needRefreshOnResume) {
            refreshAllData();
            needRefreshOnResume = false;
        }
        // These run on every resume: the balance, the coin roll, the guide dialog request and the
        // timer resume.
        refreshBalance();
        scheduleCoinNumAnim();
        getPresent().showGuideDialog(null);
        if (timeCount != null) {
            timeCount.resume();
        }
    }



    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Title alpha grows linearly over the first 120dp of scrolling and stays at 1 after that;
        // for example, 60dp gives 0.5.
        float scrollOffset = Math.min(1f, (float) scrollY / DensityUtil.dp2px(120));
        llTaskTitle.setAlpha(scrollOffset);

    }
}
