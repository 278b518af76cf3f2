/*
 * Adapts the XmAdsManager SDK, always called with the channel string "ks", to this library's BB ad
 * listeners for feed, banner, draw-video, reward-video and splash ads. Most loads first call
 * initActivity and issue the real request only inside its callback, so a request never starts
 * before initialization reports back, whatever code it reports. Returned SDK ads are wrapped in
 * BBAdNativeImpl or BBAdNativeVideoImpl views. Each is paired with an inner listener that forwards
 * clicks, shows and playback to the view's interaction listener and reports shows and clicks to
 * ADRequstDispatcher. Reward and splash events instead arrive as text in the callback's message
 * and are matched exactly.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdNativeVideoImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.dravitro.adlibrary.utils.LogUtils;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.adbean.XMFeedAd;
import com.xunmeng.xmads.callback.AdModel;
import com.xunmeng.xmads.inter.XMGetInfoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load casts the given Context to Activity, so callers must pass an Activity; the splash
 * path also casts it to FragmentActivity.
 */
public class BBKSPlugWapper extends IBBPlugADWrapper {
    protected ADHandler mHandler;
    public static String TAG = "BBKSPlugWapper";

    /**
     * Result code from showVideoAds that loadRewardVideo treats as a playback failure; any other
     * code is routed by the event name in the message.
     */
    private static int videoPlayErrorCode = 1;
    private static int defaultRetryCount = 0;
    private static int secondaryErrorCode = 2;


    public BBKSPlugWapper() {
        mHandler = new ADHandler(Looper.getMainLooper());
    }

    @Override
    public void handleADMessage(Message message) {
        super.handleADMessage(message);
        switch (message.what) {

        }
    }

    @Override
    public void loadBannerAd(Context context, List<AdInfoBean> adinfoList, BBAdSLot adSlot, BBAdNative.NativeAdListener bannerAdListener) {
        // Banners reuse the feed path, so a banner load yields the same BBNativeAd list and
        // listener calls as loadNativeAd.
        loadNativeAd(context, adinfoList, adSlot, bannerAdListener);
    }

    @Override
    public void loadInsertScreenAD(Context mContext, BBAdSLot adSlot, AdInfoBean adInfoBean, BBAdNative.InsertScreenADListener mListener) {

    }

