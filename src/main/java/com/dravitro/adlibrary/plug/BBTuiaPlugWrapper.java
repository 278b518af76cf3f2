/*
 * Adapts the Fox* ad SDK classes to this library's plug-in wrapper contract for splash, banner,
 * interstitial, wall and native feed ads. Splash, banner, interstitial and wall requests store
 * their context, slot, ad record and listener in fields, then post an empty message to a
 * main-looper handler. handleADMessage dispatches that message to a show method, which reads those
 * fields, builds the SDK view or holder and attaches a listener adapter. Native requests skip the
 * handler and load at once, either self-rendered through FoxCustomerTm or as template feed ads.
 * The four inner listener classes turn SDK callbacks into this library's listener calls and into
 * click and view reports through ADRequstDispatcher.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.view.BBTuiaContainerLayout;
import com.dravitro.adlibrary.utils.LogUtils;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.base.util.FoxBaseGsonUtil;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.lechuan.midunovel.view.FoxTbScreen;
import com.lechuan.midunovel.view.FoxWallView;
import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推啊SDK接入
 */
public class BBTuiaPlugWrapper extends IBBPlugADWrapper {
    /**
     * Slot settings from the latest splash, banner, interstitial or wall request; showFoxWall
     * reads its size and showSplash passes it to SplashListener.
     */
    private BBAdSLot adSlot;
    /**
     * Each load method overwrites only the listener field it needs, so nativeListener serves both
     * banner and wall requests.
     */
    private BBAdNative.SplashAdListener splashListener;
    private BBAdNative.InsertScreenADListener insertScreenListener;
    private BBAdNative.NativeAdListener nativeListener;
    /**
     * Kept in fields only so onDestory can drop the holders obtained from FoxNativeAdHelper.
     */
    private FoxNativeSplashHolder splashHolder;
    private FoxTempletInfoFeedHolder feedHolder;
    /**
     * Shared by all ad types. The show methods read it when the message is handled, not when it is
     * posted, so a second load call made before then leaves only the newer record.
     */
    private AdInfoBean adInfo;

    /**
     * Host view for splash ads; only loadSplashAd sets it.
     */
    private ViewGroup container;

    /**
     * Posting to the main looper runs the show methods on the UI thread, where views are inflated
     * and created.
     */
    protected ADHandler mHandler = new ADHandler(Looper.getMainLooper());

    /**
     * The what codes match the load methods that post them: 5 from loadSplashAd, 6 from
     * loadBannerAd, 9 from loadInsertScreenAD, 99 from loadFoxWallAd. The messages carry no data,
     * so each show method works from the fields.
     */
    @Override
    public void handleADMessage(Message msg) {
        super.handleADMessage(msg);
        switch (msg.what) {
            case 5:
                //开屏
                showSplash();
                break;
            case 6:
//                banner
                showBanner();
                break;
            case 9:
//                插屏
                showTbScreen();
                break;
            case 99:
//                feed墙
                showFoxWall();
                break;
            case 8:
                break;
        }
    }


    /**
     * 加载互动墙广告
     */
    private void showFoxWall() {

        // Inflated with no parent; the whole inflated tree, not just the wall view, is wrapped in
        // BBAdNativeImpl below.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tuia_wall_layout, null, false);

        FoxWallView mWView = (FoxWallView) dialogView.findViewById(R.id.TMAw1);
        // The cast requires the wall view's parent in this layout to be a FrameLayout; otherwise
        // it throws ClassCastException.
        FrameLayout.LayoutParams tmLayoutParams = (FrameLayout.LayoutParams) mWView.getLayoutParams();
        // A positive slot width overrides both dimensions, so a 600 by 300 slot sets the params to
        // 600 by 300. Height is copied as given, even 0. With no slot or width 0 the layout's own
        // size stays.
        if (adSlot != null && adSlot.getWidth() > 0) {
            tmLayoutParams.width = adSlot.getWidth();
            tmLayoutParams.height = adSlot.getHeight();
            mWView.setLayoutParams(tmLayoutParams);
        }
        // An empty ad id falls back to a fixed slot number. A non-empty id must be a decimal
        // integer, or Integer.valueOf throws NumberFormatException. Every loader below uses this
        // pattern with its own fallback number, and adInfo must be non-null.
        mWView.loadAd(TextUtils.isEmpty(adInfo.getAdid()) ? 370718 : Integer.valueOf(adInfo.getAdid()), "");

        // NativeListener needs both the list it will hand to the caller and the single item whose
        // interaction listener receives clicks.
        BBAdNativeImpl adNativeImpl = new BBAdNativeImpl(adInfo, dialogView, mContext);
        List<BBNativeAd> nativeList = new ArrayList<>();
        nativeList.add(adNativeImpl);

        mWView.setAdListener(new NativeListener(nativeListener, nativeList, adNativeImpl, adInfo));
    }

