/*
 * Shows a vertically paged feed of posts in which each page is an image post, a video post, a
 * native video ad slot or an inserted reward box, and it pays a floating coin timer for time spent
 * on each page. The presenter loads pages and results, and calls back into the view methods here,
 * which fill the adapter, match ads to ad slots and update the coin grid. One Handler drives two
 * repeating tasks. One runs while the fragment is resumed and handles box hints and short-link
 * ads. The other counts dwell seconds on image and box pages and credits the timer. Video progress
 * from the player feeds the same timer through setProgress, and onPageSelected, showItem and
 * onPageRelease decide which player runs, what gets reported and when a reward box is inserted.
 */
package com.telvavex.module_square.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.cache.PreloadManager;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.google.gson.GsonBuilder;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.SquareDetailContract;
import com.telvavex.module_square.mvp.presenter.SquareDetailPresenter;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;
import com.telvavex.module_square.ui.adapter.SquareDetailListAdapter;
import com.telvavex.module_square.ui.dialog.SquareDetailMoreDialog;
import com.telvavex.module_square.utils.CustomExclusionStrategy;
import com.telvavex.module_square.utils.ShortLInkAdUtil;
import com.telvavex.module_square.utils.SquareAnimUtil;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.DeleteFreshEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.LocationDisableEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.LauncherUtils;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.DraraLioReportUtils;
import com.belraren.common.widget.JzvdStdTikTok;
import com.belraren.common.widget.MyItemAnimator;
import com.belraren.common.widget.OnViewPagerListener;
import com.belraren.common.widget.ViewPagerLayoutManager;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;
import com.belraren.net.http.response.DynamicDetailListResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.DateFormatUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter and as the listener for the feed adapter, the load-more
 * trigger, the native video ads, the video player and the floating coin timer, so most of the
 * public methods below are callbacks that other objects invoke.
 */
