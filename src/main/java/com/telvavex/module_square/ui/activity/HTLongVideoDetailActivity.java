/*
 * Hosts a long-video player fragment and wraps it in a coin-reward layer made of a countdown float
 * view, a gold-coin grid and a tips bar. Intent extras either show a known reward directly or make
 * the presenter fetch the video inventory. Each activity resume requests the red-bag state, which
 * setDetailRedBag pushes into the float view and grid. Player start and resume callbacks run a
 * one-second Runnable on a static Handler that counts watch time, advances float-view progress for
 * a new video and reports near the video's duration; pause, complete and destroy stop it. Ad,
 * player, share and like callbacks are registered on player-SDK singletons in initView and
 * unregistered in onDestroy.
 */
package com.telvavex.module_square.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.FeedDetailContract;
import com.telvavex.module_square.mvp.presenter.FeedDetailPresent;
import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;
import com.telvavex.module_square.ui.fragment.yl.feed.PMLongVideoFragment;
import com.telvavex.module_square.ui.fragment.yl.feed.RelateChangeListener;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.mob.share.CommonShareDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.textview.StrokeTextView;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.VideoInventoryResponse;
import com.belraren.net.http.response.entity.ShareContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.ShareCallback;
import com.draralio.sdk.ui.video.holder.INewIntent;
import com.draralio.sdk.ylad.YLAdListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长视频详情页面
 */