    private void showTbScreen() {
        // The cast requires the stored context to be an Activity; a plain Context throws
        // ClassCastException.
        FoxTbScreen mtTbscreen = new FoxTbScreen((Activity) mContext);
        mtTbscreen.setAdListener(new InsertScreenListener(adInfo, insertScreenListener));
        mtTbscreen.loadAd(TextUtils.isEmpty(adInfo.getAdid()) ? 368341 : Integer.valueOf(adInfo.getAdid()), "");
    }

    private void showBanner() {
        // Same shape as showFoxWall, but the banner keeps the size from its layout and adSlot is
        // not read.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tuia_banner_layout, null, false);
        FoxStreamerView mTMBView = (FoxStreamerView) dialogView.findViewById(R.id.TMBrView);
        mTMBView.loadAd(TextUtils.isEmpty(adInfo.getAdid()) ? 361997 : Integer.valueOf(adInfo.getAdid()), "");

        BBAdNativeImpl adNativeImpl = new BBAdNativeImpl(adInfo, dialogView, mContext);
        List<BBNativeAd> nativeList = new ArrayList<>();
        nativeList.add(adNativeImpl);

        mTMBView.setAdListener(new NativeListener(nativeListener, nativeList, adNativeImpl, adInfo));
    }


    private void showSplash() {
        // 创建开屏广告Holder对象
        splashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        if (splashHolder != null) {
            int id = TextUtils.isEmpty(adInfo.getAdid()) ? 361995 : Integer.valueOf(adInfo.getAdid());
            // The listener captures the current context, container, slot and record, so later load
            // calls or onDestory clearing the container field do not affect it.
            splashHolder.loadSplashAd(id, "", new SplashListener(mContext, container, adSlot, adInfo, splashListener));
        }
    }


    @Override
    public void loadSplashAd(Context activity, ViewGroup container, List<AdInfoBean> adInfos, BBAdSLot adSlot, BBAdNative.SplashAdListener listener) {
        // adInfos must hold at least one entry; only the first is used, and an empty list throws
        // IndexOutOfBoundsException.
        AdInfoBean infoBean = adInfos.get(0);
        mContext = activity;
        this.adSlot = adSlot;
        this.adInfo = infoBean;
        this.splashListener = listener;
        this.container = container;
        // Fields must be set before posting, because showSplash reads them when the main looper
        // handles message 5.
        mHandler.sendEmptyMessage(5);
    }

    @Override
    public void loadNativeAd(Context activity, List<AdInfoBean> adInfos, BBAdSLot adSlot, BBAdNative.NativeAdListener listener) {
        // Unlike the other loaders, this runs at once on the calling thread and stores neither
        // adSlot nor the listener in fields.
        mContext = activity;
//        这里只有一个广告
        AdInfoBean infoBean = adInfos.get(0);
        this.adInfo = infoBean;
        // adSlot must be non-null; its self-rendering flag chooses the path.
        if (adSlot.isSelfRendering()) {
//            自渲染
            loadCustomerNative(activity, infoBean, adSlot, listener);
        } else {
//            模板
            loadFeedNative(activity, infoBean, adSlot, listener);
        }
    }

