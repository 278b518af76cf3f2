/*
 * Hosts an embedded short-video content page inside this screen and pays coins for watching it,
 * using a floating countdown and a grid of coin rewards. Video start and resume callbacks from the
 * content page start a one-second tick on a shared handler; pause callbacks, page entry and
 * onPause stop it. Each tick fills the float view while the user is logged in and watching, and
 * shows a short-link ad whenever the configured interval has passed. The presenter fetches the
 * red-bag state, opens coins and reports viewing progress, then calls back into the view methods
 * here to update the float view and coin grid. Leaving the screen reports the progress the float
 * view has reached so far.
 */
package com.telvavex.module_square.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravitro.adlibrary.constants.KsTestPosId;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.presenter.KSLittleVideoPresent;
import com.telvavex.module_square.mvp.presenter.KSLittleVideoView;
import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;
import com.telvavex.module_square.utils.ShortLInkAdUtil;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;
import com.belraren.custom.widget.textview.StrokeTextView;
import com.belraren.net.http.response.DynamicDetailListResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.util.DateFormatUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 快手 - 联盟
 * @Category 看内容赚钱
 */
public class KSContentAllianceFragment extends BaseLazyFragment implements View.OnClickListener, KSLittleVideoView, FloatView.FloatViewCallListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(2131428701)
    LottieAnimationView mLottie;
    @BindView(2131429522)
    StrokeTextView t_gold;
    @BindView(2131427806)
    FrameLayout flRewardAnim;
    @BindView(2131429009)
    RecyclerView rvGold;
    @BindView(2131427828)
    FloatView mFloatView;
    @BindView(2131427650)
    BBNativeAdContainer containerShortShainAd;
    @BindView(2131427810)
    FrameLayout flShortchainAdVideo;
    @BindView(2131427809)
    FrameLayout flShortChainAd;
    @BindView(2131429463)
    TextView tvAdText;
    @BindView(2131429533)
    TextView tvShortchainTile;
    @BindView(2131428003)
    ImageView ivShortchainIcon;
    @BindView(2131429110)
    ShapeLinearLayout sllShortchainAdVideo;
    @BindView(2131429131)
    ShapeRelativeLayout srlShortChain14B;
    @BindView(2131427808)
    FrameLayout flShortChain14E;
    @BindView(2131427791)
    FrameLayout flAdContainer14E;
    @BindView(2131427974)
    ImageView ivBack;
    @BindView(2131428002)
    ImageView ivShortChainClose14E;
    /**
     * Comes from showShortLinkInfo; while it stays 0 the tick never shows a short-link ad.
     */
    private int shortLinkInterval = 0;//短链广告展示间隔
    /**
     * Passed through to ShortLInkAdUtil with each ad display.
     */
    private int shortLinkDisappearTime = 0;//短链广告消失时间
    /**
     * Set at initView and after each automatic display, so the first ad waits one full interval
     * after the view is built.
     */
    private long lastShortLinkShowTime = 0;
    private ShortLinkResponse shortLinkInfo;

    /**
     * Static, so every instance of this fragment posts to the same main-thread handler;
     * stopCountDown removes only this instance's runnable.
     */
    private static Handler handler = new Handler();
    private KSLittleVideoPresent presenter;
    protected GoldCoinsAdapter goldAdapter;
    /**
     * Last red-bag state from the presenter; its recordId and balanceCoins feed later presenter
     * calls, with "" or 0 used while it is still null.
     */
    private DynamicDetailRedBagResponse redBagDetail;
    /**
     * Number of ticks since the last stopCountDown, which resets it to 0.
     */
    private long elapsedSeconds;

    /**
     * locationId is stored under the "recordId" key and locationType under "fromType".
     */
    public static KSContentAllianceFragment newInstance(String otherUserId, String dynamicId, String fromTagId, String taskId, String locationId, String locationType) {
        KSContentAllianceFragment fragment = new KSContentAllianceFragment();
        Bundle args = new Bundle();
        args.putString("otherUserId", otherUserId);
        args.putString("dynamicId", dynamicId);
        args.putString("fromTagId", fromTagId);
        args.putString("taskId", taskId);
        args.putString("recordId", locationId);
        args.putString("fromType", locationType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "needBack" flag decides in initView whether the back arrow is shown.
     */
    public static KSContentAllianceFragment newInstance(boolean needBack) {
        KSContentAllianceFragment fragment = new KSContentAllianceFragment();
        Bundle args = new Bundle();
        args.putBoolean("needBack", needBack);
        fragment.setArguments(args);
        return fragment;
    }

    public void startCountDown() {
        // The null check and queue check only guard the post; the tick then keeps itself going by
        // re-posting every 1000 ms until stopCountDown removes it.
        if (handler != null && !handler.hasMessages(0)) {
            handler.postDelayed(countDownRunnable, 1000);
        }
    }

    private void stopCountDown() {
        handler.removeCallbacks(countDownRunnable);
        elapsedSeconds = 0;
    }

    /**
     * Runs once per second while a video plays, doing the short-link ad check and then the
     * float-view progress step before it schedules itself again.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            //短链广告自动展示
            if (shortLinkInterval > 0 &&
                    DateFormatUtils.dateDiffer(lastShortLinkShowTime) > shortLinkInterval) {
                // Resetting the timestamp before showing restarts the interval; getShortLink then
                // asks for a fresh config, which showShortLinkInfo stores for the next display.
                lastShortLinkShowTime = System.currentTimeMillis();
                ShortLInkAdUtil.showShortLInkAd(getActivity(), containerShortShainAd,
                        flShortchainAdVideo, flShortChainAd, tvAdText, tvShortchainTile, ivShortchainIcon,
                        srlShortChain14B, flShortChain14E, flAdContainer14E, shortLinkDisappearTime, shortLinkInfo);
                presenter.getShortLink();
            }
            // Progress goes up by 1000 per tick, the same thousand-per-second units that
            // setDetailRedBag uses, and only while logged in and inContentPage, which onPageEnter
            // sets and onVideoPlayCompleted clears.
            if (UserInfoUtil.isLogin() && mFloatView != null && inContentPage) {
                mFloatView.setProgress(1000);
            }
            elapsedSeconds++;
            handler.postDelayed(this, 1000);
        }
    };
    private KsContentPage contentPage;
    /**
     * Gates float-view progress in the tick.
     */
    private boolean inContentPage;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves progress and stops ticking without closing the activity; onResume then reloads the
        // red-bag state from the presenter.
        exitFragment(false);
        stopCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getDetailRedBag(true, "");
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_square_fragment_ks_content_alliance_layout;
    }

    @Override
    public BaseMvpPresent createPresenter() {
        // The presenter is kept in this field for every later call; null is what goes back to the
        // base class.
        presenter = new KSLittleVideoPresent((RxAppCompatActivity) getActivity(), this);
        return null;
    }

    @Override
    public void lazyInit() {

    }

    @Override
    public void initView() {
        // The content page is loaded and attached first, the float view and coin grid are set up
        // next, and the short-link config request comes last.
        initContentPage();
        initFloatView();
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtil.isLogin(true)) {
                    // Only a logged-in user is taken to the help page; the click is tracked either
                    // way.
                    ARouter.getInstance().build("/module_common/activity/web")
                            .withString("mUrl", "http://h5.example/mini/helpCenter/redPacketHelp")
                            .withString("title", "看内容赚金币").navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initGoldList();
        if (getArguments() != null)
            ivBack.setVisibility(getArguments().getBoolean("needBack") ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(this);

        // Requests the short-link ad config; until it arrives shortLinkInterval stays 0 and no ad
        // is shown automatically.
        presenter.getShortLink();
        lastShortLinkShowTime = System.currentTimeMillis();
    }

    private void initGoldList() {
        // Six columns, matching the at-most-six coins that setDetailRedBag keeps in the grid.
        rvGold.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        goldAdapter = new GoldCoinsAdapter();
        rvGold.setHasFixedSize(true);
        rvGold.setAdapter(goldAdapter);
        goldAdapter.setOnItemClickListener(this);
    }

    private void initFloatView() {
        // A stored true hides the float view entirely, so no countdown is shown.
        boolean hindenGold = SPUtils.getInstance().getBoolean("sp_hinden_gold", false);
        if (!hindenGold) {
            mFloatView.setVisibility(View.VISIBLE);
            mFloatView.setImageBackground(R.drawable.icon_count_down_redpack);
            mFloatView.setFloatViewCallListener(this);
            mFloatView.showLoginTips(UserInfoUtil.isLogin());
        } else {
            mFloatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void goLogin() {
        // Called back by the float view; it opens the login screen only when the user is logged
        // out.
        if (!UserInfoUtil.isLogin()) ARouter.getInstance().build("/module_mine/activity/loginAndRegister").navigation();
    }


    private void initContentPage() {

        // 构造广告请求
        KsScene scene = new KsScene.Builder(KsTestPosId.POSID_CONTENT_ALLIANCE_TYPE_.posId)
                .build();
        // Listeners are attached before the page fragment is added to the container, so the first
        // playback callbacks are not missed.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

        // 设置页面监听
        setContentListeners();
        showContentPage();
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the replace go through even after the host state has been
        // saved, where commit would throw.
        getChildFragmentManager().beginTransaction().replace(R.id.containerAlliance, contentPage.getFragment()).commitAllowingStateLoss();
    }


    private void setContentListeners() {
        // 设置页面监听
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "页面Enter");
                // Entering a new page halts the tick; it starts again when that page's video fires
                // onVideoPlayStart.
                stopCountDown();
                inContentPage = true;
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "页面Leave");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "页面Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "页面Pause");
            }
        });

        // 设置视频播放监听
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayStart");
                // Starting again while a tick is already queued is blocked by startCountDown's
                // handler check.
                startCountDown();
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayPaused");
                stopCountDown();
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayResume");
                startCountDown();
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayCompleted");
                // Ticks may still run after completion, but the float view no longer advances
                // until the next page is entered.
                inContentPage = false;
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                Log.e("ContentPage", "position: " + contentItem.position + "视频PlayError");
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent onEvent) {
        // Key 9 is the only key handled here; other FreshEvent keys are ignored.
        if (onEvent.getKey() == 9) {
            // 登陆成功回调事件
            if (mFloatView != null) {
                mFloatView.showLoginTips(true);
                // Refreshes the red bag after login, passing the known recordId or "" when no
                // state has been loaded yet.
                presenter.getDetailRedBag(false, null == redBagDetail ? "" : redBagDetail.recordId);
            }
        }
    }

    @OnClick({2131427810, 2131428001, 2131428002})
    public void onViewClicked(View view) {
        // Tapping the short-link video area loads a rewarded video ad; the close buttons just hide
        // their ad layout.
        if (view.getId() == R.id.flShortchainAdVideo) {
            PMReportEventUtils.reportButtonClick(getActivity(), "", "adLink");
            loadRewardVideo(0, null, "1028");
        } else if (view.getId() == R.id.ivShortChainClose) {
            containerShortShainAd.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ivShortChainClose14E) {
            flShortChain14E.setVisibility(View.GONE);
        }
    }

    @Override
    public void addTractUrl() {

    }

    @Override
    public void setDetailRedBag(DynamicDetailRedBagResponse response, boolean fromEgg) {
        // A null response, or a float view that is not bound, leaves all state unchanged.
        if (null != response) {
            if (null != mFloatView) {
                this.redBagDetail = response;
                mFloatView.setmTotalSeconds(response.totalLimit * 1000);
                // Progress is in thousandths of a second; for example totalLimit 30 and leftSecond
                // 10 give 20000 of 30000, and taskStatus 3 shows it full.
                mFloatView.setCurrentProgress((response.taskStatus == 3 ? response.totalLimit : response.totalLimit - response.leftSecond) * 1000);
                mFloatView.setCountNum(response.currentRuleNum, response.bigBagRuleNum, TextUtils.isEmpty(response.recordId));
                if (null != response.taskReward) {
                    mFloatView.setCoin(response.taskReward.coin);
                }
                // After opening an egg, or when the response carries a recordId, the grid is
                // rebuilt from the server list.
                if (fromEgg || !TextUtils.isEmpty(response.recordId)) {
                    if (null == goldAdapter) return;
                    goldAdapter.replaceData(response.taskInfoVOList);
                } else if (null != goldAdapter && response.taskInfoVOList != null) {
                    // Otherwise a shorter server list replaces the grid; a list at least as long
                    // instead adds new coins at the front.
                    if (response.taskInfoVOList.size() < goldAdapter.getItemCount()) {
                        goldAdapter.replaceData(response.taskInfoVOList);
                    } else {
                        // A full grid of six with six or more incoming drops its last coin to make
                        // room.
                        if (goldAdapter.getItemCount() == 6 && response.taskInfoVOList.size() >= 6) {
                            goldAdapter.remove(5);
                        }
                        int addTaskCount = Math.min(6, response.taskInfoVOList.size());
                        // For example, a grid of 6 and a list of 8: after removing one the grid
                        // has 5, addTaskCount is 6, so p starts at 0 and one coin goes in front.
                        // An empty grid with 3 incoming adds items 2, 1, 0 each at index 0, giving
                        // order 0, 1, 2.
                        for (int p = addTaskCount - goldAdapter.getItemCount() - 1; p >= 0; p--) {
                            goldAdapter.addData(0, response.taskInfoVOList.get(p));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setOpenDetailRedBag(List<RewardTaskResponse> list, String recordId, boolean isOverFinish) {
        // Does nothing unless the list has a first element that carries a taskReward.
        if (null != list && list.size() != 0 && list.get(0).taskReward != null && null != list.get(0).taskReward) {
            // isEgg looks the coin up in the grid, so it must run before removePosition takes the
            // coin out.
            if (isOverFinish && isEgg(recordId)) {
                // A finished egg posts the whole reward list as an event; any other coin plays the
                // coin animation with the first reward's amount.
                EventBus.getDefault().post(new TaskRewardEvent(list));
            } else {
                showReward(list.get(0).taskReward.coin);
            }
            removePosition(recordId);
        }
    }

    @Override
    public void setDynamicViewReportResult(boolean result, boolean full) {
        // A full successful report refreshes the red bag and marks the one-time "one_view_dynamic"
        // task, with a stored flag making sure it is sent just once; a failed report only
        // refreshes; a successful partial report does nothing.
        if (result && full) {
            if (null != presenter) {
                presenter.getDetailRedBag(false, null == redBagDetail ? "" : redBagDetail.recordId);
                boolean oneReaded = SPUtils.getInstance().getBoolean("sp_is_one_view_dynamic", false);
                if (!oneReaded) {
                    TaskUtils.TaskFinish(getActivity(), "one_view_dynamic", "");
                    SPUtils.getInstance().put("sp_is_one_view_dynamic", true);
                }
            }
        } else {
            if (!result && null != presenter) {
                presenter.getDetailRedBag(false, null == redBagDetail ? "" : redBagDetail.recordId);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicDetailRedBagResponse item = goldAdapter.getItem(position);
        if (item != null && presenter != null) {
            // The balance passed is 0 until a red-bag response has been stored.
            presenter.handleGoldCoin(item, null == redBagDetail ? 0L : redBagDetail.balanceCoins);
        }
    }

    @Override
    public void countDownComplete() {
        if (null != redBagDetail) {
            if (null != presenter) {
                // Called when the float view's countdown finishes; it reports the full totalLimit
                // with the full flag true, which leads to setDynamicViewReportResult.
                presenter.dynamicViewReport(String.valueOf(redBagDetail.totalLimit), "1", true);
            }
        }
    }

    protected void showReward(int award) {
        mLottie.setAnimation("icon_open_coins.json");
        mLottie.setRepeatCount(0);
        mLottie.playAnimation();
        t_gold.setText("+" + award);
        flRewardAnim.setVisibility(View.VISIBLE);
        // Clearing earlier listeners stops repeated rewards from stacking up and running
        // setTextAnim more than once per play.
        mLottie.removeAllAnimatorListeners();
        mLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The "+amount" text animates only after the coin animation ends, and the text
                // animation's own end hides the overlay.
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

    /**
     * Removes only the first coin whose recordId matches under TextUtils.equals, so a null id
     * matches a coin with a null recordId.
     */
    protected void removePosition(String id) {
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            DynamicDetailRedBagResponse bean = goldAdapter.getItem(i);
            if (TextUtils.equals(id, bean.recordId)) {
                goldAdapter.remove(i);
                break;
            }
        }
    }

    protected boolean isEgg(String id) {
        boolean result = false;
        for (int i = 0; i < goldAdapter.getItemCount(); i++) {
            DynamicDetailRedBagResponse bean = goldAdapter.getItem(i);
            if (TextUtils.equals(id, bean.recordId)) {
                // A coin is an egg when its currentRuleNum is above 0 and equals bigBagRuleNum; an
                // id not in the grid gives false.
                result = goldAdapter.getItem(i).currentRuleNum > 0 && goldAdapter.getItem(i).currentRuleNum == goldAdapter.getItem(i).bigBagRuleNum;
                break;
            }
        }
        return result;
    }

    @Override
    public void showShortLinkInfo(ShortLinkResponse response) {
        shortLinkInfo = response;
        // A value of 0 or below turns off automatic short-link display in the tick.
        shortLinkInterval = response.getNextTime();
        shortLinkDisappearTime = response.getDisappearTime();
    }

    @Override
    public void removeCoin(String recordId) {
        removePosition(recordId);
    }

    @Override
    public void setInteractAd(InteractAdResponse response) {

    }

    @Override
    public void showInteractAd(InteractAdResponse response, int index) {

    }

    @Override
    public void updateInterAd(int position, InteractAdResponse adEntity) {

    }

    @Override
    public void onClick(View view) {
        // The back arrow saves progress and then closes the hosting activity.
        exitFragment(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 退出页面，停止倒计时并且将进度保存到服务器
     */
    private void exitFragment(boolean killMySelf) {
        stopCountDown();
        if (mFloatView != null) {
            // The float view's progress is divided by 1000 to go back to seconds before it is
            // reported, with the full flag false.
            presenter.dynamicViewReport(String.valueOf(mFloatView.getmCurrentProgress() / 1000), "1", false);
        }
        // onPause passes false, so only the back arrow finishes the activity.
        if (killMySelf) getActivity().finish();
    }


    /**
     * 加载激励广告
     */
    private void loadRewardVideo(int type, DynamicDetailListResponse dynamicDetailResponse, String adPid) {
        // Each call builds a new slot and ad native; this screen only uses the pid "1028", from
        // the short-link video tap.
        BBAdSLot adSlot = new BBAdSLot.Builder().setAdPid(adPid).build();
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(getContext());
        adNative.loadRewardVideoAd(adSlot, new BBAdNative.RewardVideoAdListener() {
            //广告加载成功，可以开始播放的回调
            @Override
            public void onADLoad() {
            }

            @Override
            public void onADShow(AdInfoBean bean) {
                /** 提示用户  */
                ToastUtils.showShort(getActivity().getResources().getString(com.belraren.common.R.string.text_look_video_ad_tips));
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onVideoComplete(AdInfoBean bean) {
            }

            //广告播放完成后，对用户进行奖励的回调
            @Override
            public void onRewardVerify(AdInfoBean bean) {
            }

            @Override
            public void onADExpose(AdInfoBean bean) {
                // Each exposure and click is reported twice, through two reporting calls that take
                // the same sequence id and pid.
                PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(bean.getSeqId()), bean.getPid(), bean.dataType);
                PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(bean.getSeqId()), bean.getPid(), "");
            }

            @Override
            public void onADClick(AdInfoBean bean) {
                PMReportEventUtils.reportADClick(getActivity(), String.valueOf(bean.getSeqId()), bean.getPid(), bean.dataType);
                PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(bean.getSeqId()), bean.getPid(), "");
            }

            @Override
            public void onADClose(AdInfoBean bean) {
                // Closing the ad is reported with the "adlink" label.
                PMReportEventUtils.reportFinishAd(getActivity(), String.valueOf(bean.getSeqId()), bean.getPid(), "adlink");
            }

            @Override
            public void onRewardVideoCached() {
                //广告视频缓存完成，可以开始播放的回调
            }
        });
    }
}
