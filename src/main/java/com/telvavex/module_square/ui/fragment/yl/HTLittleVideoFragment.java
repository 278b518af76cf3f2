/*
 * Runs a vertically paged short-video feed and layers a coin-reward system over playback. A
 * one-second loop on countDownHandler advances the floating red-packet progress while a video
 * plays, counts the seconds watched for view reports, and periodically shows a short-link ad. A
 * second one-second loop on boxHandler counts browse time, which decides when an interactive ad is
 * queued for the next page. littlePresenter fetches red-packet details, interactive ads and
 * short-link settings, and calls back into the view methods here, which update floatView, the
 * six-column coin grid and the ad overlay. Player and page callbacks reset and restart these
 * counters and send view reports, while lifecycle methods register and release the callbacks, the
 * EventBus and both loops.
 */
package com.telvavex.module_square.ui.fragment.yl;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.KSVideoChangeListener;
import com.telvavex.module_square.mvp.presenter.KSLittleVideoPresent;
import com.telvavex.module_square.mvp.presenter.KSLittleVideoView;
import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;
import com.telvavex.module_square.utils.ShortLInkAdUtil;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.mob.share.CommonShareDialog;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.GestureLayout;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;
import com.belraren.custom.widget.textview.StrokeTextView;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.belraren.net.http.response.entity.ShareContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.DateFormatUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.OnLittleVideoCallBack;
import com.draralio.sdk.ui.configs.callback.ShareCallback;
import com.draralio.sdk.ui.little.LittlePageConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the click, grid-item, presenter-view, float-view, gesture, player, like,
 * page-change and share callback, so every interface here routes back into the shared fields
 * below. The player and UI registrations are made in initListener and onResume and released in
 * onDestroy.
 */
public class HTLittleVideoFragment extends PMLittleVideoFragment<PMLittleVideoPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, KSVideoChangeListener, KSLittleVideoView, FloatView.FloatViewCallListener, GestureLayout.scrollDirectionUpListener, OnPlayerCallBack, LikeCallback, OnLittleVideoCallBack, ShareCallback {


    private Context context;

    private FloatView floatView;

    private ImageView backButton;

    /**
     * Overwritten from the "needBack" argument in initView. It also decides whether initListener
     * registers the share callback.
     */
    private boolean needBack = true; //默认显示返回按钮
    /**
     * Holds the pageId of the selected video page, or 0 for a non-video page. The player onPause
     * sends its view report only when this is above 3.
     */
    private long currentPageId;//当前页码数
    private String currentVideoId;

    private DynamicDetailRedBagResponse redBagDetail;

    private FrameLayout interactAdLayout;
    private ImageView interactBgImage;
    private ImageView buttonBgImage;
    private LinearLayout goldLayout;
    private LinearLayout goldOpenLayout;
    private TextView buttonText;
    private TextView goldText;
    private TextView goldOpenText;
    private FrameLayout shortChainVideoLayout;
    private ShapeLinearLayout shortChainVideoShapeLayout;
    private BBNativeAdContainer shortChainAdContainer;
    private FrameLayout shortChainAdLayout;
    private TextView adTextView;
    private TextView shortChainTitleText;
    private ImageView shortChainIcon;
    private FrameLayout shortChain14ELayout;
    private FrameLayout adContainer14ELayout;
    private ImageView shortChainClose14EIcon;
    private ShapeRelativeLayout shortChain14BLayout;
    private FrameLayout interactBottomLayout;
    private BBNativeAdContainer adRootContainer;
    private Animation scaleAdAnimation;
    private KSLittleVideoPresent littlePresenter;
    private SparseArray<InteractAdResponse> interactAds;
    private InteractAdResponse interactAd;
    /**
     * Both are filled by showShortLinkInfo. While adIntervalSeconds is 0, the countdown loop never
     * shows a short-link ad. shortLinkDisappearTime is passed unchanged to ShortLInkAdUtil.
     */
    private int adIntervalSeconds = 0,shortLinkDisappearTime = 0; //短链广告显示的时间间隔
    private ShortLinkResponse shortLink;
    /**
     * A wall-clock timestamp in milliseconds. It is set in initView so that the first short-link
     * ad waits a full interval, and it is reset every time an ad is shown.
     */
    private long lastShortLinkAdTime = 0L;
    private FrameLayout boxTipLayout;
    private TextView boxTipText;

    /**
     * Incremented once per countdown tick and zeroed by initViewHolderPools, so it measures
     * seconds on the current page only.
     */
    private long browseSeconds;//视频播放时长（秒）

    /**
     * Gates the float-view progress in the countdown loop. It becomes true when a video page is
     * selected and false when playback completes or loops while logged in.
     */
    private boolean isVideoPlaying;//是否正在视频播放

    protected FrameLayout flRewardAnim;
    protected LottieAnimationView mLottie;
    protected StrokeTextView t_gold;