    @Override
    public void loadNativeVideo(Context activity, List<AdInfoBean> adInfos, BBAdSLot adSlot, BBAdNative.NativeVideoAdListner listener) {
//        暂不支持
    }

    @Override
    public void loadBannerAd(Context activity, List<AdInfoBean> adInfos, BBAdSLot adSlot, BBAdNative.NativeAdListener listener) {
        AdInfoBean infoBean = adInfos.get(0);
        mContext = activity;
        this.adSlot = adSlot;
        this.adInfo = infoBean;
        this.nativeListener = listener;
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void loadInsertScreenAD(Context mContext, BBAdSLot adSlot, AdInfoBean adNativeItem, BBAdNative.InsertScreenADListener insertScreenADListener) {
        // This request takes a single ad record rather than a list, so no first-entry rule
        // applies.
        this.mContext = mContext;
        this.adSlot = adSlot;
        this.adInfo = adNativeItem;
        this.insertScreenListener = insertScreenADListener;
        mHandler.sendEmptyMessage(9);

    }

    @Override
    public void loadRewardVideo(Context activity, BBAdSLot adSlot, AdInfoBean adAutoItem, BBAdNative.RewardVideoAdListener listener) {
//      暂不支持
    }

    /**
     * Not an override. Like loadBannerAd it sets nativeListener, but it posts code 99 so the wall
     * layout is used.
     */
    public void loadFoxWallAd(Context activity, List<AdInfoBean> adInfos, BBAdSLot adSlot, BBAdNative.NativeAdListener listener) {
        AdInfoBean infoBean = adInfos.get(0);
        mContext = activity;
        this.adSlot = adSlot;
        this.adInfo = infoBean;
        this.nativeListener = listener;
        mHandler.sendEmptyMessage(99);
    }

    @Override
    public void onDestory() {
        // Dropping pending messages means a load whose message has not run yet never shows.
        // Listeners already given to the SDK keep their own references and may still fire.
        mHandler.removeCallbacksAndMessages(null);
        splashHolder = null;
        feedHolder = null;
        container = null;
    }

    private void loadCustomerNative(Context activity, final AdInfoBean adInfoBean, final BBAdSLot adSlot, final BBAdNative.NativeAdListener listener) {
        // Declared final so the anonymous listener and each click handler can use this same
        // instance for reports and for opening the landing page.
        final FoxCustomerTm foxCustomerTm = new FoxCustomerTm(activity);
        foxCustomerTm.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String s) {
                // An empty response skips everything, including the exposure report, so the caller
                // gets neither a load nor an error.
                if (!FoxBaseCommonUtils.isEmpty(s)) {
                    // If parsing gives null, no ad is built and the listener is not called, though
                    // exposure is still reported below.
                    FoxResponseBean.DataBean dataBean = FoxBaseGsonUtil.GsonToBean(s, FoxResponseBean.DataBean.class);
                    if (dataBean != null) {
                        List<BBNativeAd> nativeAds = new ArrayList<>();
                        // The layout receives the parsed data and the SDK object, and it becomes
                        // the view the caller gets inside BBAdNativeImpl.
                        BBTuiaContainerLayout containerLayout = new BBTuiaContainerLayout(activity, adSlot, adInfoBean, dataBean, foxCustomerTm);
                        BBAdNativeImpl adNativeImpl = new BBAdNativeImpl(adInfoBean, containerLayout, mContext);
                        // Description and title come from the response's ext fields and replace
                        // those in the ad info the wrapper exposes.
                        adNativeImpl.getAdInfo().setText(dataBean.getExtDesc());
                        adNativeImpl.getAdInfo().setAdTitle(dataBean.getExtTitle());
                        nativeAds.add(adNativeImpl);

                        // When the slot supplies a host view, the layout is attached here;
                        // otherwise it is left unattached.
                        if (adSlot.getAdVidew() != null) {
                            adSlot.getAdVidew().addView(containerLayout);
                        }
                        if (listener != null) {
                            listener.onNativeAdLoad(nativeAds);
                        }
                    }

                    // Exposure is reported whenever the response string is non-empty, whether or
                    // not it parsed to a DataBean; clickable views are bound only when it parsed.
                    if (dataBean != null && adSlot != null && adSlot.getClickableViews() != null && adSlot.getClickableViews().size() > 0) {
                        for (View view : adSlot.getClickableViews()) {
                            // Every clickable view gets the same handler: report the click to the
                            // SDK, open the activity URL from the response, then pass the view to
                            // the analytics auto-track helper.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    foxCustomerTm.adClicked();//广告点击上报
                                    foxCustomerTm.openFoxActivity(dataBean.getActivityUrl());
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                    foxCustomerTm.adExposed();//展现上报
                }
            }

            @Override
            public void onFailedToReceiveAd() {
                if (listener != null) {
                    // In this class, code 4 is used for every SDK receive or load failure, and
                    // code 400 is used for holder errors that come with a message string.
                    listener.onError(4, "onFailedToReceiveAd");
                }
            }

            @Override
            public void onAdActivityClose(String s) {

            }
        });
        foxCustomerTm.loadAd(TextUtils.isEmpty(adInfoBean.getAdid()) ? 362466 : Integer.valueOf(adInfoBean.getAdid()), "");
    }


