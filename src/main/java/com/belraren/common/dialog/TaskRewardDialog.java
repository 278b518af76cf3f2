package com.belraren.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.SPUtils;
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
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.utils.SoundPoolUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 金币奖励弹框(蓝/红样式):展示列表中第一个奖励,关闭时展示下一个,全部展示完才真正关闭。
 * 翻倍按钮播放激励视频,视频关闭后领取视频奖励。
 * mode: 1签到 3宝箱 5任务 6新人红包 7插屏转化广告
 */
public class TaskRewardDialog extends BaseDialog {

    TextView tvRewardUnit;
    TextView tvRewardNum;
    LinearLayout llReward;
    TextView tvNextRewardTips;
    ImageView ivVideo;
    TextView btnDoubleReward;
    LinearLayout llDouble;
    RelativeLayout rlReward;
    LottieAnimationView animView;
    LottieAnimationView animVideAD;
    LottieAnimationView animBurstOpen;
    FrameLayout flContainerBanner;
    BBNativeAdContainer adFlContainer;
    FrameLayout adFlad;
    TextView adTvButton;
    TextView adTvGold;
    TextView adTvDes;
    BBNativeAdContainer bbAdFlRoot;
    RelativeLayout rlContentDialog;
    FrameLayout fl_ad_click_buttom;
    View view_ad_click_content;
    View view_ad_click_content2;
    LinearLayout llMyBalance;
    TextView tvMyBalance;
    TextView tvMyRmb;
    FrameLayout fLayoutA;
    ImageView ivCloseA;
    TextView tvCountA;
    FrameLayout fLayoutB;
    ImageView ivCloseB;
    TextView tvCountB;
    FrameLayout fLayoutC;
    ImageView ivCloseC;
    TextView tvCountC;
    FrameLayout fLayoutD;
    ImageView ivCloseD;
    TextView tvCountD;
    FrameLayout fLayoutE;
    ImageView ivCloseE;
    TextView tvCountE;
    FrameLayout fLayoutF;
    Button btnClose;
    Button btnDetail;
    LottieAnimationView animView2;
    View holderView40;
    View holderView110;
    RelativeLayout rlDoublePlanD;
    TextView tvPlanDTime;
    LinearLayout llOnly;
    Button btnOnly;
    Button btnLookVideo;
    RelativeLayout rlRoot;

    private static final String OPEN_BOX_ANIM = "icon_dialog_box_open.json";
    private static final String MONEY_BOX_ANIM = "icon_dialog_box_money.json";
    private static final String BURST_OPEN_ANIM = "icon_dialog_burst_open.json";
    private static final String AD_STRIP_ANIM = "icon_dialog_ad_color_strip.json";

    private final Context context;
    private List<RewardTaskResponse> taskList;
    private RewardTaskResponse currentTask;
    private VideoRewardVO videoRewardVO;
    private int mode = 5;
    //广告场景(任务id)
    private String adScene = "";
    private Disposable countdown;
    private OnRewardDiologListener rewardDiologListener;
    //最后一次关闭是否通过领取按钮
    private boolean closedByButton;

    public interface OnRewardDiologListener {
        /**
         * @param isClickButton 是否点击了按钮(领取)关闭
         */
        void onDialogClose(boolean isClickButton);
    }

    /**
     * 弹框最终关闭时回调
     */
    public void setOnRewardDiologListener(OnRewardDiologListener listener) {
        this.rewardDiologListener = listener;
    }