    //金币红包列表
    protected RecyclerView rvGold;
    protected GoldCoinsAdapter goldAdapter;
    protected CompositeDisposable mCompositeDisposable;
    private GestureLayout gestureLayout;
    /**
     * Counted up by mBoxHintRunnable and reset to 0 when an interactive ad is queued in
     * showInteractAdAt. onPageSelect compares it against the stored ad interval.
     */
    protected long startBrowseTime = 0;//浏览时长（秒）
    /**
     * A static field, so it is shared by every instance of this fragment. onDestroy clears all
     * callbacks and messages on it.
     */
    protected static Handler boxHandler = new Handler();
    /**
     * A null pageConfig falls back to LittlePageConfig.DefaultConfig(). The needBack flag is
     * stored in the same bundle and read back in initView.
     */
    public static HTLittleVideoFragment newInstance(LittlePageConfig pageConfig, boolean needBack) {
        HTLittleVideoFragment instance = new HTLittleVideoFragment();
        Bundle bundle = new Bundle();
        if (pageConfig == null) pageConfig = LittlePageConfig.DefaultConfig();
        bundle.putSerializable("page_config", pageConfig);
        instance.setArguments(bundle);
        bundle.putBoolean("needBack", needBack);
        return instance;
    }

    // 上下文
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for the presenter, which casts it to RxAppCompatActivity, and for
        // ad loading and animations.
        this.context = context;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params come from whatever container the
        // base class attaches it to.
        return inflater.inflate(R.layout.module_square_little_fragment, null);
    }
    /**
     * A static field, shared across instances like boxHandler. countDownRunnable reposts itself
     * here every second.
     */
    private static Handler countDownHandler = new Handler();

    // 任务进度条倒计时
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if(UserInfoUtil.isLogin() && null != floatView && isVideoPlaying && !TextUtils.isEmpty(currentVideoId)){
                // Passes 1000, which matches the millisecond scale that setDetailRedBag uses for
                // the float view's total and current progress.
                floatView.setProgress(1000);
            }
            browseSeconds ++;

            // Runs only when an interval is set. The difference from lastShortLinkAdTime is
            // compared directly against adIntervalSeconds, so with an interval of 60 the ad
            // appears on the first tick where that difference exceeds 60.
            if(adIntervalSeconds > 0 && DateFormatUtils.dateDiffer(lastShortLinkAdTime) > adIntervalSeconds) {
                lastShortLinkAdTime = System.currentTimeMillis();

                // The timestamp is updated before the ad is shown, so the next ad again waits a
                // full interval.
                ShortLInkAdUtil.showShortLInkAd(getActivity(),shortChainAdContainer,shortChainVideoLayout,shortChainAdLayout,adTextView,
                        shortChainTitleText,shortChainIcon,shortChain14BLayout,shortChain14ELayout,adContainer14ELayout,shortLinkDisappearTime,shortLink);

                //更新时间
                littlePresenter.getShortLink();
            }

            // Reposting with a 1000 ms delay makes the one-second cadence that browseSeconds
            // relies on.
            countDownHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountDown(){
        // Schedules the first tick one second later. It is called from the fragment's onResume,
        // the player's onStart and onResume, and onPageSelect for non-video pages.
        if(countDownHandler != null && !countDownHandler.hasMessages(0)){
            countDownHandler.postDelayed(countDownRunnable, 1000);
        }
    }

    /**
     * viewHolder 滚动时初始化
     */
    private void initViewHolderPools() {
        // Stops the countdown loop and zeroes the seconds counter. Page selection, player pause,
        // fragment pause and destroy all call this, so every page starts counting from 0.
        countDownHandler.removeCallbacks(countDownRunnable);
        browseSeconds = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone at the end of onDestroy. onFreshEvent depends on
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        floatView = view.findViewById(R.id.float_view);
        backButton = view.findViewById(R.id.ivBack);
        // The presenter needs the host to be an RxAppCompatActivity, because the cast fails
        // otherwise.
        littlePresenter = new KSLittleVideoPresent((RxAppCompatActivity) context,this);
        initTopContainerIcons();
        // Routes the base class's page-change events (onPageSelect, onPositionChange,
        // onPageRelease) to this fragment.
        setVideoChangeListener(this);
        backButton.setOnClickListener(this);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即登录
                if (UserInfoUtil.isLogin(true)){
                    ARouter.getInstance().build("/module_common/activity/web").withString("mUrl","http://h5.app.example/mini/helpCenter/redPacketHelp").withString("title","看内容赚金币").navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Prefetches an interactive ad. The result arrives in setInteractAd and is only attached
        // to a page later, in showInteractAdAt.
        littlePresenter.queryInteractAd();

        adRootContainer = view.findViewById(R.id.flAdRoot);
        gestureLayout = (GestureLayout) view.findViewById(R.id.geslayout);
        interactBgImage = view.findViewById(R.id.item_interact_iv_bg);
        interactBottomLayout = view.findViewById(R.id.item_interact_fl_buttom);
        buttonBgImage = view.findViewById(R.id.item_interact_iv_button_bg);
        goldOpenLayout = view.findViewById(R.id.item_interact_ll_gold_open);
        goldLayout = view.findViewById(R.id.item_interact_ll_gold);
        interactAdLayout = view.findViewById(R.id.item_interact_fl_ad);

        buttonText = view.findViewById(R.id.item_interact_tv_button_text);
        goldText = view.findViewById(R.id.item_interact_tv_gold);
        goldOpenText = view.findViewById(R.id.item_interact_tv_gold_open);

        shortChainVideoLayout = view.findViewById(R.id.flShortchainAdVideo);
        shortChainVideoShapeLayout = view.findViewById(R.id.sllShortchainAdVideo);
        shortChainAdContainer = view.findViewById(R.id.containerShortShainAd);
        shortChainAdLayout = view.findViewById(R.id.flShortChainAd);
        adTextView = view.findViewById(R.id.tvAdText);
        shortChainTitleText = view.findViewById(R.id.tvShortchainTile);
        shortChainIcon = view.findViewById(R.id.ivShortchainIcon);

        shortChain14ELayout = view.findViewById(R.id.flShortChain14E);
        adContainer14ELayout = view.findViewById(R.id.flAdContainer14E);
        shortChain14BLayout = view.findViewById(R.id.srlShortChain14B);

        ImageView shortChainCloseIcon = view.findViewById(R.id.ivShortChainClose);
        ImageView shortChainClose14ECloseIcon = view.findViewById(R.id.ivShortChainClose14E);
        shortChainVideoLayout.setOnClickListener(this);
        shortChainCloseIcon.setOnClickListener(this);
        shortChainClose14ECloseIcon.setOnClickListener(this);
        // Loaded once and replayed on interactBottomLayout each time showInteractAd shows the
        // overlay.
        scaleAdAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_ad_bottom);
        // The overlay starts hidden. onResume and onPageSelect branch on whether it is visible.
        adRootContainer.setVisibility(View.GONE);

        gestureLayout.setScrollDirectionUpListener(this);

        interactAds = new SparseArray<>();
        boxTipLayout = view.findViewById(R.id.fl_box_tip);
        boxTipText = view.findViewById(R.id.tv_box_tip);
        // Starts the box-hint loop during view setup. onResume restarts it through
        // startBoxCountDown after onPause releases it.
        boxHandler.postDelayed(mBoxHintRunnable,1000);

        if (getArguments() != null) {
            // A missing key reads as false, but only when arguments exist. Without arguments the
            // field keeps its default of true.
            needBack = getArguments().getBoolean("needBack");
            backButton.setVisibility(needBack ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) interactBgImage.getLayoutParams(); // 背景图按 1125x2001 比例铺满屏幕宽度
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Multiplying before dividing keeps integer precision. For example, a width of 1080 gives
        // 1080 * 2001 / 1125 = 1920.
        layoutParams.height = layoutParams.width * 2001/1125;
        interactBgImage.setLayoutParams(layoutParams);
        // Requests the short-link settings and starts the interval clock at the same moment, so
        // the countdown loop cannot show an ad before the first full interval.
        littlePresenter.getShortLink();
        //初始化时间
        lastShortLinkAdTime = System.currentTimeMillis();
        rvGold = view.findViewById(R.id.rvGold);
        // Six columns match the cap of six coins that setDetailRedBag keeps in the grid.
        GridLayoutManager mMangementManager = new GridLayoutManager(getActivity(), 6);
        rvGold.setLayoutManager(mMangementManager);
        goldAdapter = new GoldCoinsAdapter();
        rvGold.setHasFixedSize(true);
        rvGold.setAdapter(goldAdapter);
        goldAdapter.setOnItemClickListener(this);
        flRewardAnim = view.findViewById(R.id.flRewardAnim);
        mLottie = view.findViewById(R.id.lottieAnim);
        t_gold = view.findViewById(R.id.tvReward);

        // Runs after needBack has been read from the arguments, because initListener uses it to
        // decide on share registration.
        initListener();
    }

    private void initTopContainerIcons() {
        // A stored preference can hide the coin float. Only the visible branch makes this fragment
        // the float's listener and shows the login tips.
        boolean isHidden = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
        if (!isHidden) {
            floatView.setVisibility(View.VISIBLE);
            floatView.setImageBackground(R.drawable.icon_count_down_redpack);
            floatView.setFloatViewCallListener(this);
            floatView.showLoginTips(UserInfoUtil.isLogin());
        } else {
            floatView.setVisibility(View.GONE);
        }

    }

    public void initListener(){
        YLPlayerConfig.config().registerPlayerCallBack(this);
        YLUIConfig.getInstance().registerLittleVideoCallBack(this);
        // The share callback is registered only when the back button is shown.
        if (needBack) YLUIConfig.getInstance().registerShareCallBack(this);
        YLUIConfig.getInstance().setVideoSurfaceModel(1);
    }

    //--------------------------------------------------------------------------------------------
    //红包逻辑
    //--------------------------------------------------------------------------------------------
    @Override
    public void setDetailRedBag(DynamicDetailRedBagResponse detailRedBag,boolean isClick) {
        if(detailRedBag != null && floatView != null){
            redBagDetail = detailRedBag;
            floatView.setmTotalSeconds(detailRedBag.totalLimit * 1000);
            floatView.setCurrentProgress((detailRedBag.taskStatus == 3 ? detailRedBag.totalLimit : detailRedBag.totalLimit - detailRedBag.leftSecond) * 1000);
            floatView.setCountNum(detailRedBag.currentRuleNum, detailRedBag.bigBagRuleNum,TextUtils.isEmpty(detailRedBag.recordId));
            if (detailRedBag.taskReward != null) {
                floatView.setCoin(detailRedBag.taskReward.coin);
            }
            // On a non-click refresh with no recordId, new entries are merged in at the top of the
            // grid. In every other case the grid is replaced outright.
            if(!isClick && TextUtils.isEmpty(detailRedBag.recordId)) {
                if(goldAdapter != null && detailRedBag.taskInfoVOList != null) {
                    // A shorter list than the grid replaces it. For example, 3 entries against 5
                    // shown gives a grid of exactly those 3.
                    if (detailRedBag.taskInfoVOList.size() < goldAdapter.getItemCount()) {
                        goldAdapter.replaceData(detailRedBag.taskInfoVOList);
                    } else {
                        // When the grid is full and at least six entries arrive, the last cell is
                        // dropped to make room. With 6 shown and 8 received, the grid drops to 5,
                        // countToAdd = min(6, 8) - 5 = 1, and entry 0 is inserted at the top.
                        if (goldAdapter.getItemCount() == 6 && detailRedBag.taskInfoVOList.size() >= 6) {
                            goldAdapter.remove(5);
                        }
                        int countToAdd = Math.min(6, detailRedBag.taskInfoVOList.size()) - goldAdapter.getItemCount();
                        // Iterating backwards while inserting at index 0 keeps the list's order.
                        // With 2 shown and 4 received, countToAdd is 2, so entry 1 and then entry
                        // 0 are inserted, giving entry 0, entry 1, old 0, old 1. Equal sizes add
                        // nothing.
                        for (int i = countToAdd - 1; i >= 0; i--) {
                            goldAdapter.addData(0, detailRedBag.taskInfoVOList.get(i));
                        }
                    }
                }
            }else{
                // On a click refresh, or when a recordId is present, the grid is replaced
                // entirely. This is skipped if the adapter does not exist yet.
                if (goldAdapter == null) return;
                goldAdapter.replaceData(detailRedBag.taskInfoVOList);
            }
        }
    }

    /**
     * 打开红包的回调
     * @param taskV2Responses
     */
    @Override
    public void setOpenDetailRedBag(List<RewardTaskResponse> taskV2Responses, String taskId, boolean isEggUp) {
        if (taskV2Responses != null && taskV2Responses.size() != 0) {
            if (taskV2Responses.get(0).taskReward != null && taskV2Responses.get(0).taskReward != null) {
                // An egg reward that opens upward is posted on the EventBus for another screen to
                // show. Otherwise the coin animation plays here.
                if (isEggUp && isEgg(taskId)){
                    EventBus.getDefault().post(new TaskRewardEvent(taskV2Responses));
                }else {
                    showReward(taskV2Responses.get(0).taskReward.coin);
                }
                removePosition(taskId);
            }
        }
    }

    /**
     * 上报逻辑
     * @param isReward
     */
    @Override
    public void setDynamicViewReportResult(boolean isAll, boolean isReward) {
        String recordId = "";
        if (isAll && isReward) {//领取并成功就刷新
            if (null != littlePresenter) {
                littlePresenter.getDetailRedBag(false,redBagDetail != null ? redBagDetail.recordId : recordId);
                // A stored flag limits the "one_view_dynamic" task report to a single send per
                // stored preference set.
                boolean isCarried = SPUtils.getInstance().getBoolean("sp_is_one_view_dynamic", false);
                if (!isCarried) { //表明用户查看过一次动态
                    TaskUtils.TaskFinish(getActivity(), "one_view_dynamic", "");
                    SPUtils.getInstance().put("sp_is_one_view_dynamic", true);
                }
            }
        }else if(!isAll){//不领取也要调用更新
            if (null != littlePresenter) {
                littlePresenter.getDetailRedBag(false,redBagDetail != null ? redBagDetail.recordId : recordId);
            }
        }
    }

    @Override
    public void countDownComplete() {

        if (redBagDetail != null) {
            if (null != littlePresenter) {
                littlePresenter.dynamicViewReport(String.valueOf(redBagDetail.totalLimit), "1", true);
            }
        }
    }

    @Override
    public void goLogin() {
        // Opens login only for a logged-out user, so the call is harmless when already logged in.
        if (!UserInfoUtil.isLogin()) ARouter.getInstance().build("/module_mine/activity/loginAndRegister").navigation();
    }


    //--------------------------------------------------------------------------------------------
    //点赞逻辑
    //--------------------------------------------------------------------------------------------
    @Override
    public void onLike(String id, boolean status) {
        if(null != littlePresenter) {
            // Maps the like status to an action code: true sends "2" and false sends "1". The
            // media ID is prefixed before it goes to the presenter, alongside the current video
            // ID.
            littlePresenter.praise(status ? "2" : "1", "1", "HT" + id, currentVideoId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        // Reacts only to key 9. It switches the float to logged-in tips and refreshes the red
        // packet using the last known record ID.
        if (event.getKey() == 9) {
            if(null != floatView){
                floatView.showLoginTips(true);
                littlePresenter.getDetailRedBag(false,redBagDetail != null ? redBagDetail.recordId : "");
            }
        }
    }

    /**
     * Reports the float's current progress in whole seconds, so 17500 ms is sent as "17". The
     * activity is finished only when close is true. onPause passes false to report without
     * leaving.
     */
    private void reportAndExit(boolean close) {
        if(floatView != null)littlePresenter.dynamicViewReport(String.valueOf(floatView.getmCurrentProgress()/ 1000), "1", false);
        if (close) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only four views use this listener: the short-link video layout, the two close icons and
        // the back button. That makes the final else the back button.
        if (v.getId() == R.id.flShortchainAdVideo) {
            PMReportEventUtils.reportButtonClick(context,"","adLink");
            // Calls with isPick false and a null ad, so the close handler skips all interactive-ad
            // state changes and only sends the finish report.
            loadRewardVideoAd2(0,null,"1028",false);
        } else if (v.getId() == R.id.ivShortChainClose) {
            shortChainAdContainer.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ivShortChainClose14E) {
            shortChain14ELayout.setVisibility(View.GONE);
        } else {
            reportAndExit(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setInteractAd(InteractAdResponse interactAd) {
        this.interactAd = interactAd;
        if(interactAd != null && !ImageLoaderUtil.isDestroy(getContext())){
            if (!TextUtils.isEmpty(interactAd.coverImg1)) {
                Glide.with(this)
                        .asBitmap()
                        .load(interactAd.coverImg1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
            }
            if (!TextUtils.isEmpty(interactAd.coverImg2)) {
                Glide.with(this)
                        .asBitmap()
                        .load(interactAd.coverImg2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
            }
            if (!TextUtils.isEmpty(interactAd.gif)) {
                Glide.with(this)
                        .asBitmap()
                        .load(interactAd.gif)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
            }
        }
    }

    /**
     * Queues the cached ad for the page after position. This happens only when that page exists,
     * holds a MediaInfo, and has no ad yet. For example, position 4 with 6 items checks slot 5. It
     * then fetches a fresh ad and restarts the browse timer.
     */
    private void showInteractAdAt(int position) {
        if (presenter.getDataInfo() != null) {
            int size = presenter.getDataInfo().size();
            if (size > position + 1) {
                if (presenter.getDataInfo().get(position + 1) instanceof MediaInfo ) {
                    if (interactAd != null && interactAds.get(position + 1) == null) {
                        interactAds.put(position + 1, interactAd);
                        showBoxTip(true);
                        littlePresenter.queryInteractAd();
                        startBrowseTime = 0;//重置时间
                    }
                }
            }
        }
    }

    //自动展示下回看广告
    @Override
    public void showInteractAd(final InteractAdResponse interactAd, final int i) {
        adRootContainer.setVisibility(View.VISIBLE);
        interactBottomLayout.startAnimation(scaleAdAnimation);
        // The background colour is chosen by exact taskId match. Any other task gets the second
        // colour.
        if (TextUtils.equals(interactAd.taskId,"day_view_interact_ad2")) {
            adRootContainer.setBackgroundColor(Color.parseColor("#26b7ed"));
        } else {
            adRootContainer.setBackgroundColor(Color.parseColor("#ff5502"));
        }
        switch (interactAd.adShowStatus) {
            case 0:
                goldLayout.setVisibility(View.VISIBLE);
                goldOpenLayout.setVisibility(View.GONE);
                interactAdLayout.setVisibility(View.GONE);
                goldText.setText("+" + interactAd.taskReward.coin);
                ImageLoaderUtil.load(interactAd.coverImg1, interactBgImage);
                buttonText.setText(interactAd.button);
                break;
            case 1:
                goldOpenLayout.setVisibility(View.VISIBLE);
                goldLayout.setVisibility(View.GONE);
                interactAdLayout.setVisibility(View.GONE);
                goldOpenText.setText("+" + interactAd.taskReward.coin);
                // With coin 50 and videoCoin 30, state 1 shows "+50" and a button offering 30
                // more. State 2 later shows "+80".
                if (interactAd.taskReward.videoCoin > 0) {
                    buttonText.setText("看视频再领+" + interactAd.taskReward.videoCoin);
                } else {
                    buttonText.setText("看视频");
                }
                ImageLoaderUtil.load(interactAd.coverImg2, interactBgImage);
                break;
            case 2:
                goldOpenLayout.setVisibility(View.VISIBLE);
                interactAdLayout.setVisibility(View.VISIBLE);
                goldLayout.setVisibility(View.GONE);
                goldOpenText.setText("+" + (interactAd.taskReward.videoCoin + interactAd.taskReward.coin));
                buttonText.setText("查看详情");
                ImageLoaderUtil.loadNoDefault(interactAd.coverImg2, interactBgImage);
                // In state 2 the bottom layout is handed to the native ad as its clickable view,
                // which is why the click listeners below act only in states 0 and 1.
                List<View> views = new ArrayList<>();
                views.add(interactBottomLayout);
                loadNativeAd3(interactAdLayout, adRootContainer, views, "1017");
                break;
        }
        ImageLoaderUtil.load(interactAd.gif, buttonBgImage);
        // All three listeners capture this call's ad and index. A later showInteractAd call
        // replaces them with the newer ad.
        goldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                    loadRewardVideoAd2(i, interactAd, "1007", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        goldOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                    loadRewardVideoAd2(i, interactAd, "1007", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        interactBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactAd.adShowStatus == 0 || interactAd.adShowStatus == 1) {
                    loadRewardVideoAd2(i, interactAd, "1007", true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The video-page tip asks the user to swipe up. The other tip warns that a box arrives in 30
     * seconds. Both hide after three seconds.
     */
    public void showBoxTip(boolean isVideo) {
        if (isVideo) {
            boxTipText.setText("上滑查看天降大奖");
        } else {
            boxTipText.setText("30秒后会有天降宝箱");
        }
        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.nim_box_right_in);
        if (boxTipLayout != null) {
            boxTipLayout.startAnimation(animIn);
            boxTipLayout.setVisibility(View.VISIBLE);
        }
        scheduleBoxTipHide();
    }

    /**
     * dispose() first cancels every pending subscription held in the composite, not just an
     * earlier hide timer. A new tip therefore restarts the three-second window, and add() creates
     * a fresh composite.
     */
    private void scheduleBoxTipHide() {
        dispose();
        Animation animOut = AnimationUtils.loadAnimation(getActivity(), R.anim.nim_box_left_out);
        add(Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            if (boxTipLayout != null) {
                                boxTipLayout.startAnimation(animOut);
                                boxTipLayout.setVisibility(View.GONE);
                            }
                        },
                        throwable -> logTimerError(throwable)));
    }

    /**
     * Receives timer errors and ignores them, so the subscription still has an error handler.
     */
    private static void logTimerError(Throwable throwable) throws Exception {
    }

    /**
     * 加载横幅广告
     */
    private void loadNativeAd3(FrameLayout flAd, BBNativeAdContainer container, List<View> views, String pid) {
        float expressViewWidth = ADSizeUtils.getScreenWidth(context) - ADSizeUtils.dp2px(32) * 2;
        BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid(pid)
                .setWidth((int) expressViewWidth)
                .setHeight((int) (expressViewWidth * 720 / 1280))
                .setSelfRendering(true)
                .setLoadDataCount(1)
                .setClickableViews(views)
                .setAdContainer(container)
                .setAdVidew(flAd)
                .build();
        BBAdSdk.getAdManager().createAdNative(context).loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<BBNativeAd> list) {
                if (list != null && list.size() > 0) {
                    BBNativeAd bbNativeAd = list.get(list.size() - 1);
                    if (!bbSplashAd.isSelfRendering()) {
                        View view = bbNativeAd.getNativeView();
                        // A view can have only one parent, so the ad view is detached from any
                        // earlier container before it goes into flAd.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }
                        if (view.getParent() == null) {
                            flAd.removeAllViews();
                            flAd.addView(view);
                        }
                    }
                    // An empty ad text leaves the shared adTextView unchanged.
                    if (bbNativeAd.getAdInfo() != null && !TextUtils.isEmpty(bbNativeAd.getAdInfo().getText())) {
                        adTextView.setText(bbNativeAd.getAdInfo().getText());
                    }
                    bbNativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            // Click and exposure are each reported through two separate helpers
                            // with the same sequence ID and pid.
                            PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(),"");
                        }
                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(),"");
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

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    /**
     * Loads a reward video for the given pid. Interactive-ad state is touched only on close and
     * only when isPick is true. The finish report is sent on every close.
     */
    private void loadRewardVideoAd2(final int i, final InteractAdResponse interactAd, String pid, final boolean isPick) {
        BBAdSLot bbAdSLot = new BBAdSLot.Builder()
                .setAdPid(pid)
                .build();
        BBAdSdk.getAdManager().createAdNative(getContext()).loadRewardVideoAd(bbAdSLot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                // Uses getActivity() and assumes the fragment is still attached when the ad is
                // exposed.
                ToastUtils.showShort(getActivity().getResources().getString(com.belraren.common.R.string.text_look_video_ad_tips));
                PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");

            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                if (isPick) {
                    // After watching in state 0 the presenter claims the reward. In state 1 the ad
                    // moves to state 2 and is redrawn in place.
                    if (interactAd.adShowStatus == 0) {
                        if (littlePresenter != null) {

                            littlePresenter.lookVideoReward(i, interactAd);
                        }
                    } else if (interactAd.adShowStatus == 1) {
                        interactAd.adShowStatus = 2;
                        updateInterAd(i, interactAd);
                    }
                }
                PMReportEventUtils.reportFinishAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(),"");
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {

            }
        });
    }

    @Override
    public void updateInterAd(int i, InteractAdResponse interactAd) {
        if (interactAds.get(i) != null) {
            showInteractAd(interactAd, i);
            interactAds.put(i, interactAd);
        }
    }

    @Override
    public void showShortLinkInfo(ShortLinkResponse shortLink) {
        this.shortLink = shortLink;
        this.adIntervalSeconds = shortLink.getNextTime();
        this.shortLinkDisappearTime = shortLink.getDisappearTime();
    }

    @Override
    public void removeCoin(String taskId) {
        removePosition(taskId);
    }

    @Override
    public void onScrollUp() {
        adRootContainer.setVisibility(View.GONE);
        resume();
    }



    @Override
    public void onScrollDown() {
        adRootContainer.setVisibility(View.GONE);
        resume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicDetailRedBagResponse redBagResponses = goldAdapter.getItem(position);
        if (redBagResponses != null) {
            if (null != littlePresenter) {
                littlePresenter.handleGoldCoin(redBagResponses,redBagDetail != null ? redBagDetail.balanceCoins : 0L);
            }
        }
    }

    @Override
    public void onShare(Context context, MediaInfo mediaInfo) {
        ShareContent data = new ShareContent();
        data.shareUrl = mediaInfo.getShare_url();
        data.title = mediaInfo.getTitle();
        data.coverImg = mediaInfo.getImage();
        data.logo = "https://static.app.example/mp/common/ic_logo@2x.png";
        CommonShareDialog shareDialog = new CommonShareDialog(getActivity());
        shareDialog.show(data);
    }

    /**
     * Creates the composite lazily, because dispose() nulls it and a disposed CompositeDisposable
     * would immediately dispose anything added later.
     */
    public void add(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Does nothing when the composite is empty, leaving it in place for reuse.
     */
    public void dispose(){
        if(mCompositeDisposable != null && mCompositeDisposable.size() > 0){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public void pause() {
        pauseVideo();
    }

    public void resume() {
        resumeVideo();
    }


    /**
     * 开始倒计时
     */
    public void startBoxCountDown() {
        if (boxHandler != null && !boxHandler.hasMessages(0)) {
            boxHandler.postDelayed(mBoxHintRunnable, 1000);
        }
    }

    public void releaseBoxTimer() {
        boxHandler.removeCallbacks(mBoxHintRunnable);
    }

    /**
     * 宝箱提示计时
     */
    protected Runnable mBoxHintRunnable = new Runnable() {
        @Override
        public void run() {
            startBrowseTime++;
            int disableTime = SPUtils.getInstance().getInt("sp_dynamic_advertising_time_interval", 0);
            if (disableTime > 0 && disableTime - startBrowseTime == 30) {
                showBoxTip(false);
            }
            boxHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 领取成功的回调
     */
    protected void showReward(int rewardCoin) {
        mLottie.setAnimation("icon_open_coins.json");
        mLottie.setRepeatCount(0);
        mLottie.playAnimation();
        t_gold.setText("+" + rewardCoin);
        flRewardAnim.setVisibility(View.VISIBLE);
        mLottie.removeAllAnimatorListeners();
        mLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setTextAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 金币数执行动画
     */
    protected void setTextAnim() {
        t_gold.setVisibility(View.VISIBLE);
        Animation animationIN = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_in_aplha_out);
        t_gold.startAnimation(animationIN);
        animationIN.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                t_gold.setVisibility(View.GONE);
                flRewardAnim.setVisibility(View.GONE);
            }
        });
    }
    /**
     * 移除红包
     * @param taskV2Responses
     */
    protected void removePosition(String taskV2Responses){
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if(TextUtils.equals(taskV2Responses,goldAdapter.getItem(i).recordId)){
                goldAdapter.remove(i);
                break;
            }
        }
    }


    /**
     * 当前红包是否为彩蛋（大红包）
     * @return
     */
    protected boolean isEgg(String taskId){
        boolean isEgg = false;
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if(TextUtils.equals(taskId,goldAdapter.getItem(i).recordId)){
                if(goldAdapter.getItem(i).currentRuleNum >0 && goldAdapter.getItem(i).currentRuleNum == goldAdapter.getItem(i).bigBagRuleNum){
                    isEgg = true;
                }
                break;
            }
        }
        return isEgg;
    }

    //--------------------------------------------------------------------------------------------
    //视频相关
    //--------------------------------------------------------------------------------------------
    // 视频可见
    @Override
    public void onResume() {
        super.onResume();

        if(NetworkUtils.isWifiConnected() && !TextUtils.isEmpty(currentVideoId) && adRootContainer.getVisibility()!= View.VISIBLE){
            startCountDown();
        }
        YLUIConfig.getInstance().registerLikeCallBack(this);
        littlePresenter.getDetailRedBag(true,"");
        startBoxCountDown();
    }

    // 页面不可见时
    @Override
    public void onPause() {
        super.onPause();
        reportAndExit(false);

        initViewHolderPools();
        releaseBoxTimer();
    }

    @Override
    public void onDestroy() {
        initViewHolderPools();
        YLPlayerConfig.config().unRegisterPlayerCallback();
        YLUIConfig.getInstance().unregisterLikeCallBack();
        YLUIConfig.getInstance().unRegisterAvatarClick();
        YLUIConfig.getInstance().unRegisterLittleVideoCallBack();

        if(mCompositeDisposable!=null){
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = null;
        if(boxHandler != null){
            boxHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart(String type, String mid, String description) {
        startCountDown();
    }

    // 暂停播放
    @Override
    public void onPause(String type, String mid, String description) {
        LogUtils.e("Video","onPause "+mid);
        if(!TextUtils.isEmpty(mid) && browseSeconds > 3 && currentPageId > 3){
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(),"d_"+mid, "2", "RECOMMEND","",String.valueOf(currentPageId),String.valueOf(browseSeconds));
            PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mid, "video", "0",String.valueOf(browseSeconds));
        }
        initViewHolderPools();
    }

    // 继续播放
    @Override
    public void onResume(String type, String mid, String description) {
        startCountDown();
        if(!TextUtils.isEmpty(mid)){
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(),"d_"+mid, "2", "RECOMMEND","","","");
            PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mid, "video", "0","");
        }
    }

    @Override
    public void onError(String type, String mid, String description) {

    }

    @Override
    public void onStop(String type, String mid, String description) {

    }

    @Override
    public void onStuckEnd(String type, String mid, String description) {

    }

    @Override
    public void onStuckStart(String type, String mid, String description) {

    }

    @Override
    public void onComplete(String type, String mid, String description) {
        if (UserInfoUtil.isLogin()) {
            isVideoPlaying = false;
        }
    }

    @Override
    public void onLoopComplete(String type, String mid, String description, int count) {
        if (UserInfoUtil.isLogin()) {
            isVideoPlaying = false;
        }
    }


    // 换页 初始化数据
    @Override
    public void onPageSelect(int position, long pageId, boolean isVideo, String mediaInfo, String mid) {//选中广告或视频，刷新数据
        initViewHolderPools();
        if (isVideo) {
            isVideoPlaying = true;
            currentVideoId = mid;
            currentPageId = pageId;
            PMReportEventUtils.reportDynamicDetailCpv(getActivity(),"d_"+mediaInfo, "2", "RECOMMEND", "","","");
            PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mediaInfo, "video", "0","");
        }else{
            currentVideoId = "";
            currentPageId = 0L;
            PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mediaInfo, "ad", "0","");
            startCountDown();
        }
        if (adRootContainer.getVisibility() != View.VISIBLE) {
            int disableTime = SPUtils.getInstance().getInt("sp_dynamic_advertising_time_interval", 0);
            // With an interval of 120, an ad is queued only once startBrowseTime reaches 121. The
            // positive checks keep a zero interval from ever queuing ads.
            if (disableTime > 0 && startBrowseTime > 0 && startBrowseTime > disableTime) {
                showInteractAdAt(position);
            }
        } else if (adRootContainer.getVisibility() == View.VISIBLE) {
            pause();
        }
    }

    @Override
    public void onPositionChange(int position) {//刷新当前广告
        if (interactAds != null && interactAds.get(position) != null) {
            showInteractAd(interactAds.get(position), position);
        }
    }

    /**
     * 页面隐藏
     * @param position
     * @param pageId
     */
    @Override
    public void onPageRelease(int position, long pageId, boolean isVideo, String mid) {
        if(isVideo){
            if(browseSeconds > 3){
                PMReportEventUtils.reportDynamicDetailCpv(getActivity(),"d_"+mid, "2", "RECOMMEND","",String.valueOf(pageId),String.valueOf(browseSeconds));
                PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mid, "video", "0",String.valueOf(browseSeconds));
            }
        }else{
            PMReportEventUtils.reportDetailCpvc(getActivity(),"d_"+mid, "ad", "0",String.valueOf(browseSeconds));
        }

    }

}