public class SquareDetailListFragment extends BaseLazyFragment<SquareDetailPresenter> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,  BaseQuickAdapter.RequestLoadMoreListener,
        BBNativeVideoAd.NativeVideoAdInteractionListener, SquareDetailContract.View, SquareDetailListAdapter.DynamicItemCallBack,
        JzvdStdTikTok.JzVideoCallBack, FloatView.FloatViewCallListener {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rl_main_root)
    RelativeLayout rlMainRoot;
    /**
     * 宝箱提示
     */
    @BindView(R.id.fl_box_tio)
    FrameLayout flBoxTio;

    @BindView(R.id.tv_box_tip)
    TextView tvBoxTip;
    /**
     * 短链广告弹窗start
     */
    @BindView(R.id.container_short_shain_ad)
    BBNativeAdContainer containerShortShainAd;
    @BindView(R.id.tv_ad_text)
    TextView tvAdText;
    @BindView(R.id.iv_shortchain_icon)
    ImageView ivShortchainIcon;
    @BindView(R.id.tv_shortchain_tile)
    TextView tvShortchainTile;
    @BindView(R.id.flShortchainAdVideo)
    FrameLayout flShortchainAdVideo;
    @BindView(R.id.fl_short_chain_ad)
    FrameLayout flShortChainAd;
    @BindView(R.id.sll_shortchain_ad_video)
    ShapeLinearLayout sllShortchainAdVideo;
    /**
     * 短链广告弹窗end
     */

    /**
     * 14B
     */
    @BindView(R.id.srl_short_chain_14b)
    ShapeRelativeLayout srlShortChain14B;

    /**
     * 14E
     */
    @BindView(R.id.fl_short_chain_14e)
    FrameLayout flShortChain14E;

    @BindView(R.id.ivShortChainClose14E)
    ImageView ivShortChainClose14E;

    @BindView(R.id.fl_ad_container_14e)
    FrameLayout flAdContainer14E;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_content_background)
    ImageView ivContentBackground;
    @BindView(R.id.rl_content_root)
    RelativeLayout rlContentRoot;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SquareDetailListAdapter detailAdapter;
    private ViewPagerLayoutManager pagerLayoutManager;
    private String dynamicIdsJson;
    private String otherUserId;
    private String initialDynamicId;
    private String tagId;
    private boolean needBackImg;
    private SquareDetailMoreDialog moreDialog;
    private List<DynamicTypeResponse> dynamicTypes;
    private DynamicDetailListResponse currentDetail;
    /**
     * Index of the last post passed to showItem. Unlike currentPosition it is not moved onto
     * native ad slots, so the more dialog and onResume keep targeting the last real post.
     */
    private int currentIndex;
    /**
     * Last video position in ms already credited to the float view; setProgress credits only the
     * difference from this value.
     */
    private long videoProgress;
    private JzvdStdTikTok currentVideo;

    /**
     * Page that is currently shown, or -1 before any page is shown. onPageSelected ignores a
     * repeat selection of this page, and setTaskResult uses -1 to target row 1.
     */
    private int currentPosition = -1;

    //宝箱广告
    private InteractAdResponse interactAd;
    /**
     * playTime, videoDuration, loopCount and lastPercent rebuild the total watch time of a looping
     * video for the end-of-page report. showItem resets all four for each page.
     */
    private long playTime = 0;
    private long videoDuration = 0;
    private long loopCount = 0;
    private int lastPercent = 0;
    private boolean initComplete;
    private String taskId;
    private String recordId;
    /**
     * True while the current video may still add time to the coin timer; setProgress clears it
     * near the end of the first pass.
     */
    private boolean rewardTrackingEnabled;
    /**
     * Starting point for the reward box interval. It is set on creation and reset when the user
     * moves past a box.
     */
    private long browseStartTime = 0;

    /**
     * adPlaying and lastProgress let onProgressUpdate credit native ad playback to the timer only
     * while an ad is moving forward.
     */
    private boolean adPlaying;
    private int lastProgress;


    /**
     * Row whose comment sheet was opened last; event 6 adds one to that row's comment count.
     */
    private int commentPosition;
    /**
     * Time when the last short-link ad was shown or the resume began; adIntervalTask compares it
     * with nextShortLinkTime.
     */
    private long lastAdShowTime = 0;
    private int nextShortLinkTime = 0;
    private int shortLinkDisappearTime = 0;
    private ShortLinkResponse shortLink;
    @BindView(R.id.float_view)
    FloatView floatView;

    //本次浏览时长
    private int dwellSeconds;

    /**
     * Handles the fixed overlay views. Tapping the content intro resumes a paused video and hides
     * the intro. The float view opens the help page only when isLogin(true) passes. The short-link
     * video plays a reward video with no feed item and upLoadReward false, so its close handler
     * skips the branch that reads that item. The two close icons hide their ad panels.
     */
    @OnClick({R.id.rl_content_root, R.id.ll_content_root, R.id.float_view, R.id.flShortchainAdVideo,
            R.id.ivShortChainClose, R.id.ivShortChainClose14E})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_content_root || view.getId() == R.id.ll_content_root) {
            if (currentVideo != null && currentVideo.mediaInterface != null && !currentVideo.mediaInterface.isPlaying()) {
                JzvdStdTikTok.goOnPlayOnResume();
            }
            SquareAnimUtil.hideIntroduce(rlContentRoot);
        } else if (view.getId() == R.id.float_view) {
            if (UserInfoUtil.isLogin(true)) {
                ARouter.getInstance().build("/module_common/activity/web")
                        .withString("mUrl", "http://h5.app.example/mini/helpCenter/redPacketHelp")
                        .withString("title", "看内容赚金币")
                        .navigation();
            }
        }
        else if (view.getId() == R.id.flShortchainAdVideo) {
            PMReportEventUtils.reportButtonClick(getActivity(), "", "adLink");
            loadRewardVideo(0, null, "1028", false);
        } else if (view.getId() == R.id.ivShortChainClose) {
            containerShortShainAd.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ivShortChainClose14E) {
            flShortChain14E.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both timers start counting when the view is created, so the first reward box and the
        // first short-link ad are measured from here.
        browseStartTime = System.currentTimeMillis();
        lastAdShowTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A video is resumed only when a player exists, is paused, and the host activity's
            // page 0 is showing. If no player is registered as current, showItem sets the video up
            // again from the start. Otherwise the image countdown restarts only if it had not
            // finished, because the countdown task sets countDownTotal to 0 once it is done.
            if (currentVideo != null && currentVideo.mediaInterface != null && !currentVideo.mediaInterface.isPlaying() && SquareDetailListActivity.curMainPage == 0) {
                if (JzvdStdTikTok.CURRENT_JZVD != null) {
                    JzvdStdTikTok.goOnPlayOnResume();
                } else {
                    showItem(currentIndex);
                }
            } else {
                if (countDownTotal != 0) {
                    startImageCountDown();
                }
            }
            // goldAdapter must already exist here, which initView ensures through initGoldAdapter.
            goldAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fetches the red bag state with an empty record id on every resume, then resets the
        // short-link clock so the time spent away does not count, and restarts the one-second
        // loop.
        getPresent().getDetailRedBag("");
        lastAdShowTime = System.currentTimeMillis();
        handler.postDelayed(adIntervalTask, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop that onResume posted, so box hints and short-link ads never fire while
        // the fragment is paused.
        handler.removeCallbacks(adIntervalTask);
        if (floatView != null) {
            // Saves the float view's vertical position; initView reads it back and applies it as
            // the top margin.
            SPUtils.getInstance().put("sp_dynamic_detail_floatview_position", (int) floatView.getY());
        }
        try {
            stopImageCountDown();
            if (currentVideo != null && currentVideo.mediaInterface != null && currentVideo.mediaInterface.isPlaying()) {
                JzvdStdTikTok.goOnPlayOnPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the pager and the feed adapter and sets the page callbacks. Row child clicks come back
     * to onItemChildClick, and load-more comes back to onLoadMoreRequested.
     */
    private void setupList() {
        pagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        detailAdapter = new SquareDetailListAdapter(getContext(), this, this, this);
        detailAdapter.setOnItemChildClickListener(this);
        recyclerView.setItemAnimator(new MyItemAnimator());
        recyclerView.setLayoutManager(pagerLayoutManager);
        recyclerView.setAdapter(detailAdapter);
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Shows page 0 once the layout is first ready. initComplete is set only when the
                // first row has user info, so without it a later call shows page 0 again. Event 53
                // carries the shown author's user id as a sticky event.
                if (!initComplete) {
                    showItem(0);
                    if(detailAdapter.getData().get(0) != null&&detailAdapter.getData().get(0).userInfo!=null)
                    {
                        String mfollowUserId=detailAdapter.getData().get(0).userInfo.userId;
                        EventBus.getDefault().postSticky(new BaseEvent<>(53, mfollowUserId));
                        initComplete = true;
                    }

                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                // When the page being released is the current one, every video stops. For any
                // other page, the shared player stops only if that page's player holds the current
                // URL, is not fullscreen and currentPosition is above 0, which keeps the player of
                // a newly selected page alive.
                if (currentPosition == position) {
                    JzvdStdTikTok.releaseAllVideos();
                } else {
                    Jzvd previousVideo = itemView.findViewById(R.id.jz_video);
                    if (previousVideo != null && JzvdStdTikTok.CURRENT_JZVD != null
                            && previousVideo.jzDataSource != null && JzvdStdTikTok.CURRENT_JZVD.jzDataSource != null
                            && previousVideo.jzDataSource.containsTheUrl(JzvdStdTikTok.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && JzvdStdTikTok.CURRENT_JZVD != null
                            && JzvdStdTikTok.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                            && currentPosition > 0) {
                        JzvdStdTikTok.releaseAllVideos();
                    }
                }
                // Sends the end-of-page report for the released page, using the watch time and
                // dwell values collected while it was shown.
                reportPlayCpv(position, true);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (currentPosition == position) return;
                // Native ad slots (type "98") bypass showItem. A filled slot becomes current,
                // hides the more action, stops the countdown, blocks scrolling and preloads ahead.
                // An empty slot is removed, and removeItemAt then shows the post that moves into
                // its place.
                if (TextUtils.equals("98", detailAdapter.getData().get(position).dynamicType)) {
                    if (detailAdapter.getData().get(position).getAdData() != null) {
                        currentPosition = position;
                        titleBar.setRightVisible(false);
                        stopImageCountDown();
                        EventBus.getDefault().post(new BaseEvent<>(55, "noscroll"));
                        ((SquareDetailPresenter) getPresent()).preloadNextTwo(detailAdapter.getData(), position);
                    } else {
                        removeItemAt(position);
                    }
                    return;
                }
                showItem(position);
                try {
                    // The author's id goes out as sticky event 53. Box rows have no user info, so
                    // the exception is caught and only printed.
                    String mfollowUserId=detailAdapter.getData().get(position).userInfo.userId;
                    EventBus.getDefault().postSticky(new BaseEvent<>(53, mfollowUserId));
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

        this.detailAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Activates the page at position. It preloads ahead, reports the view, resets the per-page
     * counters and starts the video or the countdown that fits the type. It then sets the scroll
     * permission and decides whether a reward box goes after this page. Type "2" or "3" is a
     * video, "1" is images and "99" is a box; any other type just hides the more action.
     */
    private void showItem(int position) {
        ((SquareDetailPresenter) getPresent()).preloadNextTwo(detailAdapter.getData(), position);// 预加载获取下一个的播放地址
        // Ad and box rows are created without a dynamicId, so they never send a view report.
        if (!TextUtils.isEmpty(detailAdapter.getData().get(position).dynamicId)) {
            getPresent().reportDynamicView(detailAdapter.getData().get(position).dynamicId, detailAdapter.getData().get(position).dynamicType);   //请求别人的上报
        }
        stopImageCountDown();
        currentDetail = detailAdapter.getData().get(position);
        currentIndex = position;
        currentPosition = position;
        if (titleBar != null) {
            titleBar.setRightVisible(true);
        }

        // maxImageIndex is 1-based and counts the first image as seen; onImageSelect raises it as
        // the user swipes.
        maxImageIndex = 1;
        playTime = 0;
        videoDuration = 0;
        loopCount = 0;
        lastPercent = 0;
        if ("2".equals(detailAdapter.getData().get(position).dynamicType) || "3".equals(detailAdapter.getData().get(position).dynamicType)) {
            getPresent().showGuide(getActivity(), "dynamicDetailUpDownGesture", position);
            rewardTrackingEnabled = true;
            videoProgress = 0;
            // With no child laid out yet there is no player to find, so the method stops here and
            // skips the scroll event and the box check below.
            if (recyclerView == null || recyclerView.getChildAt(0) == null) return;
            reportPlayCpv(position, false);
            View viewByPosition = pagerLayoutManager.findViewByPosition(position);
            if (viewByPosition != null) {
                currentVideo = viewByPosition.findViewById(R.id.jz_video);
            } else {
                currentVideo = recyclerView.getChildAt(0).findViewById(R.id.jz_video);
            }
            // Coupon-linked posts keep their video in dtkInfo; all other posts use the plain video
            // field.
            String url = "";
            if (detailAdapter.getItem(position).dtkInfo != null) {
                url = detailAdapter.getItem(position).dtkInfo.videoUrl;
            } else {
                url = detailAdapter.getItem(position).video;
            }
            if (detailAdapter.getItem(position) != null && detailAdapter.getItem(position).sourceType == 1) {
                DraraLioReportUtils.DraralioVideoShowReport(detailAdapter.getItem(position).dynamicId, detailAdapter.getItem(position).logid, detailAdapter.getItem(position).referpage, position);
            }
            // Nothing is started while another main page of the activity is showing. The URL goes
            // through the preload cache, and looping is on, which is why setProgress counts loops
            // from a drop in percent.
            if (currentVideo != null && !TextUtils.isEmpty(url) && SquareDetailListActivity.curMainPage == 0) {
                JZDataSource jzDataSource = new JZDataSource(PreloadManager.getInstance(getActivity()).getPlayUrl(url));
                jzDataSource.looping = true;
                currentVideo.setUp(jzDataSource, 0);
                currentVideo.startVideo();
            }
            // Video pages use no countdown, so clearing it keeps onResume from restarting one.
            countDownTotal = 0;
        } else if ("1".equals(detailAdapter.getData().get(position).dynamicType)) {
            // Moving to an image page stops any embedded video, but leaves a fullscreen one
            // playing; currentVideo is cleared so the resume and pause paths ignore the old
            // player.
            if (JzvdStdTikTok.CURRENT_JZVD != null && JzvdStdTikTok.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                    && currentPosition >= 0) {
                JzvdStdTikTok.releaseAllVideos();
            }
            currentVideo = null;
            startImageItem(position);
            reportPlayCpv(position, false);
        } else if ("99".equals(detailAdapter.getData().get(position).dynamicType)) {
            startInteractCountDown(position);
            if (titleBar != null) {
                titleBar.setRightVisible(false);
            }
        }
        else {
            if (titleBar != null) {
                titleBar.setRightVisible(false);
            }
        }

        // Only types "2" and "1" post "canscroll". Every other type, video type "3" included,
        // posts "noscroll".
        if (!"2".equals(detailAdapter.getData().get(position).dynamicType) && !"1".equals(detailAdapter.getData().get(position).dynamicType)) {
            EventBus.getDefault().post(new BaseEvent<>(55, "noscroll"));
        } else {
            EventBus.getDefault().post(new BaseEvent<>(55, "canscroll"));
        }
        // Leaving an unseen box (the page just before is "99") restarts the interval clock, so the
        // next box is timed from when the user moved past this one. The browsed flag makes this
        // happen once per box.
        if (position > 0 && "99".equals(detailAdapter.getData().get(position - 1).dynamicType) && !detailAdapter.getData().get(position - 1).isBrowsed) {
            browseStartTime = System.currentTimeMillis();
            detailAdapter.getData().get(position - 1).setBrowsed(true);
        }
        // A box is inserted after the current page once the time since browseStartTime exceeds the
        // saved interval, as measured by dateDiffer. An interval of 0 disables boxes, and box
        // pages never insert another.
        if (!"99".equals(detailAdapter.getData().get(position).dynamicType)) {
            int i = SPUtils.getInstance().getInt("sp_dynamic_advertising_time_interval", 0);
            if (i > 0 && browseStartTime > 0 && DateFormatUtils.dateDiffer(browseStartTime) > i) {
                insertInteractAd(position);
            }
        }
    }

    /**
     * Box pages run a 5-tick countdown, which credits 5 × 1000 ms to the float view, and reset the
     * dwell count.
     */
    private void startInteractCountDown(int position) {
        countDownTotal = 5;
        countDownElapsed = 0;
        dwellSeconds = 0;
        startImageCountDown();
    }

    /**
     * The img field holds image URLs separated by "|". For "a.jpg|b.jpg" the split gives 2 parts,
     * so the countdown is 10 ticks and the left-right guide is shown. A single image gives 5 ticks
     * and the up-down guide. An empty img field starts no countdown at all.
     */
    private void startImageItem(int position) {
        int total = 0;
        if (!TextUtils.isEmpty(detailAdapter.getData().get(position).img)) {
            String[] itemsImgs = detailAdapter.getData().get(position).img.split("[|]");
            if (itemsImgs.length > 1) {
                total = 10;
                getPresent().showGuide(getActivity(), "dynamicDetailLeftRightGesture", position);
            } else {
                total = 5;
                getPresent().showGuide(getActivity(), "dynamicDetailUpDownGesture", position);
            }
            countDownTotal = total;
            countDownElapsed = 0;
            dwellSeconds = 0;
            startImageCountDown();
        }
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_activity_square_detail_list;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public SquareDetailPresenter createPresenter() {
        return new SquareDetailPresenter(this, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void lazyInit() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Packs the launch parameters under the keys that initView reads back; "fromType" is read
     * directly from the arguments later.
     */
    public static SquareDetailListFragment newInstance(String otherUserId, String dynamicId, String tagId,
                                                       String taskId, String recordId, String fromType, boolean imgback) {
        SquareDetailListFragment detailListFragment = new SquareDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("otherUserId", otherUserId);
        bundle.putString("dynamicId", dynamicId);
        bundle.putString("fromTagId", tagId);
        bundle.putString("taskId", taskId);
        bundle.putString("recordId", recordId);
        bundle.putString("fromType", fromType);
        bundle.putBoolean("needBackImg", imgback);
        detailListFragment.setArguments(bundle);
        return detailListFragment;
    }

    //显示更多对话框
    private void showMoreDialog() {
        // Refreshes currentDetail from currentIndex when that index is still in range, so
        // deletions do not leave the dialog on a stale row.
        if (detailAdapter.getData().size() > currentIndex && currentIndex >= 0)
            currentDetail = detailAdapter.getData().get(currentIndex);
        if (currentDetail != null) {
            // Paging is frozen while the dialog is open; the onDismiss callback below turns it
            // back on.
            if (pagerLayoutManager != null)
                pagerLayoutManager.setCanScroll(false);
            String dynamicType = "";
            // Finds the type name whose id equals the post's tags value; the name stays empty when
            // the type list has not arrived or nothing matches.
            if (dynamicTypes != null && dynamicTypes.size() != 0) {
                for (int i = 0; i < dynamicTypes.size(); i++) {
                    if (dynamicTypes.get(i).id.equals(currentDetail.tags)) {
                        dynamicType = dynamicTypes.get(i).typeName;
                        break;
                    }
                }
            }
            // The owner of the post gets the delete option and everyone else gets the report
            // option; a post without user info always gets report.
            String moreOptionType = (currentDetail.userInfo != null)
                    && UserInfoUtil.getUserId().equals(currentDetail.userInfo.userId) ? "delete" : "report";
            moreDialog = new SquareDetailMoreDialog.Builder(getContext(), moreOptionType, currentDetail.tags)
                    .setTypeName(dynamicType)
                    .setReportId(currentDetail.dynamicId)
                    .setReportUserId(currentDetail.userInfo != null ? currentDetail.userInfo.userId : "")
                    .setCollectStatus(currentDetail.collectStatus)
                    .setsquareMoreOptionCallBack(new SquareDetailMoreDialog.SquareMoreOptionCallBack() {
                        @Override
                        public void moreOptionClick(String moreOptionType) {
                            if ("delete".equals(moreOptionType)) { //删除
                                PromptCenterDialog dialog = new PromptCenterDialog.Builder(getContext())
                                        .setCancelOutside(true)
                                        .setDialogTitle("确定删除该内容吗？")
                                        .setDialogContent("删除后将无法恢复")
                                        .setDialogLeftStr("取消").setDialogLeftColor(R.color.color_text2)
                                        .setDialogRightStr("确定").setDialogRightColor(R.color.color_text1)
                                        .setClickListener(new PromptCenterDialog.DialogClickListener() {
                                            @Override
                                            public void rightClick() {
                                                // currentDetail and currentIndex are read when the
                                                // confirm button is pressed, and the presenter sends
                                                // the same index back to setDeleteDynamicResult.
                                                getPresent().deleteDynamic(currentDetail.dynamicId, currentIndex);
                                            }
                                        }).build();
                                dialog.show();
                            }
                        }

                        @Override
                        public void notInterest() { //不喜欢
                            if (!TextUtils.isEmpty(currentDetail.dynamicId)) {
                                getPresent().unLikeDynamic("", currentDetail.dynamicId, currentIndex);
                            }
                        }

                        @Override
                        public void collectionClick(String collectionType) {
                            if (!TextUtils.isEmpty(currentDetail.dynamicId)) {
                                getPresent().collectionDynamic(currentDetail, currentIndex);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (pagerLayoutManager != null)
                                pagerLayoutManager.setCanScroll(true);
                        }
                    }).build();
            moreDialog.show();
        }
    }

    /**
     * Reads the launch arguments, builds the coin grid and the feed, asks for the first page and
     * the side data, and sets up the title bar and float view. initGoldAdapter must run before
     * setupList and before onResume, which uses goldAdapter.
     */
    @Override
    public void initView() {
        this.otherUserId = getArguments().getString("otherUserId");
        this.initialDynamicId = getArguments().getString("dynamicId");
        this.tagId = getArguments().getString("fromTagId");
        this.needBackImg = getArguments().getBoolean("needBackImg", true);
        collectDynamicIds();
        initGoldAdapter();
        getPresent().getDynamicTypeList();
        setupList();
        // "in" together with true asks for the first page around the opening post; the result
        // arrives in setDynamicDetailList as a refresh.
        getPresent().getDynamicDetailList(initialDynamicId, "in", dynamicIdsJson, tagId, otherUserId, true);
        this.taskId = getArguments().getString("taskId");
        this.recordId = getArguments().getString("recordId");
        // The launch task is finished only when both a task id and a record id were passed.
        if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(recordId)) {
            TaskUtils.TaskFinish(getActivity(), this.taskId, recordId);
        }
        getPresent().queryInteractAd();

        titleBar.setBackground(getResources().getDrawable(R.drawable.shape_gradient_black20_transparent));
        titleBar.setTitle("");
        titleBar.setImmersive(true);
        if (needBackImg) {
            titleBar.setLeftImageResource(com.belraren.common.R.drawable.icon_white_back);
            titleBar.setLeftClickListener(v -> {
                exitPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The more action is added unless TaskUtils.hideCollect says so for this tag.
        if (!TaskUtils.hideCollect(tagId)) {
            titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_more_big_white) {
                @Override
                public void performAction(View view) {
                    showMoreDialog();
                }
            });
        }
        // When opened from a message, the comment sheet for the first post opens once the first
        // list arrives (see openPendingComment).
        if ("fromMessage".equals(getArguments().getString("fromType"))) {
            pendingCommentOpen = true;
        }
        // Unless the saved flag hides it, the coin timer is shown and this fragment listens for
        // its completion. A saved position above 0 becomes the top margin with a fixed 16 dp left
        // margin.
        if (!SPUtils.getInstance().getBoolean("sp_hinden_gold", false)) {
            floatView.setVisibility(View.VISIBLE);
            floatView.setImageBackground(R.drawable.icon_count_down_redpack);
            // 初始化金币倒计时
            floatView.setFloatViewCallListener(this);
            this.showWifiDialog();
            floatView.setVisibility(View.VISIBLE);
            floatView.showLoginTips(UserInfoUtil.isLogin());
            int marginTop = SPUtils.getInstance().getInt("sp_dynamic_detail_floatview_position");
            if (marginTop > 0) {
                RelativeLayout.LayoutParams DownTimeLayout = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                DownTimeLayout.setMargins(SizeUtils.dp2px(16), marginTop, 0, 0);
                floatView.setLayoutParams(DownTimeLayout);
            }
        } else {
            floatView.setVisibility(View.GONE);
        }
        getPresent().queryMoreTask("day_praise");
        getPresent().getShortLink();
    }

    /**
     * The coin grid has 6 columns. Its item clicks reach onItemClick, which treats each row as a
     * red bag entry; the feed adapter registers only child clicks, so onItemClick serves this grid
     * alone.
     */
    private void initGoldAdapter() {
        goldAdapter = new GoldCoinsAdapter();
        rvGold.setHasFixedSize(true);
        rvGold.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        rvGold.setAdapter(goldAdapter);
        goldAdapter.setOnItemClickListener(this);
    }

    private void showContentIntro() {
        ivContentBackground.setBackgroundColor(getResources().getColor(R.color.black_80));
        SquareAnimUtil.showIntroduce(rlContentRoot);
    }

    /**
     * Handles bus events by key. Key 6 adds a comment to the row in commentPosition. Key 49
     * resumes a paused video while visible. Key 50 applies a follow status after 800 ms to the
     * current page (clamped to 0), with "1" meaning followed. Key 54 plays or pauses the current
     * video.
     */
    @Override
    public <T> void onEvent(BaseEvent<T> event) {
        super.onEvent(event);
        if (event.getKey() == 6) {
            detailAdapter.getData().get(commentPosition).commentNum++;
            detailAdapter.setCommentNum(detailAdapter.getData().get(commentPosition).commentNum, pagerLayoutManager.findViewByPosition(commentPosition));
        } else if (event.getKey() == 49) {
            try {
                if (currentVideo != null && currentVideo.mediaInterface != null && !currentVideo.mediaInterface.isPlaying() && isVisibleToUser()) {
                    JzvdStdTikTok.goOnPlayOnResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getKey() == 50) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String status = (String) event.getData();
                    int mfollowPosition = currentPosition > 0 ? currentPosition : 0;
                    if (!TextUtils.isEmpty(status) && status.equals("1") ) {
                        detailAdapter.getData().get(mfollowPosition).focusStatus = true;
                        detailAdapter.setFocusAnim(true, pagerLayoutManager.findViewByPosition(mfollowPosition));
                    } else {
                        detailAdapter.getData().get(mfollowPosition).focusStatus = false;
                        detailAdapter.setFocusAnim(false, pagerLayoutManager.findViewByPosition(mfollowPosition));
                    }
                }
            }, 800);
        } else if (event.getKey() == 54) {
            if (currentVideo == null) {
                return;
            }
            String opt = (String) event.getData();
            if ("play".equals(opt)) {
                currentVideo.start();
            } else if ("pause".equals(opt)) {
                currentVideo.pause();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Coupon-linked posts treat every child click as a coupon click. The source decides
        // whether "adLinkDtk" or "adLinkHdk" is reported, and no other child action runs.
        if (detailAdapter.getItem(position).dtkInfo != null) {
            PMReportEventUtils.reportButtonClick(getActivity(), "",
                    TextUtils.equals(detailAdapter.getItem(position).dtkInfo.goodsSource, "DTK") ?
                            "adLinkDtk" : "adLinkHdk");
            LauncherUtils.openCoupon(getActivity(), detailAdapter.getItem(position).dtkInfo.androidCouponClickUrl);
            return;
        }
        if (view.getId() == R.id.iv_comment) {
            // Posts with sourceType 1 have no comment sheet. For other posts the row is remembered
            // so that event 6 can update its count.
            if (detailAdapter.getItem(position).sourceType == 1)
                return;
            if (UserInfoUtil.isLogin(true)) {
                commentPosition = position;
                if (detailAdapter.getData().get(position).userInfo != null) {
                    SquareCommentFragment squareCommentFragment = SquareCommentFragment.newInstance(
                            detailAdapter.getData().get(position).dynamicId, detailAdapter.getData().get(position).userInfo.userId,
                            detailAdapter.getData().get(position).commentNum);
                    squareCommentFragment.show(getActivity().getSupportFragmentManager(), "squareCommentDialog");
                }
            }
        } else if (view.getId() == R.id.iv_like) {
            // Sends "1" when the post is already liked and "2" when it is not; setPraiseResult
            // applies the server's new state.
            String type = detailAdapter.getData().get(position).praiseFlag ? "1" : "2";
            if (detailAdapter.getData().get(position).sourceType == 1)//yilian 点赞点击上报
                DraraLioReportUtils.videoLikeReport(detailAdapter.getData().get(position).dynamicId, UserInfoUtil.getUserId(),
                        detailAdapter.getData().get(position).praiseFlag ? "dislike" : "like");
            getPresent().praise(type, "1", detailAdapter.getData().get(position).dynamicId,
                    detailAdapter.getData().get(position).userInfo != null ? detailAdapter.getData().get(position).userInfo.userId : "", position);
        } else if (view.getId() == R.id.iv_share) {
            if (detailAdapter.getItem(position).sourceType == 1)
                getPresent().showShareDialog(null, detailAdapter.getItem(position));

            else
                getPresent().queryShareContent(detailAdapter.getData().get(position).dynamicId);
        } else if (view.getId() == R.id.civ_head || view.getId() == R.id.tv_nick_name) {
            if (detailAdapter.getItem(position).sourceType == 1) {
                getPresent().goHTCP(detailAdapter.getItem(position).userInfo);
                DraraLioReportUtils.videoLikeReport(detailAdapter.getData().get(position).dynamicId, UserInfoUtil.getUserId(),
                        "follow");

            } else {
                if (detailAdapter.getData().get(position).userInfo != null && !TextUtils.isEmpty(detailAdapter.getData().get(position).userInfo.userId))
                    ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", detailAdapter.getData().get(position).userInfo.userId).navigation();
            }
        } else if (view.getId() == R.id.iv_focus_status) {
            // Follow toggles by the current state, "1" to follow and "2" to unfollow;
            // setFocusResult applies the result.
            if (UserInfoUtil.isLogin(true)) {
                if (!detailAdapter.getData().get(position).focusStatus) {
                    getPresent().operateFocus(detailAdapter.getData().get(position).userInfo != null ? detailAdapter.getData().get(position).userInfo.userId : "", "1", position);
                } else {
                    getPresent().operateFocus(detailAdapter.getData().get(position).userInfo != null ? detailAdapter.getData().get(position).userInfo.userId : "", "2", position);
                }
            }
        }
    }

    /**
     * Receives list pages. A refresh replaces the data, or shows the empty layout when nothing
     * came back, and fills ad slots from row 0. A load-more page is appended, or marks the end
     * when empty, and fills ad slots from the last old row.
     */
    @Override
    public void setDynamicDetailList(List<DynamicDetailListResponse> list, boolean isRefresh) {
        if (isRefresh) {
            if (list == null || list.size() == 0) {
                showEmptyLayout();
            } else {
                showContentLayout();
                detailAdapter.replaceData(list);
                detailAdapter.loadMoreComplete();
                getPresent().requestVideoAd(0);
            }
        } else {
            if (list == null || list.size() == 0) {
                detailAdapter.loadMoreEnd();
            } else {
                // Taken before addData, so this is the last old index: with 10 rows, ads are
                // matched from row 9 onward.
                int i = detailAdapter.getData().size() - 1;
                detailAdapter.addData(list);
                detailAdapter.loadMoreComplete();
                getPresent().requestVideoAd(i);
            }
        }
        openPendingComment();
    }

    /**
     * Matches loaded native ads to ad-slot rows from position on, in order, and removes slots that
     * get no ad. For example, 3 slots and 2 ads fill the first two slots and remove the third. The
     * i-- after each removal keeps the row that shifted into slot i from being skipped.
     */
    @Override
    public void requestVideoAd(List<BBNativeVideoAd> adObj, int position) {
        if (adObj == null || adObj.size() == 0) { //说明广告没了
            for (int i = position; i < detailAdapter.getData().size(); i++) {
                if (getPresent().isADPosition(detailAdapter.getItem(i))) {
                    detailAdapter.remove(i);
                    i--;
                }
            }
        } else {
            int adIndex = 0;
            for (int i = position; i < detailAdapter.getData().size(); i++) {
                if (adIndex < adObj.size()) {//说明还有数据
                    if (getPresent().isADPosition(detailAdapter.getItem(i))) {
                        detailAdapter.getItem(i).setAdData(adObj.get(adIndex));
                        adIndex++;
                        detailAdapter.notifyItemChanged(i);
                    }
                } else {
                    if (getPresent().isADPosition(detailAdapter.getItem(i))) {
                        detailAdapter.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Ends load-more without further requests; neither flag is used.
     */
    @Override
    public void setDynamicDetailList(boolean isRefresh, boolean firstPage) {
        {
            detailAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void setPraiseResult(PraiseResponse praiseResponse, int position) {
        if (praiseResponse != null) {
            detailAdapter.getData().get(position).praiseFlag = praiseResponse.praiseFlag;
            // The count moves by one in the direction of the returned flag, for example 12 becomes
            // 13 on a like and 11 on an unlike. The daily praise task is queried again only while
            // its status is not 3.
            detailAdapter.getData().get(position).praiseNum = praiseResponse.praiseFlag ? detailAdapter.getData().get(position).praiseNum + 1 : detailAdapter.getData().get(position).praiseNum - 1;
            detailAdapter.setPraiseAnim(praiseResponse.praiseFlag, detailAdapter.getData().get(position).praiseNum, pagerLayoutManager.findViewByPosition(position));
            EventBus.getDefault().post(new TaskRewardEvent(praiseResponse.taskReward));
            DynamicDetailListResponse dynamicTemp = detailAdapter.getData().get(position);
            DynamicDetailListResponse.UserInfoEntity userInfoEntity = dynamicTemp.userInfo;
            PMReportEventUtils.reportContentLike(getContext(), dynamicTemp.title, dynamicTemp.dynamicId, "动态",
                    userInfoEntity == null ? "" : userInfoEntity.userId);
            if (detailAdapter != null && detailAdapter.getTaskInfo() != null &&
                    detailAdapter.getTaskInfo().taskStatus != 3) {
                //请求每日任务数据
                getPresent().queryMoreTask("day_praise");
            }
        }
    }

    @Override
    public void setDeleteDynamicResult(int position) {
        removeItemAt(position);
        EventBus.getDefault().post(new DeleteFreshEvent(tagId));
    }

    /**
     * Removes a row. If another row slides into that index, it scrolls there right away and calls
     * showItem 300 ms later, when the row has its view. Removing the last row shows nothing new.
     */
    private void removeItemAt(int position) {
        detailAdapter.remove(position);
        if (detailAdapter.getData().size() > position) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        showItem(position);
                    }
                }
            }, 300);
            pagerLayoutManager.scrollToPosition(position);
        }
    }

    @Override
    public void unLikeDynamicResult(int position) {
        removeItemAt(position);
    }

    @Override
    public void collectionResult(boolean isTrue, int position) {
        // The toast reflects the returned state, and an open more dialog is updated so that its
        // collect button matches.
        if (detailAdapter == null || detailAdapter.getData().get(position) == null) return;
        if (isTrue) {
            ToastUtils.showShort("收藏成功");
        } else {
            ToastUtils.showShort("取消收藏");
        }
        if (moreDialog != null) {
            moreDialog.setCollectStatus(isTrue);
        }
    }

    /**
     * Keeps the latest box ad and preloads its two covers and gif into Glide's disk cache, so an
     * inserted box can draw them at once. Nothing is loaded once the context is destroyed.
     */
    @Override
    public void setInteractAd(InteractAdResponse interactAdResponse) {
        this.interactAd = interactAdResponse;
        if (interactAd != null) {
            if (ImageLoaderUtil.isDestroy(getContext())) return;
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

    //宝箱广告
    private void insertInteractAd(int position) {
        // Skips when there is no box ad, the list is empty or the current row is a native ad slot
        // (type "98").
        if (detailAdapter == null || detailAdapter.getData().size() <= 0
                || interactAd == null || detailAdapter.getData().get(position).dynamicType.equals("98")) //98广告
            return;
        int adPosition = position + 1;
        // At most one box follows a page: if the next row is already "99" nothing is inserted.
        if (detailAdapter.getData().size() > adPosition && detailAdapter.getData().get(adPosition).dynamicType.equals("99"))
            return;
        // For position 4 the box row goes in at index 5 directly in the data list, so
        // notifyItemInserted is needed. A new box ad is then requested for the next insert, and
        // the hint shown asks the user to swipe up.
        DynamicDetailListResponse interactListEntity = new DynamicDetailListResponse();
        interactListEntity.dynamicType = "99";
        interactListEntity.setInteractAdData(interactAd);
        detailAdapter.getData().add(adPosition, interactListEntity);
        detailAdapter.notifyItemInserted(adPosition);
        mPresent.queryInteractAd();
        showBoxTip(true);
    }

    /**
     * Queues the network prompt only after the up-down gesture guide has been counted in the
     * "NewbieGuide" store, and only when the fragment is visible and not on Wi-Fi.
     */
    @Override
    public void showWifiDialog() {
        if (SPUtils.getInstance("NewbieGuide").getInt("dynamicDetailUpDownGesture", 0) == 0)
            return;
        if (NetworkUtils.isWifiConnected() || !isVisibleToUser()) {
            return;
        }
        DialogManager.getInstance().pushToQueue(DialogUtils.createWIFIDialog(getActivity(), 4, ""));
    }

    @Override
    public void setDynamicTypeList(List<DynamicTypeResponse> list) {
        dynamicTypes = list;
    }

    @Override
    public void setFocusResult(boolean isSuccess, String focusType, int position, String mFollowuserId) {
        if (isSuccess) {
            if (focusType.equals("1")) {
                ToastUtils.showShort("关注成功");
                detailAdapter.getData().get(position).focusStatus = true;
                detailAdapter.setFocusAnim(true, pagerLayoutManager.findViewByPosition(position));
                PMReportEventUtils.reportFollow(getContext(), mFollowuserId, TractUtil.getInstance().getPrePage());

            } else if (focusType.equals("2")) {
                ToastUtils.showShort("取消关注成功");
                detailAdapter.getData().get(position).focusStatus = false;
                detailAdapter.setFocusAnim(false, pagerLayoutManager.findViewByPosition(position));
                PMReportEventUtils.reportUnfollow(getContext(), mFollowuserId);
            }
        }
    }

    /**
     * Updates the coin timer and the coin grid from the red bag state. Times arrive in seconds and
     * the float view takes ms: with totalLimit 30 and leftSecond 12 the progress is 18000 of
     * 30000. Status 3 shows it full.
     */
    @Override
    public void setDetailRedBag(DynamicDetailRedBagResponse response) {
        if (response == null || floatView == null)
            return;
        this.redBagResponse = response;
        floatView.setmTotalSeconds(response.totalLimit * 1000);
        floatView.setCurrentProgress((response.taskStatus == 3 ? response.totalLimit : (response.totalLimit - response.leftSecond)) * 1000);
        floatView.setCountNum(response.currentRuleNum, response.bigBagRuleNum, TextUtils.isEmpty(response.recordId));
        if (response.taskReward != null) {
            floatView.setCoin(response.taskReward.coin);
        }
        // With a record id the grid is replaced outright. Without one, a shorter reply replaces it
        // too; otherwise new entries are added to the front so the grid holds at most 6.
        if (!TextUtils.isEmpty(response.recordId)) {
            goldAdapter.replaceData(response.taskInfoVOList);
        } else {
            if (goldAdapter == null || response.taskInfoVOList == null)
                return;
            if (response.taskInfoVOList.size() < goldAdapter.getItemCount()) {
                goldAdapter.replaceData(response.taskInfoVOList);
                return;
            }
            // A full grid of 6 drops its last entry when the reply has 6 or more, which leaves
            // room for one new entry.
            if (goldAdapter.getItemCount() == 6 && response.taskInfoVOList.size() >= 6) {
                goldAdapter.remove(5);
            }
            int limit = Math.min(6, response.taskInfoVOList.size());
            // Adds entries from index limit − count − 1 down to 0 at the front, so reply order is
            // kept. With 3 shown and 5 returned, entries 1 and then 0 are added, and the grid
            // becomes [r0, r1, old...].
            for (int i = limit - goldAdapter.getItemCount() - 1; i >= 0; i--) {
                goldAdapter.addData(0, response.taskInfoVOList.get(i));
            }
        }
    }

    /**
     * Called by the float view when its timer fills. It reports the full limit with the completion
     * flag, which setDynamicViewReportResult reacts to, and resumes a paused video.
     */
    @Override
    public void countDownComplete() {
        if (redBagResponse != null) {
            getPresent().dynamicViewReport(String.valueOf(redBagResponse.totalLimit), "1", true);
        }
        try {
            if (currentVideo != null && currentVideo.mediaInterface != null && !currentVideo.mediaInterface.isPlaying()) {
                JzvdStdTikTok.goOnPlayOnResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goLogin() {
        if (!UserInfoUtil.isLogin()) ARouter.getInstance().build("/module_mine/activity/loginAndRegister").navigation();
    }

    @Override
    public void setDynamicViewReportResult(boolean success, boolean isTimeOut) {
        // Only a successful report from a full timer refreshes the red bag with the current record
        // id. The one-time view task is finished once and then marked in preferences.
        if (success && isTimeOut) {
            SquareDetailPresenter present = getPresent();
            String recordId = redBagResponse != null ? redBagResponse.recordId : "";
            present.getDetailRedBag(recordId);
            if (!SPUtils.getInstance().getBoolean("sp_is_one_view_dynamic", false)) {
                TaskUtils.TaskFinish(getActivity(), "one_view_dynamic", "");
                SPUtils.getInstance().put("sp_is_one_view_dynamic", true);
            }
        }
    }

    @Override
    public void setOpenDetailRedBag(List<RewardTaskResponse> taskReward, String recordId, boolean b) {
        if (taskReward == null || taskReward.size() == 0 || taskReward.get(0).taskReward == null)
            return;
        // A full bag (b set and isRedBagFull) is passed on as a TaskRewardEvent; any other reward
        // plays the coin animation with the first coin amount. The grid entry for the record is
        // removed either way.
        if (!b || !isRedBagFull(recordId)) {
            showReward(taskReward.get(0).taskReward.coin);
        } else {
            EventBus.getDefault().post(new TaskRewardEvent(taskReward));
        }
        removePosition(recordId);
    }

    @Override
    public void setTaskResult(TaskListResponse taskListResponse) {
        if (detailAdapter != null) {
            detailAdapter.setTaskInfo(taskListResponse);
            // Task info is shown in the row after the current page, or in row 1 while no page has
            // been shown.
            if (currentPosition == -1 && detailAdapter.getData().size() > 1) {
                detailAdapter.notifyItemChanged(1);
            } else if (currentPosition + 1 < detailAdapter.getData().size()) {
                detailAdapter.notifyItemChanged(currentPosition + 1);
            }
        }
    }

    @Override
    public void gesRight(int position) {
        detailAdapter.setGesLayoutPage(pagerLayoutManager.findViewByPosition(position));
    }

    /**
     * Serialises the feed with Gson, excluding the native ad class so that ad objects are left
     * out, and extracts the dynamicId values that the presenter sends with the next request. On
     * any exception dynamicIdsJson keeps its previous value.
     */
    private void collectDynamicIds() {
        try {
            dynamicIdsJson = StringUtil.getJsonValueByKey("dynamicId", new GsonBuilder().setExclusionStrategies(new CustomExclusionStrategy(BBAdNative.class)).create().toJson(detailAdapter.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (detailAdapter == null) {
            return;
        }
        collectDynamicIds();
        // Load-more continues after the last row's id. When that row is an ad or box without an
        // id, the opening post's id is used; "down" with false asks for an appended page.
        String lastId = detailAdapter.getData().get(detailAdapter.getData().size() - 1).dynamicId;
        if (TextUtils.isEmpty(lastId)) {
            lastId = initialDynamicId;
        }
        getPresent().getDynamicDetailList(lastId, "down", dynamicIdsJson, tagId, otherUserId, false);
    }

    /**
     * Pauses the video and fills the full-text overlay, then animates it in after 200 ms; the
     * nickname gets a placeholder when there is no user info.
     */
    @Override
    public void contentExpand(int position, DynamicDetailListResponse dynamicDetailListResponse) {
        if (currentVideo != null && currentVideo.mediaInterface != null && currentVideo.mediaInterface.isPlaying()) {
            JzvdStdTikTok.goOnPlayOnPause();
        }
        tvContent.setText(dynamicDetailListResponse.content);
        tvNickName.setText(dynamicDetailListResponse.userInfo != null ? ("@" + dynamicDetailListResponse.userInfo.nickName) : "xxxxxx");
        tvReadNum.setText(dynamicDetailListResponse.readNum + "人浏览");
        tvTitle.setText(dynamicDetailListResponse.title);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContentIntro();
            }
        }, 200);
    }

    @Override
    public void onImageLongClick(int index) {
        showMoreDialog();
    }

    @Override
    public void onImageSelect(int index) {
        // Keeps the highest 1-based image index reached: selecting index 2 makes it at least 3.
        maxImageIndex = Math.max(maxImageIndex, index + 1);
    }

    private long maxImageIndex = 1;

    /**
     * Feed reward videos use ad id "1007" and set upLoadReward, so closing them updates that row's
     * box status.
     */
    @Override
    public void onLoadRewardVideoAd(int position, DynamicDetailListResponse dynamicDetailListResponse) {
        loadRewardVideo(position, dynamicDetailListResponse, "1007", true);
    }

    @Override
    public void onLongClick() {
    }

    @Override
    public void onSkippedVideo() {

    }

    /**
     * Ads are destroyed and preloads cleared first. The current page is reported as released
     * (index clamped to 0) before videos are freed, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        //销毁广告
        destroyAds();
         /*清除预加载*/
        PreloadManager.getInstance(getActivity()).removeAllPreloadTask();
        handler.removeCallbacks(adIntervalTask);
        reportPlayCpv(Math.max(currentPosition, 0), true);
        /*释放视频**/
        JzvdStdTikTok.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Sends page-view reports. Rows outside the list and native ad rows are skipped. Showing a
     * page sends a plain report for types "2" and "1" only. Releasing a page sends video time only
     * when both the length and the watched time exceed 3000 ms, and sends image dwell only when it
     * is above 0.
     */
    private void reportPlayCpv(int position, boolean dispose) {
        if (position < 0 || detailAdapter == null || detailAdapter.getData().size() <= position) return;
        if (detailAdapter.getData().get(position).getAdData() != null) {
            return;
        }
        if (!dispose) {
            if (TextUtils.equals("2", detailAdapter.getData().get(position).dynamicType)
                    || TextUtils.equals("1", detailAdapter.getData().get(position).dynamicType)) {
                PMReportEventUtils.reportDynamicDetailCpv(getContext(),
                        "d_" + detailAdapter.getData().get(position).dynamicId,
                        detailAdapter.getData().get(position).dynamicType,
                        tagId, detailAdapter.getData().get(position).tags, "", "");
            }
        } else {
            if (TextUtils.equals("2", detailAdapter.getData().get(position).dynamicType)) {
                // Both values are longs, so dividing by 1000 already truncates; 12500 ms is
                // reported as 12.
                if (this.videoDuration > 3000 && this.playTime > 3000) {
                    PMReportEventUtils.reportDynamicDetailCpv(getContext(), "d_" + detailAdapter.getData().get(position).dynamicId,
                            "2",
                            tagId, detailAdapter.getData().get(position).tags,
                            StringUtil.formatDoubleWithInteger(Math.floor(this.videoDuration / 1000)),
                            StringUtil.formatDoubleWithInteger(Math.floor(this.playTime / 1000)));
                }
            } else if (TextUtils.equals("1", detailAdapter.getData().get(position).dynamicType)) {
                if (dwellSeconds > 0) {
                    PMReportEventUtils.reportDynamicDetailCpv(getContext(), "d_" + detailAdapter.getData().get(position).dynamicId,
                            "1",
                            tagId, detailAdapter.getData().get(position).tags,
                            "0", String.valueOf(dwellSeconds));
                }
            }
        }
    }

    /**
     * Tracks looping playback. A drop in percent means a new loop: with duration 10000 ms, a drop
     * from 99 to 2 makes loopCount 1, and progress 200 gives playTime 10200. The length is taken
     * from the first valid duration.
     */
    @Override
    public void setProgress(int percent, long progress, long duration) {
        if (duration > 0) {
            if (percent < lastPercent) {
                loopCount = loopCount + 1;
            }
            if (lastPercent != percent) {
                playTime = loopCount * duration + progress;
            }
            lastPercent = percent;
            if (videoDuration <= 0) videoDuration = duration;
        }

        // Coin crediting needs a login and stops after the first pass (at 99% or less than 1500 ms
        // left), although the call that detects the end still credits. Only forward steps of up to
        // 2000 ms are credited, so seeks are ignored but still move the baseline.
        if (!UserInfoUtil.isLogin()) {
            return;
        }
        if (floatView != null && videoProgress != progress && rewardTrackingEnabled) {
            if (percent >= 99 || duration - progress < 1500) {
                rewardTrackingEnabled = false;
            }
            if (progress > videoProgress && progress - videoProgress <= 2000) {
                floatView.setProgress(progress - videoProgress);
            }
            videoProgress = progress;
        }
    }

    /**
     * For sourceType 1 posts each play tap is reported with a fresh random UUID; indexes outside
     * the list are ignored.
     */
    @Override
    public void onClickVideoPlay() {
        if (detailAdapter == null || detailAdapter.getData() == null || detailAdapter.getData().size() <= currentPosition ||
                detailAdapter.getData().get(currentPosition) == null) {
            return;
        }
        DynamicDetailListResponse itemDate = detailAdapter.getData().get(currentPosition);
        if (itemDate.sourceType == 1)
            DraraLioReportUtils.videoPlayReport(itemDate.dynamicId, itemDate.logid, itemDate.referpage,
                    UUID.randomUUID().toString());
    }

    /**
     * Reports played length and finish state for sourceType 1 posts, with a fresh UUID and a
     * trailing 1.
     */
    @Override
    public void onVideoStopPlay(int videoPlayLength, int isFinished) {
        if (detailAdapter == null || detailAdapter.getData() == null || detailAdapter.getData().size() <= currentPosition ||
                detailAdapter.getData().get(currentPosition) == null) {
            return;
        }
        DynamicDetailListResponse itemDate = detailAdapter.getData().get(currentPosition);
        if (itemDate.sourceType == 1)
            DraraLioReportUtils.videoPlayTmReport(itemDate.dynamicId,
                    UUID.randomUUID().toString(), videoPlayLength, isFinished, 1);
    }

    /**
     * Stores the short-link ad and its schedule; adIntervalTask uses nextShortLinkTime as the gap
     * and passes disappearTime to the display helper.
     */
    @Override
    public void showShortLinkInfo(ShortLinkResponse shortLinkResponse) {
        this.shortLink = shortLinkResponse;
        nextShortLinkTime = shortLinkResponse.getNextTime();
        shortLinkDisappearTime = shortLinkResponse.getDisappearTime();
    }

    /**
     * Searches forward from the given index for the first row with this dynamicId, replaces its
     * video link and redraws that row only.
     */
    @Override
    public void updatePosiData(String dtkOrHdkLink, int currentPosition, String dynamicId) {
        if (detailAdapter != null) {
            for (int i = currentPosition; i < detailAdapter.getData().size(); i++) {
                if (TextUtils.equals(dynamicId, detailAdapter.getItem(i).dynamicId)) {
                    detailAdapter.getItem(i).video = dtkOrHdkLink;
                    detailAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void removeCoin(String coinRecordId) {
        removePosition(coinRecordId);
    }

    /**
     * Before finishing, the countdown and the player's progress timer stop. The float view's
     * current progress is reported in whole seconds without the completion flag.
     */
    private void exitPage() {
        stopImageCountDown();
        if (currentVideo != null) {
            currentVideo.cancelProgressTimer();
        }
        if (floatView != null) {
            long progress = floatView.getmCurrentProgress();
            getPresent().dynamicViewReport(String.valueOf((progress / 1000)), "1", false);
        }
        getActivity().finish();
    }

    /**
     * Both repeating tasks below post to this one Handler, and stopImageCountDown and onPause
     * remove them from it by reference.
     */
    Handler handler = new Handler();

    /**
     * Runs every second from onResume until onPause or onDestroy. The box hint fires on the tick
     * where the interval minus the elapsed time is exactly 30, so a tick that skips that value
     * shows no hint. A short-link ad shows once the elapsed time passes nextShortLinkTime; the
     * clock then restarts and the next schedule is requested.
     */
    Runnable adIntervalTask = new Runnable() {
        @Override
        public void run() {
            int imgPopUpTime = SPUtils.getInstance().getInt("sp_dynamic_advertising_time_interval", 0);
            int interval = imgPopUpTime;
            if (interval > 0 && interval - DateFormatUtils.dateDiffer(browseStartTime) == 30) {
                showBoxTip(false);
            }
            if (nextShortLinkTime > 0 && DateFormatUtils.dateDiffer(lastAdShowTime) > nextShortLinkTime) {
                lastAdShowTime = System.currentTimeMillis();
                ShortLInkAdUtil.showShortLInkAd(getActivity(), containerShortShainAd, flShortchainAdVideo, flShortChainAd,
                        tvAdText, tvShortchainTile, ivShortchainIcon,
                        srlShortChain14B, flShortChain14E, flAdContainer14E,
                        shortLinkDisappearTime, shortLink);
                ((SquareDetailPresenter) mPresent).getShortLink();
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Ticks allowed to credit the coin timer on the current page; 0 means no countdown is pending,
     * which onResume checks.
     */
    private int countDownTotal;
    private int countDownElapsed;
    /**
     * Each tick credits 1000 ms to the float view until countDownElapsed reaches countDownTotal.
     * For a total of 5, ticks 1 to 5 credit and tick 6 sets the total to 0. It keeps reposting to
     * count dwellSeconds until stopImageCountDown removes it. If the user is logged out it returns
     * without reposting.
     */
    Runnable imageCountDownTask = new Runnable() {
        @Override
        public void run() {
            if (!UserInfoUtil.isLogin()) {
                return;
            }
            if (countDownElapsed < countDownTotal) {
                countDownElapsed++;
                if (floatView != null) {
                    floatView.setProgress(1000);
                }
            } else {
                countDownTotal = 0;
            }
            dwellSeconds++;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Native ad clicks are sent to both reporting calls with the same sequence id and pid.
     */
    @Override
    public void onAdClicked(AdInfoBean adInfoBean) {
        PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
        PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
    }

    @Override
    public void onAdShow(AdInfoBean adInfoBean) {
        PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
        String from = "";
        // The exposure source is "haotu" for the HOT tag, "BMH" when the opening id contains
        // "BMH", and "mainapp" otherwise. Showing an ad starts progress crediting from 0.
        if (TextUtils.equals(tagId, "HOT")) {
            from = "haotu";
        } else if (TextUtils.isEmpty(initialDynamicId) || !initialDynamicId.contains("BMH")) {
            from = "mainapp";
        } else {
            from = "BMH";
        }
        PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "", from);
        adPlaying = true;
        lastProgress = 0;
    }


    @Override
    public void onVideoComplete() {
        adPlaying = false;
    }

    @Override
    public void onVideoError() {
        adPlaying = false;
    }

    /**
     * Each forward unit of ad progress credits 1000 ms: moving from 3 to 5 adds 2000 ms. A
     * backward jump stops crediting until the next onAdShow.
     */
    @Override
    public void onProgressUpdate(int progress) {
        if (!UserInfoUtil.isLogin()) {
            return;
        }
        if (floatView != null && lastProgress != progress && adPlaying) {
            if (progress > lastProgress) {
                floatView.setProgress((progress - lastProgress) * 1000);
            } else {
                adPlaying = false;
            }
            lastProgress = progress;
        }
    }


    private void stopImageCountDown() {
        handler.removeCallbacks(imageCountDownTask);
    }

    /**
     * Posts a single tick after 1000 ms; the task then reposts itself.
     */
    public void startImageCountDown() {
        handler.postDelayed(imageCountDownTask, 1000);
    }


    /**
     * Slides the hint in, choosing the swipe-up text after an insert and the 30-second text
     * otherwise, and slides it out again 3000 ms later.
     */
    private void showBoxTip(boolean upFlag) {
        if (upFlag) {
            tvBoxTip.setText("上滑查看天降大奖");
        } else {
            tvBoxTip.setText("30秒后会有天降宝箱");
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.nim_box_right_in);
        if (flBoxTio != null) {
            flBoxTio.startAnimation(animation);
            flBoxTio.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.nim_box_left_out);
                if (flBoxTio != null) {
                    flBoxTio.startAnimation(animation);
                    flBoxTio.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    /**
     * Loads a reward video for the given ad id. On close, when upLoadReward is set, box status 0
     * asks the presenter to grant the reward, and status 1 becomes 2 and redraws that row. The
     * finish report is sent on every close.
     */
    private void loadRewardVideo(int position, DynamicDetailListResponse dynamicDetailListResponse, String codeId, boolean upLoadReward) {
        BBAdSLot adSLot = new BBAdSLot.Builder().setAdPid(codeId).build();
        BBAdSdk.getAdManager().createAdNative(getContext()).loadRewardVideoAd(adSLot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                ToastUtils.showShort(getActivity().getResources().getString(com.belraren.common.R.string.text_look_video_ad_tips));
                PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {

            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                if (upLoadReward) {
                    if (dynamicDetailListResponse.getInteractAdData().adShowStatus == 0) {
                        if (mPresent != null) {
                            ((SquareDetailPresenter) mPresent).lookVideoReward(detailAdapter, position, dynamicDetailListResponse);
                        }
                    } else if (dynamicDetailListResponse.getInteractAdData().adShowStatus == 1 && detailAdapter != null) {
                        dynamicDetailListResponse.getInteractAdData().adShowStatus = 2;
                        detailAdapter.setInteractAdStatus(dynamicDetailListResponse.getInteractAdData(), pagerLayoutManager.findViewByPosition(position));
                    }
                }
                PMReportEventUtils.reportFinishAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }
        });
    }

    /**
     * Opens the comment sheet for the first post once, after a list has arrived. The flag is
     * cleared only when logged in, so a logged-out user keeps it pending for the next list, and a
     * first row without user info consumes it without opening anything.
     */
    private void openPendingComment() {
        if (pendingCommentOpen && UserInfoUtil.isLogin()) {
            pendingCommentOpen = false;
            if (detailAdapter != null && detailAdapter.getData() != null && detailAdapter.getData().size() > 0
                    && detailAdapter.getData().get(0).userInfo != null) {
                SquareCommentFragment squareCommentFragment = SquareCommentFragment.newInstance(
                        detailAdapter.getData().get(0).dynamicId, detailAdapter.getData().get(0).userInfo.userId,
                        detailAdapter.getData().get(0).commentNum);
                squareCommentFragment.show(getActivity().getSupportFragmentManager(), "squareCommentDialog");
            }
        }
    }

    private boolean pendingCommentOpen = false;

    /**
     * Key 9 switches the float view to its logged-in state and fetches the red bag again for the
     * current record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent freshEvent) {
        if (freshEvent.getKey() == 9) {
            if (floatView != null) {
                floatView.showLoginTips(true);
                SquareDetailPresenter present = getPresent();
                String recordId = redBagResponse != null ? redBagResponse.recordId : "";
                present.getDetailRedBag(recordId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocadiableEvent(LocationDisableEvent locationDisableEvent) {
        if (locationDisableEvent.getKey() == 35) {
            this.showWifiDialog();
        }
    }

    /**
     * The tracked page name depends on needBackImg: "SquareDetailList" with the back button and
     * "HotPage" without it.
     */
    @Override
    public void addTractUrl() {
        TractUtil.getInstance().addTrackUrl(needBackImg ? "SquareDetailList" : "HotPage", getActivity());
    }

    protected GoldCoinsAdapter goldAdapter;
    @BindView(R.id.rv_gold)
    RecyclerView rvGold;
    @BindView(R.id.fl_reward_anim)
    FrameLayout flRewardAnim;
    @BindView(R.id.lottie)
    LottieAnimationView mLottie;//动画
    @BindView(R.id.t_gold)
    TextView t_gold;//金币数额

    /**
     * Latest red bag state from setDetailRedBag; its record id, limit and balance are reused by
     * reports and coin clicks.
     */
    private DynamicDetailRedBagResponse redBagResponse;

    // 播放奖励
    protected void showReward(final int coin) {
        mLottie.setAnimation("icon_open_coins.json");
        mLottie.setRepeatCount(0);//最多播放一次
        mLottie.playAnimation();
        t_gold.setText("+" + coin + "");
        flRewardAnim.setVisibility(View.VISIBLE);
        mLottie.removeAllAnimatorListeners();
        mLottie.addAnimatorListener(new Animator.AnimatorListener() {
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

    /**
     * Shows the amount, animates it, and hides both the amount and the overlay when the animation
     * ends.
     */
    protected void setTextAnim() {
        t_gold.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.trans_in_aplha_out);
        t_gold.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                t_gold.setVisibility(View.GONE);
                flRewardAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the clicked coin entry to the presenter with the current balance, or 0 before any
        // red bag has arrived.
        DynamicDetailRedBagResponse itemData = (DynamicDetailRedBagResponse) goldAdapter.getItem(position);
        if (itemData == null || mPresent == null) {
            return;
        }
        ((SquareDetailPresenter) mPresent).handleGoldCoin(itemData, redBagResponse != null ? redBagResponse.balanceCoins : 0L);
    }

    /**
     * Removes only the first grid entry whose record id matches; nothing happens when none
     * matches.
     */
    protected void removePosition(String recordId) {
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if (TextUtils.equals(recordId, goldAdapter.getItem(i).recordId)) {
                goldAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * A bag counts as full when its current count is above 0 and equals the big-bag count, for
     * example 3 of 3. A record not in the grid is not full.
     */
    private boolean isRedBagFull(String recordId) {
        DynamicDetailRedBagResponse itemData;
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            if (TextUtils.equals(recordId, goldAdapter.getItem(i).recordId)) {
                itemData = (DynamicDetailRedBagResponse) goldAdapter.getItem(i);
                return itemData.currentRuleNum > 0 && itemData.currentRuleNum == itemData.bigBagRuleNum;
            }
        }
        return false;
    }

    /**
     * Calls destroy on every express ad object still held by ad rows; rows whose ad wraps another
     * platform object are left alone.
     */
    private void destroyAds() {
        if (detailAdapter != null && detailAdapter.getData() != null && detailAdapter.getData().size() > 0) {
            for (DynamicDetailListResponse dynamicDetailListResponse : detailAdapter.getData()) {
                if (dynamicDetailListResponse != null && dynamicDetailListResponse.getAdData() != null) {
                    BBNativeVideoAd ad = (BBNativeVideoAd) dynamicDetailListResponse.getAdData();
                    if (ad != null && ad.getAdPlatformObject() != null && ad.getAdPlatformObject() instanceof TTNativeExpressAd) {
                        LogUtils.e("ddddd", "广告销毁");
                        ((TTNativeExpressAd) ad.getAdPlatformObject()).destroy();
                    }
                }
            }
        }
    }
}
