/*
 * Connects the openadsdk ad library to the IBBPlugADWrapper interface for splash, reward video,
 * banner, native express, draw-feed video and interstitial ads. Each load method stores the
 * request's ad info, slot and listener in fields, initialises the SDK and obtains a TTAdNative.
 * Splash and reward requests are posted as messages 5 and 7 to a main-looper handler, while the
 * other kinds are requested at once on the calling thread. The inner listener classes take the
 * SDK's load, render and interaction callbacks, wrap results in the library's own ad objects,
 * forward events to the caller's listeners and report clicks and exposures through
 * ADRequstDispatcher.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.manager.TTAdManagerHolder;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdNativeVideoImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.dravitro.adlibrary.sdk.BBSplashAdImpl;
import com.dravitro.adlibrary.sdk.view.BBSplashContainerLayout;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.dravitro.adlibrary.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance keeps only the latest request's state: every load method overwrites adInfo, each
 * request path replaces adNative, and the deferred splash and reward paths read the fields only
 * when their message is handled.
 */
public class BBTTPlugWrapper extends IBBPlugADWrapper {

    /**
     * Built on the main looper in the constructor, so messages 5 and 7 sent by loadSplashAd and
     * loadRewardVideo are handled on the main thread whichever thread made the call.
     */
    protected IBBPlugADWrapper.ADHandler mHandler;
    /**
     * Set by loadSplashAd and passed to SplashLoadListener; when null, the splash view is still
     * wrapped but never attached to a parent.
     */
    private ViewGroup splashContainer;
    /**
     * Overwritten by every load method; if a second load call arrives before message 5 or 7 is
     * handled, the deferred request uses the newer ad info.
     */
    private AdInfoBean adInfo;//当前请求的广告位信息
    private BBAdSLot adSlot;//当前请求的广告位配置
    /**
     * Stored by loadRewardVideo and passed into RewardVideoLoadListener when message 7 is handled.
     */
    private BBAdNative.RewardVideoAdListener rewardVideoListener;
    /**
     * Stored by loadSplashAd and captured by SplashLoadListener when message 5 is handled.
     */
    private BBAdNative.SplashAdListener splashListener;
    /**
     * Replaced on each request; requestRewardVideo relies on loadRewardVideo having created it
     * before message 7 is sent.
     */
    private TTAdNative adNative;
    /**
     * Checked for null before each use in RewardInteractionListener; when it is null only the
     * request's own listener receives the reward events.
     */
    private IPlugVideoADCallBack videoCallBack;
    /**
     * Counts every render callback from NativeExpressInteractionListener across all batches since
     * the wrapper was built; it only appears in the log, while batch completion is judged by the
     * size of the shared list.
     */
    private int renderCount = 0;

    public BBTTPlugWrapper() {
        mHandler = new IBBPlugADWrapper.ADHandler(Looper.getMainLooper());
    }

    /**
     * 处理开屏广告和激励视频的请求消息
     */
    @Override
    public void handleADMessage(Message msg) {
        // The superclass sees every message first; only what values 5 and 7 are acted on here, and
        // any other value falls through the switch.
        super.handleADMessage(msg);
        switch (msg.what) {
            // Message 5 is sent only by loadSplashAd, after it has stored the context, slot, ad
            // info, container and listener that requestSplashAd reads.
            case 5:
                requestSplashAd();
                break;
            // The field adInfo is passed, so the ad info current when the message is handled is
            // used, not necessarily the one given to the call that sent message 7.
            case 7:
                requestRewardVideo(adInfo);
                break;
        }
    }

    @Override
    public void onDestory() {

    }

    /**
     * 请求开屏广告
     */
    private void requestSplashAd() {
        //创建开屏广告请求参数AdSlot
        adNative = TTAdManagerHolder.get().createAdNative(mContext);
        // The code id comes from the stored adInfo, and the accepted image size is fixed at 1080
        // by 1920 whatever the slot's own width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdid())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The listener captures the current field values at this moment, so later load calls that
        // overwrite the fields do not change its container or callback.
        adNative.loadSplashAd(adSlot,
                new SplashLoadListener(mContext, this.adSlot, adInfo, splashContainer, splashListener));

    }