    private void loadFeedNative(Context context, AdInfoBean adInfoBean, BBAdSLot adSlot, BBAdNative.NativeAdListener listener) {
        // Stored in a field so onDestory can clear it. The cast below requires an Activity
        // context.
        feedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        int id = TextUtils.isEmpty(adInfoBean.getAdid()) ? 361996 : Integer.valueOf(adInfoBean.getAdid());
        feedHolder.loadInfoAd((Activity) context, id, "", new FeedInfoListener(listener, adInfoBean));

    }

    /**
     * Used by banner and wall ads. Each instance holds its own request's record and ad wrapper, so
     * its callbacks do not depend on later changes to the wrapper's fields.
     */
    class NativeListener implements FoxListener {
        public NativeListener(BBAdNative.NativeAdListener listener, List<BBNativeAd> ads, BBAdNativeImpl impls, AdInfoBean adInfo) {
            this.listener = listener;
            this.nativeAds = ads;
            this.adInfo = adInfo;
            this.adImpl = impls;
        }

        private BBAdNative.NativeAdListener listener;
        private List<BBNativeAd> nativeAds;
        private BBAdNativeImpl adImpl;
        private AdInfoBean adInfo;

        @Override
        public void onReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "onReceiveAd");
        }

        @Override
        public void onFailedToReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "onFailedToReceiveAd");
            if (listener != null) {
                listener.onError(4, "onFailedToReceiveAd");
            }
        }

        @Override
        public void onLoadFailed() {
            LogUtils.d("BBTuiaPlugWrapper", "onLoadFailed");
            if (listener != null) {
                listener.onError(4, "onLoadFailed");
            }
        }

        @Override
        public void onCloseClick() {
            LogUtils.d("BBTuiaPlugWrapper", "onCloseClick");
        }

        @Override
        public void onAdClick() {
            LogUtils.d("BBTuiaPlugWrapper", "onAdClick");
            // The click goes to whatever interaction listener the caller has set on the returned
            // ad by then; with none set, only the report is sent.
            if (adImpl != null && adImpl.getAdInteractionListener() != null) {
                adImpl.getAdInteractionListener().onAdClicked(adInfo);
            }
            // Reporting uses the same adInfo captured at construction as the callback above.
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdExposure() {
            // The caller gets its ad list only when the SDK reports exposure, not when the ad is
            // received. onReceiveAd only logs.
            LogUtils.d("BBTuiaPlugWrapper", "onAdExposure");
            if (listener != null) {
                listener.onNativeAdLoad(nativeAds);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdActivityClose(String message) {
            LogUtils.d("BBTuiaPlugWrapper", "onAdActivityClose");
        }
    }


    /**
     * Closing the ad and closing its landing activity both become onAdSkip; a timeout becomes
     * onAdTimeOver; exposure both notifies the listener and reports a view.
     */
    class SplashListener implements FoxNativeSplashHolder.LoadSplashAdListener {

        private ViewGroup container;
        private BBAdSLot adSlot;
        private Context context;
        private AdInfoBean adInfo;
        private BBAdNative.SplashAdListener listener;

        public SplashListener(Context context, ViewGroup container, BBAdSLot adSlot, AdInfoBean adInfo, BBAdNative.SplashAdListener listener) {
            this.context = context;
            this.adInfo = adInfo;
            this.adSlot = adSlot;
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onError(String message) {
            LogUtils.d("BBTuiaPlugWrapper", "  s:" + message);
            if (listener != null) {
                listener.onError(400, message);
            }
        }

        @Override
        public void splashAdSuccess(FoxSplashAd ad) {
            LogUtils.d("BBTuiaPlugWrapper", "  splashAdSuccess" + ad);
            if (ad != null) {
                // FIT_XY stretches the splash image to fill its view, ignoring aspect ratio.
                ad.setScaleType(ImageView.ScaleType.FIT_XY);
                View view = ad.getView();
                if (view != null && container != null) {
                    // Clearing the container first leaves it holding only the splash view. With a
                    // null view or null container nothing is shown, but the other callbacks still
                    // arrive.
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        }

        @Override
        public void onTimeOut() {
            LogUtils.d("BBTuiaPlugWrapper", "  onTimeOut");
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }

        @Override
        public void onReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "  onReceiveAd");
        }

        @Override
        public void onFailedToReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "  onFailedToReceiveAd");
            if (listener != null) {
                listener.onError(4, "onFailedToReceiveAd");
            }
        }

        @Override
        public void onLoadFailed() {
            LogUtils.d("BBTuiaPlugWrapper", "  onLoadFailed");
            if (listener != null) {
                listener.onError(4, "onLoadFailed");
            }
        }

        @Override
        public void onCloseClick() {
            LogUtils.d("BBTuiaPlugWrapper", "onCloseClick");
            if (listener != null) {
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.d("BBTuiaPlugWrapper", "onAdClick");
            if (listener != null) {
                listener.onAdClicked(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdExposure() {
            LogUtils.d("BBTuiaPlugWrapper", "onAdExposure");
            if (listener != null) {
                listener.onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdActivityClose(String message) {
            LogUtils.d("BBTuiaPlugWrapper", "onAdActivityClose");
            if (listener != null) {
                listener.onAdSkip();
            }
        }


    }

    /**
     * A new instance is made for each feed request, so its ad list starts empty. infoAdSuccess
     * fills the list, and the click and exposure callbacks read it.
     */
    class FeedInfoListener implements FoxTempletInfoFeedHolder.LoadInfoAdListener {

        private BBAdNative.NativeAdListener listener;
        private List<BBNativeAd> nativeAds;
        private AdInfoBean adInfo;

        public FeedInfoListener(BBAdNative.NativeAdListener nativeAdListener, AdInfoBean infoBean) {
            listener = nativeAdListener;
            nativeAds = new ArrayList<>();
            adInfo = infoBean;
        }

        @Override
        public void onError(String s) {
            LogUtils.i("BBTuiaPlugWrapper", "error:" + s);
            if (listener != null) {
                listener.onError(400, s);
            }
        }

        @Override
        public void infoAdSuccess(List<IFoxTempletInfoFeedAd> tempInfoAd) {
            // tempInfoAd must be non-null because its size is read first. An empty list still
            // calls onNativeAdLoad, with an empty list.
            LogUtils.i("BBTuiaPlugWrapper", "infoAdSuccess  infoAdSuccess=" + tempInfoAd.size());
            // Each template ad's view is wrapped on its own, so for three ads the caller receives
            // three entries.
            for (int i = 0; i < tempInfoAd.size(); i++) {
                IFoxTempletInfoFeedAd foxTmAd = tempInfoAd.get(i);
                View view = foxTmAd.getView();
                BBAdNativeImpl adNativeImpl = new BBAdNativeImpl(BBTuiaPlugWrapper.this.adInfo, view, mContext);
                nativeAds.add(adNativeImpl);
            }
            if (listener != null) {
                listener.onNativeAdLoad(nativeAds);
            }
        }

        @Override
        public void onReceiveAd() {
            LogUtils.i("BBTuiaPlugWrapper", "onReceiveAd()");
        }

        @Override
        public void onFailedToReceiveAd() {
            if (listener != null) {
                listener.onError(4, "onFailedToReceiveAd");
            }
            LogUtils.i("BBTuiaPlugWrapper", "onFailedToReceiveAd  Message=");
        }

        @Override
        public void onLoadFailed() {
            if (listener != null) {
                listener.onError(4, "onLoadFailed");
            }
            LogUtils.i("BBTuiaPlugWrapper", "onLoadFailed()");
        }

        @Override
        public void onCloseClick() {
            LogUtils.i("BBTuiaPlugWrapper", "onCloseClick()");
        }

        @Override
        public void onAdClick() {
            LogUtils.i("BBTuiaPlugWrapper", "onAdClick()");
            // Only the first ad's interaction listener is told, whichever feed ad was clicked. The
            // click report is sent even when the list is empty.
            if (nativeAds != null && nativeAds.size() > 0) {
                BBAdNativeImpl adNativeImpl = (BBAdNativeImpl) nativeAds.get(0);
                if (adNativeImpl != null && adNativeImpl.getAdInteractionListener() != null) {
                    adNativeImpl.getAdInteractionListener().onAdClicked(adInfo);
                }
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdExposure() {
            LogUtils.i("BBTuiaPlugWrapper", "onAdExposure()");
            // Works like onAdClick: the first ad's listener gets onAdShow, then a view report is
            // sent either way.
            if (nativeAds != null && nativeAds.size() > 0) {
                BBAdNativeImpl adNativeImpl = (BBAdNativeImpl) nativeAds.get(0);
                if (adNativeImpl != null && adNativeImpl.getAdInteractionListener() != null) {
                    adNativeImpl.getAdInteractionListener().onAdShow(adInfo);
                }
            }

            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdActivityClose(String s) {
            LogUtils.i("BBTuiaPlugWrapper", "onAdActivityClose()=回调内容：" + s);
        }
    }

    /**
     * Adapter for FoxTbScreen. Of the two failure callbacks, only onLoadFailed reaches the caller,
     * as error 4.
     */
    class InsertScreenListener implements FoxListener {
        AdInfoBean adInfo;
        BBAdNative.InsertScreenADListener listener;

        public InsertScreenListener(AdInfoBean adInfo, BBAdNative.InsertScreenADListener listener) {
            this.listener = listener;
            this.adInfo = adInfo;
        }

        @Override
        public void onReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "  onReceiveAd");
        }

        @Override
        public void onFailedToReceiveAd() {
            LogUtils.d("BBTuiaPlugWrapper", "  onFailedToReceiveAd");
        }

        @Override
        public void onLoadFailed() {
            LogUtils.d("BBTuiaPlugWrapper", "  onLoadFailed");
            if (listener != null) {
                listener.onError(4, "onLoadFailed");
            }
        }

        @Override
        public void onCloseClick() {
            LogUtils.d("BBTuiaPlugWrapper", "  onCloseClick");
        }

        @Override
        public void onAdClick() {
            LogUtils.d("BBTuiaPlugWrapper", "  onAdClick");
            if (listener != null) {
                listener.onADClick(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onAdExposure() {
            LogUtils.d("BBTuiaPlugWrapper", "  onAdExposure");
            if (listener != null) {
                listener.onADExpose(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onAdActivityClose(String s) {
            LogUtils.d("BBTuiaPlugWrapper", "onAdActivityClose" + s);
            if (listener != null) {
                // Closing the landing activity is reported to the caller as the interstitial
                // closing, while onCloseClick only logs.
                listener.onADClose(adInfo);
            }
        }
    }
}
