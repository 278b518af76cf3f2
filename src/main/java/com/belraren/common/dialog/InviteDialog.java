/*
 * Shows a centered promotional dialog that combines Lottie animations, a native ad slot and a
 * delayed close button. The constructor inflates and binds the views and starts loading the ad at
 * once. showInviteDailog stores the tap-through scheme and starts the main animation, and show
 * hides the close icon behind a 3-second countdown. When the ad load callback fires, the stripe
 * animation starts over the ad area, and ad clicks and exposures are reported through
 * PMReportEventUtils. Tapping the main animation opens the scheme unless the tap came within 2
 * seconds of the last one, then dismisses.
 */
package com.belraren.common.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ScreenUtils;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.R;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.SchemeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InviteDialog extends BaseDialog {
    @BindView(2131427494)
    LottieAnimationView animView;
    @BindView(2131427493)
    LottieAnimationView animVideAD;
    @BindView(2131427491)
    LottieAnimationView animBurstOpen;
    @BindView(2131427923)
    ImageView ivCloseDialog;
    @BindView(2131429328)
    TextView tvCloseCount;
    @BindView(2131427529)
    BBNativeAdContainer bbAdFlRoot;
    @BindView(2131427772)
    FrameLayout flContainerBanner;

    /**
     * Null until showInviteDailog runs; goScheme receives whatever is stored at the moment of the
     * tap.
     */
    private String schemeUrl;

    /**
     * Lottie asset names; inviteAnimFile is the fallback when no animation file is passed in.
     */
    private String inviteAnimFile = "icon_dialog_invite.json";
    private String burstAnimFile = "icon_dialog_burst_open.json";
    private String adStripAnimFile = "icon_dialog_ad_color_strip.json";

    public InviteDialog(Context mContext) {
        super(mContext);
        // mContext is what the ad report callbacks pass to PMReportEventUtils.
        this.mContext = mContext;
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // Loading starts in the constructor, so the ad response may arrive before or after show.
        loadAd();
    }

    private void init() {
        setContentView(R.layout.dialog_invite);
        ButterKnife.bind(this);
    }

    public void showInviteDailog(String schemeUrl, String animFile) {
        // Old listeners are removed first so that repeated calls do not stack several repeat
        // handlers on the same view.
        animView.removeAllAnimatorListeners();
        playBurstAnimation();
        // A null or empty animFile falls back to the bundled invite animation.
        String animUrl = TextUtils.isEmpty(animFile) ? inviteAnimFile : animFile;
        animView.setAnimation(animUrl);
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
                // 之后只循环播放 24~48 帧
                animView.setMinAndMaxFrame(24, 48);
                // Restarting inside onAnimationRepeat makes the narrowed range take effect at
                // once, and it runs again on each later repeat.
                animView.playAnimation();
            }
        });

        this.schemeUrl = schemeUrl;
    }

    @Override
    public void show() {
        super.show();

        // This runs on every show, so reopening the dialog restarts the 3-second close lock.
        ivCloseDialog.setVisibility(View.GONE);
        tvCloseCount.setVisibility(View.VISIBLE);
        startCountdown(3);
    }

    private void loadAd() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animVideAD.getLayoutParams();
        // Height is 9/16 of the screen width minus 21dp on each side. For example, with a width of
        // 1080 px and 21dp = 63 px at density 3, (1080 - 126) * 9 / 16 = 536 px after integer
        // division.
        params.height = (ScreenUtils.getScreenWidth() - ADSizeUtils.dp2px(21) * 2) * 9 / 16;
        animVideAD.setLayoutParams(params);

        // Ad width is the screen width minus 32dp per side, and the height keeps a 1280:720 ratio.
        // For example, a width of 888 gives 888 * 720 / 1280 = 499.5, which the cast turns into
        // 499.
        float width = (ADSizeUtils.getScreenWidth(getActivity()) - ADSizeUtils.dp2px(32) * 2);
        List<BBNativeAdContainer> list = new ArrayList<>();
        list.add(bbAdFlRoot);
        // Requests one self-rendered ad for this slot, with flContainerBanner as its view.
        BBAdSLot bbSplashAd = new BBAdSLot.Builder()
                .setAdPid("1019")
                .setWidth((int) width)
                .setHeight((int) (width * 720 / 1280))
                .setLoadDataCount(1)
                .setSelfRendering(true)
                .setAdVidew(flContainerBanner)
                .build();
        BBAdNative bbAdNative = BBAdSdk.getAdManager().createAdNative(getActivity());
        bbAdNative.loadNativeAd(bbSplashAd, new BBAdNative.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<BBNativeAd> ad) {
                if (null != ad && ad.size() > 0) {
                    // Uses the last element of the returned list.
                    BBNativeAd bbNativeAd = ad.get((ad.size() - 1));
                    // This branch runs only when the slot reports that it is not self-rendering;
                    // it inserts the ad's own view into the banner container.
                    if (!bbSplashAd.isSelfRendering()) {
                        View adView = bbNativeAd.getNativeView();
                        // A View can have only one parent, so any existing parent is cleared
                        // before the view is added here.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeAllViews();
                        }
                        if (null != adView && adView.getParent() == null) {
                            flContainerBanner.removeAllViews();
                            flContainerBanner.addView(adView);
                        }
                    }
                    // Clicks and exposures are each reported twice: once with the ad's data type
                    // and once tagged with this dialog's placement name.
                    bbNativeAd.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADClick(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "day_invite_new");
                        }

                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(mContext, String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "day_invite_new");
                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void onAdTimeOver() {

                        }
                    });
                }
                // Runs on every load callback, even with an empty list, but not on onError, so the
                // stripe animation appears only after a successful response.
                playAdStripAnimation();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 爆开动画效果
     */
    private void playBurstAnimation() {
        animBurstOpen.removeAllAnimatorListeners();
        animBurstOpen.setAnimation(burstAnimFile);
        // A repeat count of 1 plays the burst twice in total and then stops.
        animBurstOpen.setRepeatCount(1);
        animBurstOpen.playAnimation();
        animBurstOpen.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * 广告条纹动画效果
     */
    private void playAdStripAnimation() {
        animVideAD.removeAllAnimatorListeners();
        animVideAD.setAnimation(adStripAnimFile);
        // The stripe animation loops until the view's animation is cleared or the dialog goes
        // away.
        animVideAD.setRepeatCount(LottieDrawable.INFINITE);
        animVideAD.playAnimation();
        animVideAD.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    @OnClick({2131427923, 2131427494})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivCloseDialog) {
            dismiss();
        } else if (view.getId() == R.id.animView) {
            // isFastDoubleClick(2000) blocks the scheme jump for taps within 2000 ms of the last
            // one, but the dialog still dismisses on every tap.
            if (!DoubleUtils.isFastDoubleClick(2000)) {
                SchemeUtils.goScheme(getActivity(), schemeUrl);
            }
            dismiss();
        }
    }



    private void startCountdown(long time) {
        // With time 3 the label shows 3, 2, 1 and 0 at one-second steps, and completion swaps the
        // label for the close icon about 3 seconds after show.
        this.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> String.format("%s s 后可关闭", time - aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> setCountText(s), InviteDialog::handleError,
                        () -> onCountdownFinished()));
    }

    private static void handleError(Throwable t) throws Exception {
    }

    private void setCountText(String countdown) throws Exception {
        tvCloseCount.setText(countdown);
    }

    private void onCountdownFinished() throws Exception {
        tvCloseCount.setVisibility(View.GONE);
        ivCloseDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Animations on all three animation views are cleared before the dialog's own dismiss
        // runs.
        animBurstOpen.clearAnimation();
        animVideAD.clearAnimation();
        animView.clearAnimation();
        super.dismiss();
    }
}