    /**
     * 请求激励视频
     */
    private void requestRewardVideo(AdInfoBean adInfo) {
        // Reward name and amount come from the stored slot, so this.adSlot must already be set by
        // loadRewardVideo; user id, media extra, express size and orientation are fixed values.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位Id
                .setCodeId(adInfo.getAdid())
                //是否支持DeepLink
                .setSupportDeepLink(true)
                //期望视频的大小
                .setImageAcceptedSize(1080, 1920)
                //设置广告对应的奖励名称
                .setRewardName(this.adSlot.getRewardName())
                //设置广告对应的奖励数量
                .setRewardAmount(this.adSlot.getRewardAmount())
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                //视频播放方向
                .setOrientation(1)
                .build();
        // Uses the adNative created in loadRewardVideo; RewardVideoLoadListener shows the ad as
        // soon as it loads.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(rewardVideoListener, adInfo));
    }

    /**
     * 构建穿山甲SDK配置对象
     */
    private TTAdConfig buildAdConfig(Context context, BBAdSLot adSlot, AdInfoBean adInfo) {
        // Only the app id can vary: it is read from preferences under KEY_JRTT_APP_ID, with the
        // literal default used when nothing is stored. The context, slot and ad info arguments are
        // not read, so every call yields the same configuration unless the stored id changes.
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder.appId(PreferencesUtil.getString("KEY_JRTT_APP_ID", "YOUR_TT_APP_ID"))
                .useTextureView(true)
                .appName("DemoApp")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false);
        return builder.build();
    }

    @Override
    public void loadSplashAd(Context context, ViewGroup container, List<AdInfoBean> list, BBAdSLot adSlot, BBAdNative.SplashAdListener splashListener) {
        // mContext is stored first; only the first entry of list is used, and an empty list throws
        // IndexOutOfBoundsException before anything else is stored or sent.
        mContext = context;
        AdInfoBean adInfoBean = list.get(0);
        // The splash path initialises through TTAdManagerHolder rather than TTAdSdk.init, and
        // requestSplashAd later takes its TTAdNative from the same holder.
        TTAdManagerHolder.init(context);
        this.adSlot = adSlot;
        this.adInfo = adInfoBean;
        this.splashListener = splashListener;
        splashContainer = container;
        mHandler.sendEmptyMessage(5);
    }


    @Override
    public void loadRewardVideo(Context context, BBAdSLot adSlot, AdInfoBean adInfo
            , BBAdNative.RewardVideoAdListener listener) {
        // The SDK is initialised and adNative created synchronously before message 7 is sent, so
        // requestRewardVideo finds adNative ready when it runs.
        TTAdSdk.init(context, buildAdConfig(context, adSlot, adInfo));
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        mContext = context;
        rewardVideoListener = listener;
        mHandler.sendEmptyMessage(7);

    }

    @Override
    public void loadBannerAd(Context context, List<AdInfoBean> ids, BBAdSLot adSlot, BBAdNative.NativeAdListener nativeAdListener) {
        // Only the first entry of ids is used; an empty list throws IndexOutOfBoundsException.
        this.adInfo = ids.get(0);
        mContext = context;
        this.adSlot = adSlot;
        //获取TTAdNative对象，用于请求广告

        TTAdSdk.init(context, buildAdConfig(context, adSlot, adInfo));
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        mContext = context;
        AdSlot slot = null;
        // The slot's pixel width and height are converted to dp for the express view size, and
        // three ads are asked for; each returned ad is rendered, and the batch is delivered once
        // all render callbacks have arrived.
        slot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdid())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(ADSizeUtils.px2dp(this.adSlot.getWidth()), ADSizeUtils.px2dp(this.adSlot.getHeight()))
                .build();
        // Banners go through NativeExpressLoadListener, so rendering and batch delivery work
        // exactly as for native express ads.
        adNative.loadBannerExpressAd(slot, new NativeExpressLoadListener(nativeAdListener, this.adInfo));
    }

    @Override
    public void loadNativeAd(Context context, List<AdInfoBean> ids, BBAdSLot adSlot, BBAdNative.NativeAdListener nativeAdListener) {
        this.adInfo = ids.get(0);
        this.adSlot = adSlot;
        // Initialises with TTAdSdk.init but takes its TTAdNative from TTAdManagerHolder; the
        // express size is the slot's pixel size converted to dp, as in loadBannerAd.
        TTAdSdk.init(context, buildAdConfig(context, adSlot, adInfo));
        adNative = TTAdManagerHolder.get().createAdNative(context);
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId(ids.get(0).getAdid())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(ADSizeUtils.px2dp(adSlot.getWidth()), ADSizeUtils.px2dp(adSlot.getHeight()))
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot1, new NativeExpressLoadListener(nativeAdListener, adInfo));
    }

    @Override
    public void loadNativeVideo(Context context, List<AdInfoBean> ids, BBAdSLot adSlot, BBAdNative.NativeVideoAdListner nativeVideoAdListner) {
        // The slot argument is used only for buildAdConfig; image and express sizes are fixed at
        // 1080 by 1920 regardless of it, and three draw-feed ads are asked for.
        this.adInfo = ids.get(0);
        TTAdSdk.init(context, buildAdConfig(context, adSlot, adInfo));
        adNative = TTAdManagerHolder.get().createAdNative(context);
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId(adInfo.getAdid())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //期望模板广告的大小,单位dp
                .setExpressViewAcceptedSize(1080, 1920)
                .setAdCount(3)
                .build();
        // NativeVideoLoadListener delivers the wrapped ads right after starting each render,
        // without waiting for render results.
        adNative.loadExpressDrawFeedAd(adSlot1, new NativeVideoLoadListener(nativeVideoAdListner, adInfo));
    }

    @Override
    public void loadInsertScreenAD(Context context, BBAdSLot splashAdSlot, AdInfoBean insertScreenInfo, BBAdNative.InsertScreenADListener insertScreenADListener) {
        // Unlike splash and reward, the interstitial request is issued directly on the calling
        // thread rather than through mHandler.
        this.adSlot = splashAdSlot;
        this.adInfo = insertScreenInfo;
        TTAdSdk.init(context, buildAdConfig(context, splashAdSlot, insertScreenInfo));
        this.adNative = TTAdSdk.getAdManager().createAdNative(context);
        mContext = context;
        requestInsertScreenAd(insertScreenInfo, insertScreenADListener);
    }

    /**
     * Asks for one 300 by 300 express interstitial; the first returned ad is rendered, and
     * InsertInteractionListener shows it once rendering succeeds.
     */
    private void requestInsertScreenAd(AdInfoBean insertScreenInfo, BBAdNative.InsertScreenADListener insertListener) {
        AdSlot adSlot = new AdSlot.Builder()
                //插屏广告位Id
                .setCodeId(insertScreenInfo.getAdid())
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .build();
        //请求广告，对回调的广告作渲染处理
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (insertListener != null) {
                    insertListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result becomes an error with code 4 and a fixed message, so the
                // caller still gets a callback.
                if (ads == null || ads.size() == 0) {
                    if (insertListener != null) {
                        insertListener.onError(4, "onNativeExpressAdLoad no data");
                    }
                    return;
                }
                // Any further ads in the list are ignored; setAdCount(1) asks for only one.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new InsertInteractionListener(ad, insertScreenInfo, insertListener));
                //调用render开始渲染广告
                ad.render();
            }
        });
    }


    /**
     * Forwards each playback event of a shown reward video to videoCallBack and to the request's
     * listener, each only when non-null, and adds report calls for exposure, click and completion.
     */
    class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private AdInfoBean adInfo;
        private BBAdNative.RewardVideoAdListener rewardListener;

        public RewardInteractionListener(BBAdNative.RewardVideoAdListener listener, AdInfoBean adInfo) {
            this.rewardListener = listener;
            this.adInfo = adInfo;
        }

        @Override
        public void onAdShow() {
            LogUtils.e("BBTTPlugWrapper", "onAdShow");
            // videoCallBack gets null as its argument while rewardListener gets the stored ad
            // info; the exposure is reported even when neither listener is set.
            if (videoCallBack != null) {
                videoCallBack.onADShow(null);
            }
            if (rewardListener != null) {
                rewardListener.onADShow(adInfo);
                // One SDK show event produces both onADShow and onADExpose on the caller's
                // listener.
                rewardListener.onADExpose(adInfo);
            }
            //上报曝光
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.e("BBTTPlugWrapper", "onAdVideoBarClick");
            if (videoCallBack != null) {
                videoCallBack.onADClick(null);
            }
            if (rewardListener != null) {
                rewardListener.onADClick(adInfo);
            }
            // The click is reported after the listeners run, and also when both are null.
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdClose() {
            LogUtils.e("BBTTPlugWrapper", "onAdClose");
            if (videoCallBack != null) {
                videoCallBack.onVideoClose();
            }
            if (rewardListener != null) {
                rewardListener.onADClose(adInfo);
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.e("BBTTPlugWrapper", "onVideoComplete");
            if (videoCallBack != null) {
                videoCallBack.onADComplete();
            }
            if (rewardListener != null) {
                rewardListener.onVideoComplete(adInfo);
            }
            // The completion URL is reported only when adInfo exists and its pvEnd string is
            // non-empty; otherwise completion is only forwarded.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getPvEnd())) {
                ADRequstDispatcher.reportUrl(adInfo.getPvEnd());
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.i("BBTTPlugWrapper", "onVideoError");
            if (videoCallBack != null) {
                // The SDK callback carries no code, so the error is passed on as code 1 with a
                // fixed message to both listeners.
                videoCallBack.onADError(1, "onVideoError");
            }
            if (rewardListener != null) {
                rewardListener.onError(1, "onVideoError");
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            LogUtils.i("BBTTPlugWrapper", "verify:" + rewardVerify + " amount:" + rewardAmount +
                    " name:" + rewardName);
            // The verify flag, amount and name reach only videoCallBack; rewardListener gets just
            // the ad info.
            if (videoCallBack != null) {
                videoCallBack.onVideoReward(rewardVerify, rewardAmount, rewardName);
            }
            if (rewardListener != null) {
                rewardListener.onRewardVerify(adInfo);
            }
        }

        @Override
        public void onSkippedVideo() {
            // A skip is only logged; neither listener is told.
            LogUtils.i("BBTTPlugWrapper", "onSkippedVideo");
        }
    }


    /**
     * Relays splash clicks, shows, skips and countdown ends to the inherited mSplashCallBack and
     * to the caller's listener; unlike the reward listener it makes no report calls.
     */
    class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
        private AdInfoBean adInfo;
        private BBAdNative.SplashAdListener splashListener;

        public SplashInteractionListener(AdInfoBean adInfo, BBAdNative.SplashAdListener splashListener) {
            this.splashListener = splashListener;
            this.adInfo = adInfo;
        }

        @Override
        public void onAdClicked(View view, int type) {
            LogUtils.i("BBTTPlugWrapper", "onAdClicked 开屏广告点击");
            if (mSplashCallBack != null) {
                mSplashCallBack.onADClick(null);
            }
            if (splashListener != null) {
                splashListener.onAdClicked(adInfo);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtils.i("BBTTPlugWrapper", "onAdShow 开屏广告展示");
            if (mSplashCallBack != null) {
                mSplashCallBack.onADShow(null);
            }
            if (splashListener != null) {
                splashListener.onAdShow(adInfo);
            }
        }

        @Override
        public void onAdSkip() {
            LogUtils.i("BBTTPlugWrapper", "onAdSkip 开屏广告跳过");
            if (mSplashCallBack != null) {
                // A skip maps to onSplashADNext on mSplashCallBack, while the countdown ending
                // maps to onADComplete.
                mSplashCallBack.onSplashADNext();
            }
            if (splashListener != null) {
                splashListener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            LogUtils.i("BBTTPlugWrapper", "onAdTimeOver开屏广告倒计时结束");
            if (mSplashCallBack != null) {
                mSplashCallBack.onADComplete();
            }
            if (splashListener != null) {
                splashListener.onAdTimeOver();
            }
        }
    }


    /**
     * Only logs each download and install state with byte counts and names; no listener is
     * notified.
     */
    class DownloadStatusListener implements TTAppDownloadListener {

        @Override
        public void onIdle() {
            LogUtils.i("BBTTPlugWrapper", "onIdle");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                     String appName) {
            LogUtils.i("BBTTPlugWrapper", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" +
                    currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                     String appName) {
            LogUtils.i("BBTTPlugWrapper", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes="
                    + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                     String appName) {
            LogUtils.i("BBTTPlugWrapper", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes="
                    + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogUtils.i("BBTTPlugWrapper", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName="
                    + fileName + ",appName=" + appName);

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogUtils.i("BBTTPlugWrapper", "onInstalled==" + ",fileName=" + fileName + ",appName=" +
                    appName);
        }
    }


    /**
     * Holds the context, slot, ad info, container and listener captured at request time, and turns
     * the SDK's load result into either an error callback or a splash view placed in the
     * container.
     */
    class SplashLoadListener implements TTAdNative.SplashAdListener {
        private Context context;
        private AdInfoBean adInfo;
        private ViewGroup container;
        private BBAdSLot adSlot;
        private BBAdNative.SplashAdListener splashListener;

        public SplashLoadListener(Context context, BBAdSLot adSlot, AdInfoBean bbDspAdInfo, ViewGroup splashContainer,
                                  BBAdNative.SplashAdListener splashListener) {
            this.context = context;
            this.adInfo = bbDspAdInfo;
            this.container = splashContainer;
            this.adSlot = adSlot;
            this.splashListener = splashListener;
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.i("BBTTPlugWrapper", "开屏加载失败 code" + code + " msg:" + message);
            if (splashListener != null) {
                splashListener.onError(code, message);
            }

        }

        @Override
        public void onTimeout() {
            LogUtils.i("BBTTPlugWrapper", "开屏广告加载超时");
            if (splashListener != null) {
                // A load timeout is reported with code 4, the same code used for an empty
                // interstitial result.
                splashListener.onError(4, "开屏广告加载超时");
            }
        }


        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            LogUtils.i("BBTTPlugWrapper", "开屏广告请求成功");
            // A null ad returns without any callback, so the caller hears neither success nor
            // error.
            if (ad == null) {
                return;
            }
            View view = ad.getSplashView();
            // The SDK's splash view is wrapped in BBSplashContainerLayout, which also receives the
            // slot, ad info and listener.
            BBSplashContainerLayout containerLayout = new BBSplashContainerLayout(context, adSlot,
                    adInfo, view, splashListener);
            // The container is cleared first so only this splash is shown, and the SDK's own
            // countdown and skip button are turned off only when the view is actually attached.
            if (container != null) {
                container.removeAllViews();
                //把SplashView添加到ViewGroup中
                container.addView(containerLayout);
                //关闭SDK自带的倒计时和跳过按钮
                ad.setNotAllowSdkCountdown();
            }
            if (splashListener != null) {
                // The splash ad object is built with the outer mContext rather than the context
                // captured by this listener.
                BBSplashAdImpl splashAd = new BBSplashAdImpl(mContext, adInfo);
                splashListener.onSplashAdLoad(splashAd);
                // The interaction listener is attached only when a splash listener exists, so with
                // a null listener mSplashCallBack also receives no click, show, skip or time-over
                // events.
                ad.setSplashInteractionListener(new SplashInteractionListener(adInfo, splashListener));
            }

        }
    }

    /**
     * On a successful load the ad is shown at once, without waiting for onRewardVideoCached.
     */
    class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
        private AdInfoBean adInfo;
        private BBAdNative.RewardVideoAdListener rewardListener;

        public RewardVideoLoadListener(BBAdNative.RewardVideoAdListener listener, AdInfoBean adInfo) {
            this.rewardListener = listener;
            this.adInfo = adInfo;
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.e("BBTTPlugWrapper", "onError: " + code + ", " + message);
            if (mRewardVideoCallBack != null) {
                // onVideoSuccessOrFail is called on both error and load, so it marks the end of
                // loading rather than its outcome.
                mRewardVideoCallBack.onVideoSuccessOrFail();
            }
            if (rewardListener != null) {
                rewardListener.onError(code, message);
            }
        }

        //视频资源缓存到本地的回调
        @Override
        public void onRewardVideoCached() {
            LogUtils.e("BBTTPlugWrapper", "onRewardVideoCached");
            if (rewardListener != null) {
                rewardListener.onRewardVideoCached();
            }
        }


        //视频广告素材加载完成，直接展示
        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            LogUtils.e("BBTTPlugWrapper", "onRewardVideoAdLoad");
            if (mRewardVideoCallBack != null) {
                mRewardVideoCallBack.onVideoSuccessOrFail();
            }
            if (ad != null) {
                // mContext must be an Activity or the cast throws ClassCastException; the show
                // uses the custom-scenes constant with a fixed scene name.
                ad.showRewardVideoAd((Activity) mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test");
                // Interaction and download listeners are attached to the ad that was just shown,
                // then onADLoad tells the caller; a null ad produces no callback beyond
                // onVideoSuccessOrFail.
                ad.setRewardAdInteractionListener(new RewardInteractionListener(rewardListener, adInfo));
                ad.setDownloadListener(new DownloadStatusListener());
                if (rewardListener != null) {
                    rewardListener.onADLoad();
                }
            }

        }
    }

    /**
     * One instance is created per ad, but all instances of a batch share the nativeAds list and
     * totalCount, so the batch is delivered by whichever render callback brings the list up to the
     * number of ads returned.
     */
    class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        private BBAdNativeImpl adImpl;
        private List<BBNativeAd> nativeAds;
        private BBAdNative.NativeAdListener nativeListener;
        private int totalCount;

        public NativeExpressInteractionListener(BBAdNativeImpl adImpl, int totals,
                                                List<BBNativeAd> nativeAds, BBAdNative.NativeAdListener nativeListener) {
            this.adImpl = adImpl;
            this.nativeAds = nativeAds;
            this.nativeListener = nativeListener;
            this.totalCount = totals;
        }

        @Override
        public void onAdClicked(View view, int type) {
            LogUtils.i("onAdClicked_广告被点击");
            if (adImpl != null && adImpl.getAdInteractionListener() != null) {
                adImpl.getAdInteractionListener().onAdClicked(adImpl.getAdInfo());
            }
            // The click is reported from adImpl's ad info after the per-ad listener runs, and also
            // when that listener is not set.
            ADRequstDispatcher.reportClick(adImpl.getAdInfo());
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtils.i("onAdShow_广告展示");
            if (adImpl != null && adImpl.getAdInteractionListener() != null) {
                adImpl.getAdInteractionListener().onAdShow(adImpl.getAdInfo());
            }
            ADRequstDispatcher.reportPv(adImpl.getAdInfo());
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            LogUtils.i("onAdShow_msg:" + msg + "__code:" + code);
            renderCount++;
            // A failed render adds a null placeholder so the list still reaches totalCount. The
            // placeholders are removed before delivery.
            nativeAds.add(null);
            // Example: three ads, the second fails to render; the list grows to impl, null, impl
            // and reaches size 3 on the last callback, the null is removed and two ads are
            // delivered. If all three fail, the list ends up empty and the last failure's code and
            // message go to onError.
            if (nativeListener != null && nativeAds.size() == totalCount) {
                nativeAds.removeAll(Collections.singleton(null));
                if (nativeAds.isEmpty()) {
                    nativeListener.onError(code, msg);
                } else {
                    nativeListener.onNativeAdLoad(nativeAds);
                }
            }

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            //返回view的宽高单位为dp
            renderCount++;
            // The impl is added before the size check, so the success that completes the batch
            // counts itself.
            nativeAds.add(adImpl);
            LogUtils.i("onRenderSuccess渲染成功_width:" + width +
                    "__height:" + height + "__renderFinishIndex:" + renderCount);
            if (adImpl != null) {
                if (adImpl.getAdInfo() != null) {
                    // The SDK gives width and height in dp; they are stored on the ad info in
                    // pixels through dp2px.
                    adImpl.getAdInfo().setRenderWidth(ADSizeUtils.dp2px(width));
                    adImpl.getAdInfo().setRenderHeight(ADSizeUtils.dp2px(height));
                }
            }
            // Nulls left by earlier failures are dropped before delivery, so the delivered list
            // holds only rendered ads, and it cannot be empty here because this ad succeeded.
            if (nativeListener != null && nativeAds.size() == totalCount) {
                nativeAds.removeAll(Collections.singleton(null));
                nativeListener.onNativeAdLoad(nativeAds);
            }

        }
    }


    /**
     * Wraps every draw-feed ad in BBAdNativeVideoImpl and hands the whole list to the caller in
     * one call, before any render result is known.
     */
    class NativeVideoLoadListener implements TTAdNative.NativeExpressAdListener {
        private AdInfoBean adInfo;
        private BBAdNative.NativeVideoAdListner videoListener;

        public NativeVideoLoadListener(BBAdNative.NativeVideoAdListner videoListener,
                                       AdInfoBean adInfo) {
            this.videoListener = videoListener;
            this.adInfo = adInfo;
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.i("BBTTPlugWrapper", message);
            if (videoListener != null) {
                videoListener.onError(code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list returns with no callback to videoListener.
            if (ads == null || ads.isEmpty()) {
                return;
            }
            List<BBNativeVideoAd> nativeAds = new ArrayList<>();
            for (TTNativeExpressAd ad : ads) {
                BBAdNativeVideoImpl videoAd = new BBAdNativeVideoImpl(this.adInfo, ad, mContext);
                nativeAds.add(videoAd);
                // Video playback events go to ExpressVideoListener, which forwards errors,
                // progress and completion to the wrapped ad's interaction listener.
                ad.setVideoAdListener(new ExpressVideoListener(videoAd));
                //允许中断视频播放
                ad.setCanInterruptVideoPlay(true);
                // The interaction listener of videoAd is read at event time, so the caller may set
                // it after onNativeVideoAdLoad has returned.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.i("setExpressInteractionListener_onAdClicked");
                        if (videoAd.getNativeVideoAdInteractionListener() != null) {
                            videoAd.getNativeVideoAdInteractionListener().onAdClicked(videoAd.getAdInfo());
                        }
                        //上报点击
                        ADRequstDispatcher.reportClick(videoAd.getAdInfo());
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.i("setExpressInteractionListener_onAdShow");
                        if (videoAd.getNativeVideoAdInteractionListener() != null) {
                            videoAd.getNativeVideoAdInteractionListener().onAdShow(videoAd.getAdInfo());
                        }
                        //上报曝光
                        ADRequstDispatcher.reportPv(videoAd.getAdInfo());
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils.i("setExpressInteractionListener_onRenderFail" + s);
                        // A render failure reaches the ad's listener as a video error; render
                        // success is only logged.
                        if (videoAd.getNativeVideoAdInteractionListener() != null) {
                            videoAd.getNativeVideoAdInteractionListener().onVideoError();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        LogUtils.i("setExpressInteractionListener_onRenderSuccess");
                    }
                });
                ad.render();
            }
            // Delivery follows right after render has been called on each ad, so the list may
            // include ads whose render later fails.
            if (videoListener != null) {
                videoListener.onNativeVideoAdLoad(nativeAds);
            }

        }
    }

    /**
     * Builds one BBAdNativeImpl per returned ad and starts its render; delivery to the caller
     * happens later, from NativeExpressInteractionListener.
     */
    class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        private AdInfoBean adInfo;
        private BBAdNative.NativeAdListener nativeListener;

        public NativeExpressLoadListener(BBAdNative.NativeAdListener nativeListener, AdInfoBean adInfo) {
            this.nativeListener = nativeListener;
            this.adInfo = adInfo;
        }


        @Override
        public void onError(int code, String message) {
            LogUtils.e("BBTTPlugWrapper", "onError: " + code + ", " + message);
            if (nativeListener != null) {
                nativeListener.onError(code, message);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty result is reported as error code 1.
            if (ads == null || ads.isEmpty()) {
                LogUtils.i("on onNativeExpressAdLoad: ad is null!");
                if (nativeListener != null) {
                    nativeListener.onError(1,
                            "on onNativeExpressAdLoad: ad is null!");
                }
                return;
            }
            //渲染成功的广告在渲染回调中加入列表，全部回调后统一通知
            List<BBNativeAd> nativeAds = new ArrayList<>();
            // The slide interval of 30 * 1000 = 30000 is set only on the first ad of the list.
            TTNativeExpressAd ad = ads.get(0);
            ad.setSlideIntervalTime(30 * 1000);
            for (TTNativeExpressAd ad2 : ads) {
                // Each impl wraps its own ad's express view together with the wrapper's mContext.
                BBAdNativeImpl nativeAd = new BBAdNativeImpl(adInfo, ad2.getExpressAdView(), mContext);
                // ads.size() is the number of render callbacks needed before the batch is
                // delivered.
                ad2.setExpressInteractionListener(new NativeExpressInteractionListener(nativeAd, ads.size(),
                        nativeAds, nativeListener));
                // Renders start one ad at a time; the shared list is filled only by the render
                // callbacks.
                ad2.render();
            }

        }
    }


    /**
     * Forwards video errors, progress and completion of one draw-feed ad to its
     * BBAdNativeVideoImpl's interaction listener, checking both for null each time; load, start,
     * pause, resume and retry are only logged.
     */
    class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

        private BBAdNativeVideoImpl videoImpl;

        public ExpressVideoListener(BBAdNativeVideoImpl videoAd) {
            this.videoImpl = videoAd;
        }

        @Override
        public void onVideoLoad() {
            LogUtils.i("onVideoLoad");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoError();
            }
        }

        @Override
        public void onVideoAdStartPlay() {
            LogUtils.i("onVideoAdStartPlay");
        }

        @Override
        public void onVideoAdPaused() {
            LogUtils.i("onVideoAdPaused");
        }

        @Override
        public void onVideoAdContinuePlay() {
            LogUtils.i("onVideoAdContinuePlay");
        }


        @Override
        public void onProgressUpdate(long current, long duration) {
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                // Progress is passed as current / 1000 by integer division, so 12500 becomes 12;
                // the duration is not forwarded.
                videoImpl.getNativeVideoAdInteractionListener().onProgressUpdate((int) (current / 1000));
            }
        }

        @Override
        public void onVideoAdComplete() {
            LogUtils.i("onVideoAdComplete");
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoComplete();
            }
        }

        @Override
        public void onClickRetry() {
            LogUtils.i("onClickRetry");
        }

    }

    /**
     * Reports clicks and exposures before notifying insertListener.
     */
    class InsertInteractionListener implements TTNativeExpressAd.AdInteractionListener {

        /**
         * Kept so that onRenderSuccess can show the same ad whose render it reports.
         */
        private TTNativeExpressAd expressAd;
        private AdInfoBean adInfo;
        private BBAdNative.InsertScreenADListener insertListener;

        public InsertInteractionListener(TTNativeExpressAd ad, AdInfoBean adInfo,
                                         BBAdNative.InsertScreenADListener insertListener) {
            expressAd = ad;
            this.adInfo = adInfo;
            this.insertListener = insertListener;
        }

        @Override
        public void onAdClicked(View view, int i) {
            LogUtils.i("BBTTPlugWrapper", "onAdClicked");
            ADRequstDispatcher.reportClick(adInfo);
            if (insertListener != null) {
                insertListener.onADClick(adInfo);
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            LogUtils.i("BBTTPlugWrapper", "onAdShow");
            ADRequstDispatcher.reportPv(adInfo);
            if (insertListener != null) {
                insertListener.onADExpose(adInfo);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            LogUtils.i("BBTTPlugWrapper", "onRenderFail:" + msg);
            if (insertListener != null) {
                // A render failure goes to onError with the SDK's code and message, and the ad is
                // never shown.
                insertListener.onError(code, msg);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            //返回view的宽高 单位 dp
            LogUtils.i("BBTTPlugWrapper", "onRenderSuccess width :" + width + "__height:"
                    + height);
            // The interstitial is shown only after a successful render; mContext must be an
            // Activity or the cast throws ClassCastException.
            expressAd.showInteractionExpressAd((Activity) mContext);
        }

        @Override
        public void onAdDismiss() {
            LogUtils.i("BBTTPlugWrapper", "onAdDismiss:");
            if (insertListener != null) {
                // Dismissal is forwarded as onADClose, with no report call.
                insertListener.onADClose(adInfo);
            }
        }
    }
}