    @Override
    public void loadNativeVideo(Context mContext, List<AdInfoBean> adInfoList, BBAdSLot adSlot, BBAdNative.NativeVideoAdListner mListener) {
        // Stored in the inherited mContext; unlike the feed, reward and splash loads, this one
        // calls loadDrawScreenAd without initActivity first.
        this.mContext = mContext;
        // Only the first entry is used: an empty list throws IndexOutOfBoundsException before any
        // request, and every returned ad shares this one AdInfoBean for reporting.
        AdInfoBean adinfo = adInfoList.get(0);
        // A load count below 1 becomes 3, so a slot with count 0 asks for 3 ads while a count of 5
        // asks for 5. The Activity cast happens here, outside the try block, so a non-Activity
        // context throws to the caller.
        XmAdsManager.getInstance().loadDrawScreenAd(adinfo.getAdid(),
                "ks",
                (Activity) mContext,
                (adSlot.getLoadDataCount()<1)?3:adSlot.getLoadDataCount(),
                "extra", new AdModel.AdCallback() {
                    @Override
                    public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                        LogUtils.i(TAG, "callResult loadDrawScreenAd  I:" + i + "__s：" + s);
                       try {
                           // Created on the main looper, so progress ticks run on the main thread
                           // whichever thread delivers this callback.
                           Handler handler = new Handler(Looper.getMainLooper());
                           if (xmAdHolder != null) {
                               // The cast is unchecked, so a holder with another element type
                               // fails only at the get below, with a ClassCastException that the
                               // catch turns into onError.
                               List<KsDrawAd> ksFeedAdList = (List<KsDrawAd>) xmAdHolder.getAdObj();
                               if (ksFeedAdList != null && ksFeedAdList.size()>0) {
                                   List<BBNativeVideoAd> ksNativeAds = new ArrayList<>();
                                   for (int index= 0; index < ksFeedAdList.size();index++) {
                                       KsDrawAd ksFeedAd = ksFeedAdList.get(index);
                                       // getDrawView builds the playable view from the caller's
                                       // context; the listener attached next keeps a reference to
                                       // this wrapper to forward events to it.
                                       BBAdNativeVideoImpl feedView = new BBAdNativeVideoImpl(adinfo,ksFeedAd.getDrawView(mContext),mContext);
                                       ksFeedAd.setAdInteractionListener(new DrawAdListener(adinfo,feedView,mListener,handler));
                                       ksNativeAds.add(feedView);
                                   }
                                   // The listener receives the whole list in one call, after every
                                   // ad already has its interaction listener attached.
                                   if (mListener != null) {
                                           mListener.onNativeVideoAdLoad(ksNativeAds);
                                   }
                               } else {
                                   if(mListener != null) {
                                       // The empty-list and null-holder cases both pass on the
                                       // SDK's own code and message unchanged.
                                       mListener.onError(i,s);
                                   }
                               }
                           } else {
                               if (mListener != null) {
                                   mListener.onError(i,s);
                               }
                           }
                       } catch (Exception exception) {
                           // Any exception while wrapping also becomes onError with the SDK's
                           // code, so a partly built list is never delivered.
                           if (mListener != null) {
                               mListener.onError(i,s);
                           }
                       }
                    }
                });
    }

    @Override
    public void onDestory() {

    }

    /**
     * Bridges one draw ad's SDK events to its BBAdNativeVideoImpl interaction listener and turns
     * start, pause, resume, end and error into a once-a-second progress count.
     */
    class DrawAdListener implements KsDrawAd.AdInteractionListener {
        private BBAdNative.NativeVideoAdListner videoListener;
        private BBAdNativeVideoImpl nativeVideoImpl;
        private AdInfoBean adInfo;
        /**
         * True from start or resume until the next pause, end or error; the ticker reschedules
         * itself only while this is set.
         */
        private boolean playing = false;

        public DrawAdListener(AdInfoBean adinfo, BBAdNativeVideoImpl feedView, BBAdNative.NativeVideoAdListner mListener,Handler handler) {
            adInfo = adinfo;
            nativeVideoImpl = feedView;
           videoListener = mListener;
           // This runs after the field initializer of handler, so ticks go to the main-looper
           // handler passed in, not to the one created in the declaration.
           this.handler = handler;
        }
        @Override
        public void onAdClicked() {
            LogUtils.i(TAG, "KsDrawAd onAdClicked");
            if (nativeVideoImpl != null && nativeVideoImpl.getNativeVideoAdInteractionListener() != null) {
                nativeVideoImpl.getNativeVideoAdInteractionListener().onAdClicked(adInfo);
            }
                // Clicks and shows are reported to ADRequstDispatcher even when no interaction
                // listener is set on the view.
                ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "KsDrawAd onAdShow");
            if (nativeVideoImpl != null && nativeVideoImpl.getNativeVideoAdInteractionListener() != null) {
                nativeVideoImpl.getNativeVideoAdInteractionListener().onAdShow(adInfo);
            }
                ADRequstDispatcher.reportPv(adInfo);
        }

        /**
         * Counts since the last onVideoPlayStart; pause does not reset it, so resume continues the
         * count.
         */
        private int progressSeconds = 0;
        private Handler handler = new Handler();

        // Reports playback progress once per second while the video is playing
        Runnable progressTicker = new Runnable() {
            @Override
            public void run() {
                // The counter is raised before reporting, so the first tick, which runs as soon as
                // start posts it, reports 1, then 2 and 3 follow a second apart.
                progressSeconds++;
                LogUtils.i(TAG, "KsDrawAd ideoPlaProgress：" + progressSeconds);
                if (nativeVideoImpl != null && nativeVideoImpl.getNativeVideoAdInteractionListener() != null) {
                    nativeVideoImpl.getNativeVideoAdInteractionListener().onProgressUpdate(progressSeconds);
                }
                // Rescheduling stops once playing is false; pause, end and error also remove the
                // queued tick, so none runs after them.
                if (playing) {
                    handler.postDelayed(this, 1000);
                }
            }
        };

        @Override
        public void onVideoPlayStart() {
            LogUtils.i(TAG, "KsDrawAd onVideoPlayStart");
            playing = true;
            // Restarting resets the count, so a replay reports 1 again on its first tick.
            progressSeconds = 0;
            // Drops any pending tick so a restart does not leave two tickers running. The handler
            // is shared by all ads from one load, so only this ad's ticker is removed.
            handler.removeCallbacks(progressTicker);
            handler.post(progressTicker);
        }

        @Override
        public void onVideoPlayPause() {
            LogUtils.i(TAG, "KsDrawAd onVideoPlayPause");
            playing = false;
            handler.removeCallbacks(progressTicker);
        }

        @Override
        public void onVideoPlayResume() {
            LogUtils.i(TAG, "KsDrawAd onVideoPlayResume");
            playing = true;
            // Posts at once with the count kept: paused after 4 ticks, resume reports 5
            // immediately and 6 a second later.
            handler.post(progressTicker);
        }

        @Override
        public void onVideoPlayEnd() {
            LogUtils.i(TAG, "KsDrawAd onVideoPlayEnd");
            // End and error reach the listener as onVideoComplete and onVideoError; neither is
            // reported to ADRequstDispatcher, unlike show and click.
            if (nativeVideoImpl != null && nativeVideoImpl.getNativeVideoAdInteractionListener() != null) {
                nativeVideoImpl.getNativeVideoAdInteractionListener().onVideoComplete();
            }
            playing = false;
            handler.removeCallbacks(progressTicker);
        }

        @Override
        public void onVideoPlayError() {
            LogUtils.i(TAG, "KsDrawAd onVideoPlayError");
            if (nativeVideoImpl != null && nativeVideoImpl.getNativeVideoAdInteractionListener() != null) {
                nativeVideoImpl.getNativeVideoAdInteractionListener().onVideoError();
            }
            playing = false;
            handler.removeCallbacks(progressTicker);
        }
    }


    @Override
    public void loadNativeAd(Context context, List<AdInfoBean> adinfoList, BBAdSLot adSlot, BBAdNative.NativeAdListener nativeAdListener) {
        // Only the first AdInfoBean is used, for the request and for reporting on every returned
        // ad; an empty list throws before initActivity is called.
        AdInfoBean adinfo = adinfoList.get(0);
        XmAdsManager.getInstance().initActivity(context, new XMGetInfoCallback() {
            @Override
            public void callResult(int i, String s) {
                LogUtils.i(TAG, "loadNativeAd initActivity callResult I:" + i + "__s：" + s);
                // Runs inside the initActivity callback whatever its result code. A load count
                // below 1 becomes 1 and a width below 1 becomes 1080, so count 0 and width 0 ask
                // for one ad 1080 wide, while width 720 is kept as 720.
                XmAdsManager.getInstance().loadFeedInfoAd(adinfo.getAdid(),
                        "ks",
                        (Activity) context, (adSlot.getLoadDataCount()<1)?1:adSlot.getLoadDataCount(),
                        (adSlot.getWidth()<1)?1080:adSlot.getWidth(),
                        "extra", new AdModel.AdCallback() {
                            @Override
                            public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                                if (xmAdHolder != null) {
                                    // Each element wraps the SDK feed ad, unwrapped by getAd and
                                    // cast to KsFeedAd below; with no try block here, a failed
                                    // cast or getFeedView throws out of this callback.
                                    List<XMFeedAd> ksFeedAdList = (List<XMFeedAd>) xmAdHolder.getAdObj();
                                    if (ksFeedAdList != null && ksFeedAdList.size()>0) {
                                        List<BBNativeAd> ksNativeAds = new ArrayList<>();
                                        for (int index= 0; index < ksFeedAdList.size();index++) {
                                            XMFeedAd xmFeedAd = ksFeedAdList.get(index);
                                            KsFeedAd ksFeedAd = (KsFeedAd) xmFeedAd.getAd();
                                            BBAdNativeImpl feedView = new BBAdNativeImpl(adinfo,ksFeedAd.getFeedView(context),context);
                                            ksFeedAd.setAdInteractionListener(new FeedAdListener(feedView,adinfo,adSlot));
                                            ksNativeAds.add(feedView);
                                        }
                                        if (nativeAdListener != null) {
                                            nativeAdListener.onNativeAdLoad(ksNativeAds);
                                        }
                                    } else {
                                        if(nativeAdListener != null) {
                                            // Failures report the fixed code 4 with the SDK's
                                            // message, not the SDK's own code as loadNativeVideo
                                            // does.
                                            nativeAdListener.onError(4,s);
                                        }
                                    }
                                } else {
                                    if (nativeAdListener != null) {
                                        nativeAdListener.onError(4,s);
                                    }
                                }
                                LogUtils.i(TAG, "callResult loadFeedInfoAd  I:" + i + "__s：" + s);

                            }
                        });
            }
        });
    }

    /**
     * Forwards one feed ad's click, show and dislike to its BBAdNativeImpl interaction listener;
     * click and show are also reported to ADRequstDispatcher.
     */
    class FeedAdListener implements KsFeedAd.AdInteractionListener {
        private BBAdNativeImpl nativeAd;
        private AdInfoBean adInfo;
        private BBAdSLot adSlot;
        public FeedAdListener(BBAdNativeImpl feedView, AdInfoBean adinfo, BBAdSLot adSlot) {
            nativeAd = feedView;
            adInfo = adinfo;
            this.adSlot = adSlot;
        }
        @Override
        public void onAdClicked() {
            LogUtils.i(TAG, "callResult onAdClicked");
            if (nativeAd != null && nativeAd.getAdInteractionListener() != null) {
                nativeAd.getAdInteractionListener().onAdClicked(adInfo);
            }
                ADRequstDispatcher.reportClick(adInfo);

        }

        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "callResult onAdShow");
            if (nativeAd != null && nativeAd.getAdInteractionListener() != null) {
                nativeAd.getAdInteractionListener().onAdShow(adInfo);
            }
                ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onDislikeClicked() {
            LogUtils.i(TAG, "callResult onDislikeClicked");
            if (nativeAd != null && nativeAd.getAdInteractionListener() != null) {
                // Dislike is passed on as onAdTimeOver and is not reported to ADRequstDispatcher.
                nativeAd.getAdInteractionListener().onAdTimeOver();
            }
        }
    }

    @Override
    public void loadRewardVideo(Context context, final BBAdSLot adSlot, final AdInfoBean ksAdInfo, final BBAdNative.RewardVideoAdListener rewardAdListener) {
        // The nested callbacks read this field when they run, not the parameter, so a later load
        // that replaces mContext before initActivity answers changes which Activity shows the
        // video.
        this.mContext = context;
        XmAdsManager.getInstance().initActivity(mContext, new XMGetInfoCallback() {
            @Override
            public void callResult(int i, String s) {
                LogUtils.i(TAG, "ksBanner initActivity callResult I:" + i + "__s：" + s);
                // Shows the video straight away with no separate load step; every later state
                // arrives through this one callback, told apart by its code and message.
                XmAdsManager.getInstance().showVideoAds(ksAdInfo.getAdid(),
                        "ks", (Activity) mContext,false,
                        "xunxun",
                        "ext", new AdModel.AdCallback() {
                            @Override
                            public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                                LogUtils.i(TAG, "loadRewardVideo showVideoAds :" + i + "__s：" + s);

                                  // Code 1 means playback failed: the listener gets onError with
                                  // that code and mRewardVideoCallBack is told the attempt is
                                  // over; any other code is handled by the event name in s.
                                  if(i == videoPlayErrorCode) {
                                      if (rewardAdListener != null) {
                                          rewardAdListener.onError(i,"onVideoPlayError");
                                      }
                                      if(mRewardVideoCallBack != null) {
                                          mRewardVideoCallBack.onVideoSuccessOrFail();
                                      }
                                  } else {
                                      // Names are matched exactly and unlisted names are ignored.
                                      // onVideoPlayStart reports a show, onAdClicked a click and
                                      // onVideoPlayEnd the pvEnd URL, while onRewardVerify and
                                      // onPageDismiss only reach the listener.
                                      if (s.equals("onRewardVideoAdLoad")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onADLoad();
                                          }
                                      } else if (s.equals("onVideoPlayStart")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onADExpose(ksAdInfo);
                                          }
                                          ADRequstDispatcher.reportPv(ksAdInfo);
                                      } else if (s.equals("onAdClicked")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onADClick(ksAdInfo);
                                          }
                                          ADRequstDispatcher.reportClick(ksAdInfo);
                                      } else if (s.equals("onVideoPlayEnd")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onVideoComplete(ksAdInfo);
                                          }
                                          ADRequstDispatcher.reportUrl(ksAdInfo.getPvEnd());
                                      } else if (s.equals("onRewardVerify")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onRewardVerify(ksAdInfo);
                                          }
                                      } else if (s.equals("onPageDismiss")) {
                                          if (rewardAdListener != null) {
                                              rewardAdListener.onADClose(ksAdInfo);
                                          }
                                      }
                                  }
                            }
                        });
            }
        });

    }

    @Override
    public void loadSplashAd(Context context, final ViewGroup container, List<AdInfoBean> adinfoList, BBAdSLot adSlot, BBAdNative.SplashAdListener splashAdListener) {
        // Only the first entry is used; context must be an Activity for loading and a
        // FragmentActivity for showing.
        AdInfoBean adinfo = adinfoList.get(0);
        XmAdsManager.getInstance().initActivity(context, new XMGetInfoCallback() {
            @Override
            public void callResult(int i, String s) {
                LogUtils.i(TAG, "initActivity callResult I:" + i + "__s：" + s);

                // Loading starts in the initActivity callback and showing in the load callback,
                // each whatever the previous result code, so a failed load still leads to a show
                // attempt.
                XmAdsManager.getInstance().loadSplashAds(adinfo.getAdid(),
                        "ks", (Activity) context, container,
                        "ext", new AdModel.AdCallback() {
                            @Override
                            public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                                LogUtils.i(TAG, "loadSplashAds callResult I:" + i + "__s：" + s);

                                XmAdsManager.getInstance().showSplashAds("ks", (FragmentActivity) context, container, new AdModel.AdCallback() {
                                    @Override
                                    public void callResult(int i, String s, XMAdHolder xmAdHolder) {
                                        LogUtils.i(TAG, "showSplashAds callResult I:" + i + "__s：" + s);

                                        // Only these exact messages with the splash prefix are
                                        // recognized: show start reports a show and a click
                                        // reports a click, while skip and show end only reach the
                                        // listener. Any other message, failures included, produces
                                        // no callback.
                                        if (s.equals("splash onSkippedAd")) {
                                            if (splashAdListener != null) {
                                                splashAdListener.onAdSkip();
                                            }
                                        } else if (s.equals("splash onAdShowEnd")) {
                                            if (splashAdListener != null) {
                                                splashAdListener.onAdTimeOver();
                                            }
                                        } else if (s.equals("splash onAdShowStart")) {
                                            if (splashAdListener != null) {
                                                splashAdListener.onAdShow(adinfo);
                                            }
                                                ADRequstDispatcher.reportPv(adinfo);
                                        } else if (s.equals("splash onAdClicked")) {
                                            if (splashAdListener != null) {

                                                splashAdListener.onAdClicked(adinfo);
                                            }
                                                ADRequstDispatcher.reportClick(adinfo);
                                        }
                                    }
                                });
                            }
                        });
            }
        });

    }
}
