/*
 * Adapts the Baidu mobile ads SDK to the library's plug interface for splash, banner, reward video
 * and interstitial ads. The splash, banner, reward and interstitial load methods keep the context,
 * slot and ad info in shared fields. Splash and banner creation is deferred by posting a message
 * code to mHandler, which is built on the main looper, and those codes are dispatched in
 * handleADMessage. Inner listener classes turn SDK callbacks into calls on the caller's listener
 * and report impressions and clicks through ADRequstDispatcher. Failed reward video and
 * interstitial loads are retried by posting delayed messages to the same handler, and onDestory
 * drops pending messages.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BBBaiduPlugWrapper extends IBBPlugADWrapper{

    private static final String TAG = "BBBaiduPlugWrapper";

    /**
     * Kept so destroySplash can release the splash; it is null before loadSplash runs and after it
     * has been destroyed.
     */
    SplashAd splashAd;
    /**
     * Built on the main looper, so the splash, banner and retry work posted here runs on the main
     * thread after the posting call returns.
     */
    protected ADHandler mHandler = new ADHandler(Looper.getMainLooper());
    private ViewGroup splashContainer;
    private BBAdNative.SplashAdListener splashListener;
    private RewardVideoAd rewardVideoAd;
    /**
     * Shared by all ad types and overwritten by every load call. loadSplash and loadBannerView
     * read it only when their message is handled, so a second load call made before then changes
     * which ad they build. The listener objects keep their own reference instead.
     */
    private AdInfoBean adInfo;
    private BBAdSLot adSlot;
    private InterstitialAd interstitialAd;
    private BBAdNative.NativeAdListener nativeListener;
    private BBAdNative.InsertScreenADListener insertScreenListener;

    @Override
    public void handleADMessage(Message msg) {
        super.handleADMessage(msg);
        // Codes 5 and 6 come from loadSplashAd and loadBannerAd. Codes 7 and 9 are retries posted
        // by the reward and interstitial failure callbacks. The null checks turn a retry into a
        // no-op once onDestory has cleared the ad references.
        switch (msg.what) {
            case 5:
                loadSplash();
                break;
            case 7:
                if (rewardVideoAd != null) {
                    rewardVideoAd.load();
                    rewardVideoAd.show();
                }
                break;
            case 6:
                loadBannerView();
                break;
            case 9:
                if(interstitialAd != null){
                    interstitialAd.loadAd();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadRewardVideo(Context mContext, BBAdSLot adSlot, AdInfoBean adInfo, BBAdNative.RewardVideoAdListener listener) {
        // The ad is started here on the calling thread, not through the handler. Each call builds
        // a new SDK ad and a new listener, so the failure count starts again from zero.
        this.adInfo = adInfo;
        this.mContext = mContext;
        this.adSlot = adSlot;
        rewardVideoAd = new RewardVideoAd(mContext, adInfo.getAdid(), new BBbaiduRewardVideoAdListener(adInfo,listener), true);
        rewardVideoAd.show();
    }

    /**
     * Relays reward video SDK callbacks to the caller's listener and reports impressions and
     * clicks. It also counts failures so that failed loads are retried.
     */
    public class BBbaiduRewardVideoAdListener implements RewardVideoAd.RewardVideoAdListener {
        private AdInfoBean adInfo;
        private BBAdNative.RewardVideoAdListener rewardListener;
        private int failCount = 0;

        public BBbaiduRewardVideoAdListener(AdInfoBean adInfo, BBAdNative.RewardVideoAdListener listener) {
            this.adInfo = adInfo;
            this.rewardListener = listener;
            failCount = 0;
        }

        @Override
        public void onAdShow() {
            LogUtils.d(TAG, "  onAdShow");
            // mRewardVideoCallBack is signalled both when the video shows and when retries run
            // out, so it learns of either outcome.
            if (mRewardVideoCallBack != null) {
                mRewardVideoCallBack.onVideoSuccessOrFail();
            }
            if (rewardListener != null) {
                //广告显示
                rewardListener.onADExpose(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdClick() {
            LogUtils.d(TAG, "  onAdClick");
            if (rewardListener != null) {
                //广告被点击
                rewardListener.onADClick(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }


        @Override
        public void onAdClose(float v) {
            LogUtils.d(TAG, "  onAdClose");
            if (rewardListener != null) {
                //广告被关闭
                rewardListener.onADClose(adInfo);
            }
        }

        /**
         * 加载失败时延迟 1 秒重新拉取，累计失败 8 次后回调错误
         */
        @Override
        public void onAdFailed(String s) {
            failCount++;
            LogUtils.d(TAG, failCount+  "  onAdFailed :" + s);
            // If rewardVideoAd is null, as after onDestory, the else branch reports the error at
            // once, even on the first failure.
            if(rewardVideoAd != null && failCount < 8){
                mHandler.sendEmptyMessageDelayed(7,1000);
            }else {
                if (rewardListener != null) {
                    //广告状态回调
                    rewardListener.onError(4, s);
                }
                if (mRewardVideoCallBack != null) {
                    mRewardVideoCallBack.onVideoSuccessOrFail();
                }
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtils.d(TAG, "  onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.d(TAG, "  onVideoDownloadFailed");
        }

        /**
         * 视频播放结束回调，该回调触发之后，可以认为完成播放，可以给用户发放奖励
         */
        @Override
        public void playCompletion() {
            LogUtils.d(TAG, "  playCompletion");
            if (rewardListener != null) {
                //视频播放完成回调
                rewardListener.onRewardVerify(adInfo);
            }
            // The reward is passed to the listener first. The end-of-play URL is reported only
            // when the ad info has a non-empty one.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getPvEnd())) {
                ADRequstDispatcher.reportUrl(adInfo.getPvEnd());
            }

        }

    }

    @Override
    public void loadSplashAd(Context mContext,ViewGroup splashContainer, List<AdInfoBean> adInfo, BBAdSLot adSlot, BBAdNative.SplashAdListener listener) {
        // Only the first entry is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException. The splash itself is created later, when message 5 is handled
        // on the main thread.
        AdInfoBean adInfo1 = adInfo.get(0);
        this.mContext = mContext;
        this.adSlot = adSlot;
        this.adInfo = adInfo1;
        this.splashContainer = splashContainer;
        this.splashListener = listener;
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void loadBannerAd(Context mContext,List<AdInfoBean> adInfo, BBAdSLot adSlot, BBAdNative.NativeAdListener nativeListener) {
        // As with the splash, only the first entry is used and an empty list throws. The view is
        // built when message 6 is handled.
        AdInfoBean adInfo1 = adInfo.get(0);
        this.adInfo = adInfo1;
        this.mContext = mContext;
        this.nativeListener = nativeListener;
        this.adSlot = adSlot;
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void loadInsertScreenAD(Context mContext, BBAdSLot adSlot, AdInfoBean adInfo, BBAdNative.InsertScreenADListener insertScreenListener) {
        this.mContext = mContext;
        this.insertScreenListener = insertScreenListener;
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        // 广告位 ID 为空时使用默认插屏广告位
        String id = TextUtils.isEmpty(this.adInfo.getAdid()) ? "7263775" :this.adInfo.getAdid();

        // Load starts right away on the calling thread. isAdReady is logged just after loadAd,
        // before any SDK callback.
        interstitialAd = new InterstitialAd(mContext, id);
        // The listener keeps this ad object and its own failure count, which starts at zero, so
        // each call to this method retries up to its own limit.
        interstitialAd.setListener(new BBInsertScreenAD(interstitialAd,this.adInfo,insertScreenListener));
        interstitialAd.loadAd();
        LogUtils.d(TAG," loadInsertScreenAD  isAdReady:" + interstitialAd.isAdReady());
        // A ready ad is shown from onAdReady, not here.
    }

    @Override
    public void loadNativeAd(Context mContext,List<AdInfoBean> adInfo, BBAdSLot adSlot, BBAdNative.NativeAdListener listener) {

    }

    @Override
    public void loadNativeVideo(Context mContext,List<AdInfoBean> adInfo, BBAdSLot adSlot, BBAdNative.NativeVideoAdListner listner) {

    }

    /**
     * The wrapped view goes to nativeListener synchronously as a one-element list, before the SDK
     * reports ready or failed. A caller can therefore get onNativeAdLoad and later onError for the
     * same ad.
     */
    private void loadBannerView() {
        AdView adView;
        adView = new AdView(mContext,adInfo.getAdid());
        BBAdNativeImpl bbAdNative = new BBAdNativeImpl(adInfo, adView, mContext);
        List<BBNativeAd> ads = new ArrayList<>();
        ads.add(bbAdNative);
        adView.setListener(new BBBannerViewListener(adInfo,bbAdNative,nativeListener));
        if (nativeListener != null) {
            nativeListener.onNativeAdLoad(ads);
        }
    }


    /**
     * Impressions and clicks go through the interaction listener that the caller sets on the
     * wrapped BBAdNativeImpl. Failures go to nativeListener.
     */
    public class BBBannerViewListener implements AdViewListener {

        private AdInfoBean adInfo;
        private BBAdNativeImpl adImpl;
        private BBAdNative.NativeAdListener nativeListener;

        public BBBannerViewListener(AdInfoBean adInfo, BBAdNativeImpl bbAdNative, BBAdNative.NativeAdListener nativeListener) {
            this.adImpl = bbAdNative;
            this.nativeListener = nativeListener;
            this.adInfo = adInfo;
        }

        @Override
        public void onAdSwitch() {
            LogUtils.d(TAG, "  onAdSwitch");
        }

        @Override
        public void onAdShow(JSONObject jsonObject) {
            LogUtils.d(TAG, "  onAdShow");
            // The caller may not have set an interaction listener yet. The impression is reported
            // either way.
            if (adImpl != null && adImpl.getAdInteractionListener() != null) {
                adImpl.getAdInteractionListener().onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdReady(AdView adView) {
            LogUtils.d(TAG, "  onAdReady");
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.d(TAG, "  onAdFailed:" + s);
            if (nativeListener != null) {
                nativeListener.onError(4, s);
            }
        }

        @Override
        public void onAdClick(JSONObject jsonObject) {
            LogUtils.d(TAG, "  onAdClick:" + jsonObject.toString());
            if (adImpl != null && adImpl.getAdInteractionListener() != null) {
                adImpl.getAdInteractionListener().onAdClicked(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdClose(JSONObject jsonObject) {
            LogUtils.d(TAG, "  onAdClose");
        }
    }

    /**
     * Maps splash SDK callbacks to the caller's splash listener. Closing the landing page, the
     * display time ending and a failure each end the splash by calling destroySplash. onADLoaded
     * is treated as the impression and reported as a page view.
     */
    public class BBBaiduSplashLpCloseListener implements SplashLpCloseListener {

        private AdInfoBean adInfo;

        private BBAdNative.SplashAdListener splashListener;

        public BBBaiduSplashLpCloseListener(AdInfoBean adInfo, BBAdNative.SplashAdListener splashListener) {
            this.adInfo = adInfo;
            this.splashListener = splashListener;
        }

        /**
         * 广告关闭时触发
         */
        @Override
        public void onLpClosed() {
            LogUtils.d(TAG, "  onLpClosed");
            if (splashListener != null) {
                splashListener.onAdSkip();
            }
            // destroySplash nulls the field, so a later end callback for the same splash does not
            // destroy it twice.
            destroySplash();
        }

        @Override
        public void onAdPresent() {
            LogUtils.d(TAG, "  onAdPresent");
        }

        /**
         * 广告展示时长结束后,就会调用此函数
         */
        @Override
        public void onAdDismissed() {
            LogUtils.d(TAG, "  onAdDismissed");
            if (splashListener != null) {
                splashListener.onAdTimeOver();
            }
            destroySplash();
        }

        /**
         * 广告物料加载成功时触发
         */
        @Override
        public void onADLoaded() {
            LogUtils.d(TAG, "  onADLoaded");
            if (splashListener != null) {
                //广告显示
                splashListener.onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.d(TAG, "  onAdFailed" + s);
            if (splashListener != null) {
                //广告状态回调
                splashListener.onError(4, s);
            }
            destroySplash();
        }

        @Override
        public void onAdClick() {
            LogUtils.d(TAG, "  onAdClick");
            if (splashListener != null) {
                //广告点击回调
                splashListener.onAdClicked(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }
    }

    /**
     * 广告位 ID 为空时使用默认开屏广告位
     */
    private void loadSplash() {
        // Runs when message 5 is handled on the main thread. It uses the context, container, ad
        // info and listener stored by the latest loadSplashAd call.
        String baiduId = TextUtils.isEmpty(adInfo.getAdid()) ? "7215882" : adInfo.getAdid();
        splashAd = new SplashAd(mContext, splashContainer,
                new BBBaiduSplashLpCloseListener(adInfo,splashListener),
                baiduId, true, null);
    }

    /**
     * Idempotent, because the field is nulled after destroy and a second call finds null.
     */
    private void destroySplash() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }



    /**
     * Shows the interstitial as soon as the SDK reports it ready, forwards impressions and clicks,
     * and retries failed loads through message 9.
     */
    public class BBInsertScreenAD implements InterstitialAdListener {

        private AdInfoBean adInfo;
        private InterstitialAd interstitialAd;
        private BBAdNative.InsertScreenADListener insertScreenListener;
        private int failCount = 0;

        public BBInsertScreenAD(InterstitialAd interstitialAd, AdInfoBean adInfo, BBAdNative.InsertScreenADListener insertScreenListener) {
            this.adInfo = adInfo;
            this.insertScreenListener = insertScreenListener;
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdReady() {
            LogUtils.d(TAG, "  onAdReady");
            if(interstitialAd.isAdReady()){
                // mContext is the outer field, so the context passed to the latest load call must
                // be an Activity, or this cast throws ClassCastException.
                interstitialAd.showAd((Activity) mContext);
            }
        }

        /**
         * 广告展示时触发
         */
        @Override
        public void onAdPresent() {
            LogUtils.d(TAG, "  onAdPresent");
            if(insertScreenListener != null){
                // The caller and the report both use the ad info captured by this listener.
                insertScreenListener.onADExpose(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        /**
         * 广告物料加载失败时触发，延迟 1 秒重新拉取，累计失败 8 次后回调错误
         */
        @Override
        public void onAdFailed(String s) {
            LogUtils.d(TAG, "  onAdFailed:" + s);
            // As with the reward video, failures one to seven each schedule another load after
            // 1000 ms and the eighth reports error code 4.
            failCount++;
            // Message 9 reloads the outer interstitialAd field, meaning the ad from the latest
            // loadInsertScreenAD call. After onDestory the field is null, so that retry does
            // nothing.
            if (failCount < 8) {
                mHandler.sendEmptyMessageDelayed(9,1000);
            } else if (insertScreenListener != null) {
                insertScreenListener.onError(4, s);
            }
        }

        /**
         * 广告点击时触发
         */
        @Override
        public void onAdClick(InterstitialAd interstitialAd) {
            LogUtils.d(TAG, "  onAdClick");
            if(insertScreenListener != null){
                insertScreenListener.onADClick(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdDismissed() {
            LogUtils.d(TAG, "  onAdDismissed:");
        }
    }

    @Override
    public void onDestory() {
        // The null token removes every pending message and callback. This drops queued splash and
        // banner creation as well as pending retries. Clearing the references makes any later
        // retry message a no-op.
        mHandler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        rewardVideoAd = null;
    }

}