    public TaskRewardDialog(Context context) {
        super(context, R.style.dialog_with_alpha_anim);
        this.context = context;
        setContentView(R.layout.dialog_task_reward);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        llDouble.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_ad_bottom));
        loadBannerAd();
    }

    /**
     * 弹框铺满屏幕,内容按gravity摆放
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
     * 填充奖励列表并展示第一个;弹框本身由DialogBean显示。
     */
    public void showDialog(int mode, List<RewardTaskResponse> taskList) {
        showDialog(mode, taskList, null);
    }

    public void showDialog(int mode, List<RewardTaskResponse> taskList, VideoRewardVO videoRewardVO) {
        this.mode = mode;
        this.videoRewardVO = videoRewardVO;
        this.taskList = taskList == null ? new ArrayList<>() : new ArrayList<>(taskList);
        if (this.taskList.size() > 0) {
            showTask(this.taskList.get(0));
        }
    }

    private void showTask(RewardTaskResponse response) {
        currentTask = response;
        closedByButton = false;
        adScene = response.taskId == null ? "" : response.taskId;
        adFlContainer.setVisibility(View.GONE);
        playBurstAnimation();

        TaskRewardEntity reward = response.taskReward;
        if (mode == 7 && videoRewardVO != null) {
            // 插屏转化广告:展示看广告获得的奖励
            showReward(videoRewardVO.coin, videoRewardVO.rmb);
        } else if (reward != null) {
            showReward(reward.coin, reward.rmb);
        } else {
            showReward(response.coin, 0);
        }

        // 下一个奖励提示
        if (!TextUtils.isEmpty(response.nextRemind)) {
            tvNextRewardTips.setVisibility(View.VISIBLE);
            tvNextRewardTips.setText(response.nextRemind);
        } else if (response.next != null && !TextUtils.isEmpty(response.next.title)) {
            tvNextRewardTips.setVisibility(View.VISIBLE);
            tvNextRewardTips.setText(response.next.title);
        } else {
            tvNextRewardTips.setVisibility(View.GONE);
        }

        // 我的金币余额,10000金币=1元
        if (response.balanceCoin > 0) {
            llMyBalance.setVisibility(View.VISIBLE);
            tvMyBalance.setText(String.valueOf(response.balanceCoin));
            tvMyRmb.setText(String.format("≈%s元", StringUtil.formatDouble(response.balanceCoin / 10000.0)));
        } else {
            llMyBalance.setVisibility(View.GONE);
        }

        refreshButtons(response);
        SoundPoolUtil.getInstance().play(1);
        startCountdown(3);
    }

    private void showReward(int coin, int rmb) {
        llReward.setVisibility(View.VISIBLE);
        if (coin > 0) {
            tvRewardUnit.setText("金币");
            tvRewardNum.setText(String.format("+%s", coin));
            playBoxAnimation(OPEN_BOX_ANIM, 25);
        } else if (rmb > 0) {
            tvRewardUnit.setText("元");
            tvRewardNum.setText(String.format("+%s", StringUtil.formatDouble(rmb / 100.00)));
            playBoxAnimation(MONEY_BOX_ANIM, 24);
        } else {
            llReward.setVisibility(View.GONE);
        }
    }

    /**
     * 有视频奖励时显示翻倍按钮,否则只显示一个按钮
     */
    private void refreshButtons(RewardTaskResponse response) {
        VideoRewardEntity videoReward = response.videoReward;
        String buttonName = TextUtils.isEmpty(response.buttonName) ? "好的" : response.buttonName;
        boolean hasVideo = mode != 7 && videoReward != null && (videoReward.coin > 0 || videoReward.rmb > 0);
        rlDoublePlanD.setVisibility(View.GONE);
        btnLookVideo.setVisibility(response.lookVideo ? View.VISIBLE : View.GONE);
        btnDoubleReward.setText("");
        if (hasVideo) {
            llDouble.setVisibility(View.VISIBLE);
            llOnly.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            if (videoReward.coin > 0) {
                btnDoubleReward.setText(String.format("看视频再领%s金币", videoReward.coin));
            } else {
                btnDoubleReward.setText(String.format("看视频再领%s元", StringUtil.formatDouble(videoReward.rmb / 100.00)));
            }
        } else {
            llDouble.setVisibility(View.GONE);
            llOnly.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
            btnOnly.setText(buttonName);
        }
        btnDetail.setText(buttonName);
    }

    /**
     * 关闭按钮位置由closeCoordinates(A~F)决定,倒计时结束后才可关闭
     */
    private void startCountdown(long seconds) {
        if (countdown != null) {
            countdown.dispose();
        }
        String position = currentTask == null || TextUtils.isEmpty(currentTask.closeCoordinates) ? "D" : currentTask.closeCoordinates;
        final FrameLayout[] layouts = {fLayoutA, fLayoutB, fLayoutC, fLayoutD, fLayoutE, fLayoutF};
        final View[] closes = {ivCloseA, ivCloseB, ivCloseC, ivCloseD, ivCloseE, btnClose};
        final TextView[] counts = {tvCountA, tvCountB, tvCountC, tvCountD, tvCountE, null};
        int index = "ABCDEF".indexOf(position.charAt(0));
        final int selected = index < 0 ? 3 : index;
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(i == selected ? View.VISIBLE : View.GONE);
            closes[i].setVisibility(View.GONE);
            if (counts[i] != null) {
                counts[i].setVisibility(i == selected ? View.VISIBLE : View.GONE);
            }
        }
        final TextView countView = counts[selected];
        final View closeView = closes[selected];
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(aLong -> {
                    if (aLong == 1) {
                        SoundPoolUtil.getInstance().play(2);
                    }
                    return String.valueOf(seconds - aLong);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if (countView != null) {
                        countView.setText(text);
                    }
                }, throwable -> {
                }, () -> {
                    if (countView != null) {
                        countView.setVisibility(View.GONE);
                    }
                    closeView.setVisibility(View.VISIBLE);
                });
        add(countdown);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.llDouble || id == R.id.btnLookVideo) {
            if (!DoubleUtils.isFastDoubleClick(3000L)) {
                // "确定"表示视频奖励已领取,点击直接关闭
                if (TextUtils.equals(btnDoubleReward.getText(), "确定")) {
                    closedByButton = true;
                    dismiss();
                } else if (currentTask != null) {
                    loadRewardVideo(currentTask.taskId, currentTask.taskRecordId);
                }
            }
        } else if (id == R.id.ivCloseA || id == R.id.ivCloseB || id == R.id.ivCloseC
                || id == R.id.ivCloseD || id == R.id.ivCloseE || id == R.id.btnClose
                || id == R.id.btnOnly || id == R.id.ad_iv_close) {
            closedByButton = id == R.id.btnOnly;
            dismiss();
        }
        // rlRoot: 点击空白处不做处理
    }

    @Override
    public void dismiss() {
        // 关闭时弹出队首,还有奖励则继续展示下一个
        if (taskList != null && taskList.size() > 0) {
            taskList.remove(0);
        }
        if (taskList != null && taskList.size() > 0) {
            showTask(taskList.get(0));
        } else {
            if (mode == 5) {
                EventBus.getDefault().post(new FreshEvent(8));
            }
            animView.cancelAnimation();
            animBurstOpen.cancelAnimation();
            animVideAD.cancelAnimation();
            super.dismiss();
            EventBus.getDefault().post(new BaseEvent<>(49));
            if (rewardDiologListener != null) {
                rewardDiologListener.onDialogClose(closedByButton);
            }
        }
    }

    //激励视频广告
    private void loadRewardVideo(String taskId, String recordId) {
        adScene = taskId;
        BBAdSLot slot = new BBAdSLot.Builder()
                .setAdPid("1026")
                .build();
        BBAdNative adNative = BBAdSdk.getAdManager().createAdNative(context);
        PMReportEventUtils.setViewStackExit0(-1, "t_" + taskId);
        adNative.loadRewardVideoAd(slot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 加载失败直接关闭,队列继续
                TaskRewardDialog.this.dismiss();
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
                // 视频关闭时上报并发放奖励
                reportAdClose();
                requestLookVideo(taskId, recordId);
                PMReportEventUtils.reportFinishAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), taskId);
            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {

            }
        });
    }

    private void requestLookVideo(String taskId, String recordId) {
        ApiUtils.taskLookVideo(context, taskId, recordId, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> result) {
                EventBus.getDefault().post(new BaseFragmentEvent<>(19));
                LookVideoResponse data = result.getData();
                if (data == null) {
                    return;
                }
                if (mode == 7) {
                    // 插屏转化广告不展示视频奖励页,直接关闭
                    TaskRewardDialog.this.dismiss();
                    return;
                }
                showVideoReward(data.videoRewardVO);
                // 视频奖励带出的新奖励插在当前奖励之后
                if (data.taskReward != null && data.taskReward.size() > 0 && data.taskReward.get(0).videoFlag
                        && taskList != null && taskList.size() > 0) {
                    taskList.addAll(1, data.taskReward);
                }
            }
        });
    }

    //看完视频后展示视频奖励
    private void showVideoReward(VideoRewardVO videoReward) {
        llDouble.setVisibility(View.VISIBLE);
        llOnly.setVisibility(View.GONE);
        ivVideo.setVisibility(View.GONE);
        if (SPUtils.getInstance().getBoolean("sp_ad_mantle_flag")) {
            // 奖励下方叠加原生广告
            adFlContainer.setVisibility(View.VISIBLE);
            if (videoReward != null && videoReward.coin > 0) {
                adTvGold.setText("奖励" + videoReward.coin);
            }
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adTvButton);
            clickViews.add(adFlad);
            loadNativeAd("1018", adFlad, adFlContainer, clickViews, false);
        }
        btnDoubleReward.setText("确定");
        if (videoReward != null) {
            showReward(videoReward.coin, videoReward.rmb);
        }
        startCountdown(3);
    }

    private void loadBannerAd() {
        List<View> clickViews = new ArrayList<>();
        // 奖励区域与底部按钮区域都算广告点击区域
        clickViews.add(rlReward);
        clickViews.add(bbAdFlRoot);
        clickViews.add(rlContentDialog);
        clickViews.add(fl_ad_click_buttom);
        clickViews.add(view_ad_click_content);
        clickViews.add(view_ad_click_content2);
        loadNativeAd("1019", flContainerBanner, bbAdFlRoot, clickViews, true);
    }

    private void loadNativeAd(String pid, FrameLayout container, BBNativeAdContainer adContainer, List<View> clickViews, boolean banner) {
        float adWidth = ADSizeUtils.getScreenWidth(context) - ADSizeUtils.dp2px(32) * 2;
        float adHeight = adWidth * 720f / 1280f;
        BBAdSLot slot = new BBAdSLot.Builder()
                .setAdPid(pid)
                .setWidth((int) adWidth)
                .setHeight((int) adHeight)
                .setLoadDataCount(1)
                .setSelfRendering(true)
                .setClickableViews(clickViews)
                .setAdContainer(adContainer)
                .setAdVidew(container)
                .build();
        BBAdSdk.getAdManager().createAdNative(context).loadNativeAd(slot, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> list) {
                if (list != null && list.size() > 0) {
                    //取其中最后一个
                    BBNativeAd nativeAd = list.get(list.size() - 1);
                    View adView = nativeAd.getNativeView();
                    if (adView != null && !slot.isSelfRendering()) {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeAllViews();
                        }
                        container.removeAllViews();
                        container.addView(adView);
                    }
                    AdInfoBean adInfo = nativeAd.getAdInfo();
                    if (!banner && adInfo != null && !TextUtils.isEmpty(adInfo.getText())) {
                        adTvDes.setText(adInfo.getText());
                    }
                    nativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adScene);
                        }

                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            PMReportEventUtils.setViewStackExit0(-1, "t_" + adScene);
                            PMReportEventUtils.reportADClick(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(context, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adScene);
                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdTimeOver() {

                        }
                    });
                }
                if (banner) {
                    //播放广告色带动画
                    animVideAD.setAnimation(AD_STRIP_ANIM);
                    animVideAD.setRepeatCount(LottieDrawable.INFINITE);
                    animVideAD.playAnimation();
                }
            }
        });
    }

    private void reportAdClose() {
        ApiUtils.adReport(context, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> t) {
            }
        });
    }

    private void playBurstAnimation() {
        animBurstOpen.setAnimation(BURST_OPEN_ANIM);
        animBurstOpen.setRepeatCount(1);
        animBurstOpen.playAnimation();
    }

    /**
     * 宝盒动画:首遍完整播放,之后只循环loopStartFrame~48帧
     */
    private void playBoxAnimation(String anim, int loopStartFrame) {
        animView.removeAllAnimatorListeners();
        animView.setAnimation(anim);
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                animView.setMinAndMaxFrame(loopStartFrame, 48);
                animView.playAnimation();
            }
        });
    }
}