public class HTLongVideoDetailActivity extends BaseUIActivity<FeedDetailPresent> implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, FeedDetailContract.IView, RelateChangeListener, FloatView.FloatViewCallListener,
        OnPlayerCallBack, LikeCallback, ShareCallback, YLAdListener {


    //定时上报时长
    private long reportSeconds;
    /**
     * Six-column grid of coin tasks, filled by setDetailRedBag; it is shown or hidden together
     * with the float view.
     */
    @BindView(R.id.rv_gold)
    RecyclerView rvGold;

    /**
     * Player fragment placed into R.id.layout_root by initView. Back presses, pause and resume are
     * forwarded to it.
     */
    private PMLongVideoFragment videoFragment;
    /**
     * Video id read from the intent's MediaInfo in parseIntentInfo; setLongVideos matches
     * inventory entries against it by collectId.
     */
    private String videoId;


    //计时器
    private static Handler countDownHandler = new Handler();
    /**
     * Latest red-bag response, or null before the first one arrives. Its recordId is sent back on
     * refreshes, its totalLimit by countDownComplete and its balanceCoins on item clicks; readers
     * fall back to "" or 0 while it is null.
     */
    private DynamicDetailRedBagResponse redBagResponse;

    private GoldCoinsAdapter goldAdapter;


    @BindView(R.id.lottie_anim)
    LottieAnimationView lottieAnim;

    @BindView(R.id.tv_reward)
    StrokeTextView tvReward;

    @BindView(R.id.fl_reward_anim)
    FrameLayout flRewardAnim;

    /**
     * Reward record id, taken from the intent or from a matching inventory entry. When it is
     * non-empty and the float view is GONE, ticks inside the report window call finishLimitVideo
     * with it.
     */
    private String recordId;
    //倒计时悬浮红包
    @BindView(R.id.float_view)
    FloatView mFloatView;

    @BindView(R.id.tv_reward_coin)
    TextView tvRewardCoin;

    @BindView(R.id.rl_tips)
    LinearLayout rlTips;


    /**
     * Seconds counted by countDownTask since the last reset. isTranslucentActivity sets it back to
     * 0, and pause and complete report it only when it is above 3.
     */
    private long watchSeconds;

    /**
     * Duration taken from MediaInfo and updated by relateChange. It is compared directly against
     * the per-second counters.
     */
    private long videoDuration;


    /**
     * Provider of the current video. onLike sends nothing while this is empty.
     */
    private String providerId;
    /**
     * Id from the last player onStart; it is the fallback id for pause reports and the id used for
     * periodic reports.
     */
    private String currentVideoId;
    /**
     * True when onStart saw a different id than the previous start. Only then does countDownTask
     * advance the float view's progress.
     */
    private boolean isNewVideo;

    /**
     * Puts the MediaInfo and the comment flag into extras that initView hands on to the fragment
     * unchanged.
     */
    public static void start(Context context, MediaInfo info, boolean comment) {
        Intent intent = new Intent(context, HTLongVideoDetailActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("show_comment", comment);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, MediaInfo info) {
        start(context, info, false);
    }

    /**
     * Builds a MediaInfo that carries only the id. Duration and provider keep MediaInfo's
     * defaults, so providerId may stay unset and likes are then skipped.
     */
    public static void start(Context context, String videoId) {
        MediaInfo info = new MediaInfo();
        info.setVideo_id(videoId);
        start(context, info);
    }

    @Override
    public FeedDetailPresent ProvidePresent() {
        return new FeedDetailPresent(this, this);
    }

    @Override
    public void initView() {
        // initFloatView must run before parseIntentInfo, because the intent's coin extras may
        // override the visibilities that initFloatView sets.
        setTitleBarEnable(false);
        initFloatView();
        MediaInfo info = parseIntentInfo(getIntent());
        // Without a video id there is nothing to play, so the screen closes before any fragment or
        // callback is set up.
        if (info == null || TextUtils.isEmpty(info.getVideo_id())) {
            finish();
            return;
        }
        videoFragment = PMLongVideoFragment.newInstance();
        Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putSerializable("data", info);
        }
        if (getIntent() != null) {
            bundle.putBoolean("show_comment", getIntent().getBooleanExtra("show_comment", false));
        }
        videoFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even if state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_root, videoFragment).commitAllowingStateLoss();
        YLUIConfig.getInstance().registerAdListener(this);
        YLPlayerConfig.config().registerPlayerCallBack(this);
        // The grid adapter is created here; later presenter callbacks such as setDetailRedBag,
        // removePosition and isEgg use it.
        initGoldList();
        YLUIConfig.getInstance().registerShareCallBack(this);
        YLUIConfig.getInstance().registerLikeCallBack(this);
        videoFragment.setRelateChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initHead is true here, so setDetailRedBag replaces the grid wholesale instead of merging
        // new entries.
        getPresent().getDetailRedBag(true,null);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_square_root;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // parseIntentInfo also refreshes recordId, videoId, duration and the reward views from the
        // new extras. The info, which may be null, is passed to the fragment only if it implements
        // INewIntent.
        super.onNewIntent(intent);
        MediaInfo info = parseIntentInfo(intent);
        if (videoFragment instanceof INewIntent) {
            ((INewIntent) videoFragment).onNewIntent(info);
        }
    }

    /**
     * Returns the MediaInfo extra, or null when the intent or the extra is missing. It also has
     * side effects on the reward views and on recordId, videoDuration, videoId and providerId.
     */
    private MediaInfo parseIntentInfo(Intent intent) {
        MediaInfo info = null;
        if (intent != null) {
            info = (MediaInfo) intent.getSerializableExtra("data");
            int endCoins = intent.getIntExtra("coins", 0);
            boolean end = intent.getBooleanExtra("begin", false);
            recordId = intent.getStringExtra("recordId");
            //直接已经有金币数量
            if (endCoins > 0) {
                // Example: coins=50 and begin=true show "+50" in the tips bar and hide the float
                // view and grid; begin=false does the reverse.
                tvRewardCoin.setText(String.format("+%s", endCoins));
                rlTips.setVisibility(end ? View.VISIBLE : View.GONE);
                mFloatView.setVisibility(end ? View.GONE : View.VISIBLE);
                rvGold.setVisibility(end ? View.GONE : View.VISIBLE);
            } else {
                // With no coin count in the intent, the presenter is asked for the inventory, and
                // the answer arrives in setLongVideos.
                getPresent().getVideoInventory();
            }
        }
        // If getProvider() is null, the exception is swallowed after duration and videoId are
        // read, so only providerId keeps its earlier value.
        try {
            if (info != null) {
                videoDuration = info.getDuration();
                videoId = info.getVideo_id();
                providerId = info.getProvider().getId();
            }

        } catch (Exception e) {
        }

        return info;
    }

    public void pauseVideo() {
        if (videoFragment != null && videoFragment.isAdded()) {
            if (videoFragment instanceof PMLongVideoFragment)
                videoFragment.pausePlayer();
        }
    }

    public void resumeVideo() {
        if (videoFragment != null && videoFragment.isAdded()) {
            if (videoFragment instanceof PMLongVideoFragment) {
                videoFragment.resumePlayer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at the back press; the activity closes only when the
        // fragment does not consume it.
        if (!(videoFragment instanceof PMLongVideoFragment) || !((PMLongVideoFragment) videoFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Runnables posted through a Handler are queued as messages with what 0, so hasMessages(0)
     * stays true while a tick is pending. This stops onStart and onResume from starting a second
     * tick chain. The Handler is static and shared by all instances of this activity.
     */
    public void startCountDown() {
        if (countDownHandler != null && !countDownHandler.hasMessages(0)) {
            countDownHandler.postDelayed(countDownTask, 1000);
        }
    }

    // 停止计时并清零观看时长
    private void isTranslucentActivity() {
        // reportSeconds is not reset here, so the report-window count continues across pauses.
        countDownHandler.removeCallbacks(countDownTask);
        watchSeconds = 0;
    }

    @Override
    public void onStart(String s, String videoId, String s2) {
        if(TextUtils.equals(videoId,currentVideoId)){
            isNewVideo= false;
        }else{
            isNewVideo = true;
        }
        currentVideoId = videoId;
        startCountDown();

        if (!TextUtils.isEmpty(videoId)) {
            // Start reports pass empty duration and watch-time fields; the ids use the "d_"
            // prefix.
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(), "d_" + videoId, "2", "LONGVIDEO", "", "", "");
            PMReportEventUtils.reportDetailCpvc(getActivity(), "d_" + videoId, "video", "1", "");
        }
    }

    @Override
    public void onStop(String s, String s1, String s2) {

    }

    @Override
    public void onPause(String s, String videoId, String s2) {
        // When the callback's id is empty, the report falls back to currentVideoId. Example: 10
        // seconds watched of a 600-second video reports "600" and "10"; 3 seconds or fewer reports
        // nothing.
        if(!TextUtils.isEmpty(videoId) && watchSeconds>3 && videoDuration>3) {
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(), "d_" +videoId, "2", "LONGVIDEO",
                    "", String.valueOf(videoDuration), String.valueOf(watchSeconds));
            PMReportEventUtils.reportDetailCpvc(getActivity(), "d_" + videoId, "video", "1", String.valueOf(watchSeconds));
        }else if (!TextUtils.isEmpty(currentVideoId)&& watchSeconds>3 && videoDuration>3){
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(), "d_" + currentVideoId, "2", "LONGVIDEO",
                    "", String.valueOf(videoDuration), String.valueOf(watchSeconds));
            PMReportEventUtils.reportDetailCpvc(getActivity(), "d_" + currentVideoId, "video", "1", String.valueOf(watchSeconds));
        }
        // Resetting after the report makes the next play session count from zero.
        isTranslucentActivity();
    }

    @Override
    public void onStuckStart(String s, String s1, String s2) {

    }

    @Override
    public void onStuckEnd(String s, String s1, String s2) {

    }

    @Override
    public void onResume(String s, String videoId, String s2) {
        // The counter was zeroed at pause, so watch time after resuming is counted fresh.
        startCountDown();

        if (!TextUtils.isEmpty(videoId)) {
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(), "d_" + videoId, "2", "LONGVIDEO", "", "","");
            PMReportEventUtils.reportDetailCpvc(getActivity(),  "d_" + videoId, "video", "1","");
        }
    }

    @Override
    public void onComplete(String s, String videoId, String s2) {
        // For a logged-in user, completion clears isNewVideo, so later ticks do not move the float
        // view until a different video starts.
        if (UserInfoUtil.isLogin()) {
            isNewVideo = false;
        }

        // Unlike onPause, there is no fallback to currentVideoId here; an empty id skips the
        // report.
        if(!TextUtils.isEmpty(videoId)&& watchSeconds>3&& videoDuration>3) {
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(), "d_" +videoId, "2", "LONGVIDEO",
                    "", String.valueOf(videoDuration), String.valueOf(watchSeconds));
            PMReportEventUtils.reportDetailCpvc(getActivity(), "d_" + videoId, "video", "1", String.valueOf(watchSeconds));
        }
        isTranslucentActivity();
    }

    private void initFloatView() {
        // The "sp_hinden_gold" preference hides both the float view and the grid. Otherwise the
        // float view is fixed in place and its click opens the help page through onClick.
        boolean isHide = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
        if (!isHide) {
            mFloatView.setVisibility(View.VISIBLE);
            rvGold.setVisibility(View.VISIBLE);
            mFloatView.setImageBackground(R.drawable.icon_count_down_redpack);
            mFloatView.setFloatViewCallListener(this);
            mFloatView.setOnClickListener(this);
            mFloatView.setCanMove(false);
            mFloatView.showLoginTips(UserInfoUtil.isLogin());
        } else {
            mFloatView.setVisibility(View.GONE);
            rvGold.setVisibility(View.GONE);
        }
    }

    private void initGoldList() {
        // Six columns match the six-item cap that setDetailRedBag keeps when merging.
        rvGold.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        goldAdapter = new GoldCoinsAdapter(true);
        rvGold.setHasFixedSize(true);
        rvGold.setAdapter(goldAdapter);
        goldAdapter.setOnItemClickListener(this);
    }

    @Override
    public void setDetailRedBag(DynamicDetailRedBagResponse response, boolean initHead) {
        if (response != null && mFloatView != null) {
            redBagResponse = response;
            mFloatView.setmTotalSeconds(redBagResponse.totalLimit * 1000);
            int current = redBagResponse.taskStatus == 3 ? redBagResponse.totalLimit : (redBagResponse.totalLimit - redBagResponse.leftSecond);
            mFloatView.setCurrentProgress(current * 1000);
            mFloatView.setCountNum(redBagResponse.currentRuleNum, redBagResponse.bigBagRuleNum, TextUtils.isEmpty(redBagResponse.recordId));
            if (redBagResponse.taskReward != null) {
                mFloatView.setCoin(redBagResponse.taskReward.coin);
            }
            // Merging happens only on non-initial refreshes when the response has no recordId;
            // every other case replaces the list.
            if (!initHead && TextUtils.isEmpty(redBagResponse.recordId)) {
                if (goldAdapter != null && redBagResponse.taskInfoVOList != null) {
                    // If the server list is shorter than the grid, the grid is replaced outright.
                    if (redBagResponse.taskInfoVOList.size() < goldAdapter.getItemCount()) {
                        goldAdapter.replaceData(redBagResponse.taskInfoVOList);
                    } else {
                        // A full grid drops its sixth item to make room for a new head entry.
                        if (goldAdapter.getItemCount() == 6 && redBagResponse.taskInfoVOList.size() >= 6) {
                            goldAdapter.remove(5);
                        }
                        // Example: 6 shown and 8 returned leads to a removal, leaving 5, so
                        // lastSize = 6-5-1 = 0 and item 0 is inserted at the front. With 3 shown
                        // and 5 returned, lastSize = 1 and items 1 then 0 are inserted at index 0,
                        // keeping server order. Equal counts give -1, so nothing is added.
                        int lastSize = Math.min(6, redBagResponse.taskInfoVOList.size()) - goldAdapter.getItemCount() - 1;
                        for (int i = lastSize; i >= 0; i--) {
                            goldAdapter.addData(0, redBagResponse.taskInfoVOList.get(i));
                        }
                    }
                }
            } else {
                // This branch covers the initial load and responses that carry a recordId.
                if (goldAdapter == null) {
                    return;
                }
                goldAdapter.replaceData(redBagResponse.taskInfoVOList);
            }
        }
    }

    @Override
    public void setOpenDetailRedBag(List<RewardTaskResponse> openReward, String recordId, boolean canScreen) {
        if(openReward == null||openReward.size()==0 || openReward.get(0).taskReward == null||openReward.get(0).taskReward ==null){
            return;
        }
        if (canScreen && isEgg(recordId)) {
            EventBus.getDefault().post(new TaskRewardEvent(openReward));
        } else {
            showReward(openReward.get(0).taskReward.coin);
        }
        removePosition(recordId);
    }

    @Override
    public void setDynamicViewReportResult(boolean canReport, boolean smallBox) {
        // When a report succeeds for a small box, the red bag is refreshed. The "one_view_dynamic"
        // task is finished only once, guarded by a preference flag. A failed report also
        // refreshes, while a successful report without a small box does nothing.
        if (canReport && smallBox && getPresent() != null) {
            getPresent().getDetailRedBag(false, redBagResponse != null ? redBagResponse.recordId : "");
            if (!SPUtils.getInstance().getBoolean("sp_is_one_view_dynamic", false)) {
                TaskUtils.TaskFinish(getActivity(), "one_view_dynamic", "");
                SPUtils.getInstance().put("sp_is_one_view_dynamic", true);
            }
        } else if (!canReport) {
            if (getPresent() != null)
                getPresent().getDetailRedBag(false, redBagResponse != null ? redBagResponse.recordId : "");
        }
    }

    @Override
    public void setLongVideos(List<VideoInventoryResponse.VideoInventorysBean> files, int total) {
        // Only the first entry whose collectId equals videoId is used; a positive total shows the
        // tips bar instead of the float view and grid.
        for (int i = 0; i < files.size(); i++) {
            if (TextUtils.equals(videoId,files.get(i).collectId)) {
                int coins = files.get(i).coins;
                recordId = files.get(i).recordId;
                boolean end = total>0;
                updateRewardView(end,coins);
                break;
            }
        }
    }

    /**
     * 视频播放完成
     */
    @Override
    public void finishVideo() {
        if (rlTips != null) {
            rlTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeCoin(String recordId) {
        removePosition(recordId);
    }

    //局部变化红包情况
    private void updateRewardView(boolean end, int endCoins) {
        tvRewardCoin.setText(String.format("+%s", endCoins));
        if (end) {
            rlTips.setVisibility(View.VISIBLE);
            mFloatView.setVisibility(View.GONE);
            rvGold.setVisibility(View.GONE);
        } else {
            rlTips.setVisibility(View.GONE);
            mFloatView.setVisibility(View.VISIBLE);
            rvGold.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void countDownComplete() {
        // Reports totalLimit as the watched amount once the float view's countdown finishes;
        // nothing is sent before the first red-bag response.
        if(redBagResponse==null || getPresent()==null){
            return;
        }
        getPresent().dynamicViewReport(String.valueOf(redBagResponse.totalLimit), "1", true);
    }

    @Override
    public void goLogin() {
        if (!UserInfoUtil.isLogin()) ARouter.getInstance().build("/module_mine/activity/loginAndRegister").navigation();
    }


    @Override
    public void onClick(View view) {
        // The help page opens only when isLogin(true) returns true, while the click tracking call
        // runs either way.
        if (UserInfoUtil.isLogin(true)) {
            ARouter.getInstance().build("/module_common/activity/web").withString("mUrl", "http://h5.app.example/mini/helpCenter/redPacketHelp").withString("title", "看内容赚金币").navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Plays the coin Lottie once, then setTextAnim shows "+coin". When that animation ends, the
     * overlay is hidden.
     */
    protected void showReward(int coin) {
        lottieAnim.setAnimation("icon_open_coins.json");
        lottieAnim.setRepeatCount(0);
        lottieAnim.playAnimation();
        tvReward.setText("+" + coin);
        flRewardAnim.setVisibility(View.VISIBLE);
        // Clearing old listeners keeps repeated rewards from stacking listeners, which would run
        // setTextAnim more than once.
        lottieAnim.removeAllAnimatorListeners();
        lottieAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTextAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //文字动画
    protected void setTextAnim() {
        tvReward.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_in_aplha_out);
        tvReward.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvReward.setVisibility(View.GONE);
                flRewardAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Removes only the first item whose recordId matches. TextUtils.equals treats two nulls as
     * equal, so a null id removes an item whose recordId is null.
     */
    protected void removePosition(String itemId) {
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if (TextUtils.equals(itemId, goldAdapter.getItem(i).recordId)) {
                goldAdapter.remove(i);
                return;
            }
        }
    }

    /**
     * An item counts as an egg when its currentRuleNum is positive and equals bigBagRuleNum, for
     * example 5 and 5. Values of 0 and 0, or an id with no matching item, give false.
     */
    protected boolean isEgg(String itemId) {
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if (TextUtils.equals(itemId, goldAdapter.getItem(i).recordId)) {
                return goldAdapter.getItem(i).currentRuleNum > 0 &&
                        goldAdapter.getItem(i).currentRuleNum == goldAdapter.getItem(i).bigBagRuleNum ;
            }
        }
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The current balance goes with the item, or 0 before any red-bag response.
        DynamicDetailRedBagResponse item = goldAdapter.getItem(position);
        if (item != null && getPresent() != null) {
            getPresent().handleGoldCoin(item,redBagResponse!=null?redBagResponse.balanceCoins:0L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        // Only key 9 is handled; it shows the logged-in tips and refreshes the red bag using the
        // last recordId.
        switch (event.getKey()) {
            case 9:
                if (mFloatView != null) {
                   mFloatView.showLoginTips(true);
                    getPresent().getDetailRedBag(false, redBagResponse != null ? redBagResponse.recordId : "");
                }
                break;
        }
    }

    /**
     * Each tick advances the float view by 1000 ms only for a logged-in user, with the float view
     * visible and a new video playing. The tick reschedules itself before the report check, so the
     * chain keeps running until isTranslucentActivity removes it.
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            if (UserInfoUtil.isLogin()) {
                if ( mFloatView != null && mFloatView.getVisibility() == View.VISIBLE) {
                    if (isNewVideo) {
                        mFloatView.setProgress(1000L);
                    }
                }
            }
            watchSeconds++;
            reportSeconds++;
            countDownHandler.postDelayed(this, 1000);
            // The report window covers videos longer than 20 and counts within 10 of the duration.
            // Example: duration 120 gives reportSeconds 110 to 130. A report resets the count; if
            // uniqueLongVideo returns false, the count keeps rising past the window.
            if (videoDuration > 20 && Math.abs(videoDuration-reportSeconds)<=10) {
                if (getPresent().uniqueLongVideo(currentVideoId)) {
                    reportSeconds = 0 ;
                    getPresent().videoReport(currentVideoId);
                }
                // A hidden float view with a known recordId calls finishLimitVideo on every tick
                // inside the window.
                if (mFloatView.getVisibility() == View.GONE && !TextUtils.isEmpty(recordId)) {
                    getPresent().finishLimitVideo(recordId);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the shared tick chain before the player callbacks are unregistered, so no tick
        // runs after this point.
        isTranslucentActivity();
        if(videoFragment!=null){
            videoFragment.setRelateChangeListener(null);
        }
        YLUIConfig.getInstance().unRegisterAdListener();
        YLUIConfig.getInstance().unRegisterShareCallBack();
        YLUIConfig.getInstance().unregisterLikeCallBack();
        YLPlayerConfig.config().unRegisterPlayerCallback();
        super.onDestroy();
    }

    @Override
    public void onShare(Context context, MediaInfo mediaInfo) {
        ShareContent shareContent = new ShareContent();
        shareContent.shareUrl = mediaInfo.getShare_url();
        shareContent.title = mediaInfo.getTitle();
        shareContent.coverImg = mediaInfo.getImage();
        shareContent.logo = "https://static.app.example/mp/common/ic_logo@2x.png";
        new CommonShareDialog(getActivity()).show(shareContent);
    }

    @Override
    public void onLike(String videoId, boolean like) {
        if (!TextUtils.isEmpty(providerId)) {
            // A like sends "2" and an unlike sends "1"; the video id gets the "HT" prefix.
            getPresent().praise(like ? "2" : "1", "1", "HT" + videoId, providerId);
        }
    }

    @Override
    public void relateChange(MediaInfo obj) {
        if (obj != null) {
            providerId = obj.getProvider().getId();
            videoDuration = obj.getDuration();
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public CharSequence getBarTitle() {
        return null;
    }

    @Override
    public void onShow(String adPlatform, int id, String source, String adId) {
        PMReportEventUtils.reportDetailCpvc(getActivity(),adId, "ad", "1", "");
    }

    @Override
    public void onSuccess(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onClick(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onClose(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onSkip(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onTimeOver(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onError(String adPlatform, int id, String source, int err,String reason,String message) {

    }

    @Override
    public void onVideoStart(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onVideoPause(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onVideoResume(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onVideoComplete(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onVideoError(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onAdEmpty(String adPlatform, int id, String source, String adId) {

    }

    @Override
    public void onRenderError(String adPlatform, int id, String source, int err,String reason,String message) {

    }

    @Override
    public void onError(String adPlatform, String adSource, String errorMsg) {

    }

    @Override
    public void onLoopComplete(String adPlatform, String adSource, String adId, int loopCount) {

    }
}
