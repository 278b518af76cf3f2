/*
 * Adapts a third-party ad SDK to this library's ad interfaces for splash, rewarded video, banner,
 * interstitial, self-rendered native, template native and native video ads. Each load method
 * stores the caller's Context in mContext, builds the matching SDK object from the AdInfoBean's ad
 * id and an inner listener, and starts the request. The inner listeners turn SDK callbacks into
 * calls on the library's listeners and report impressions and clicks through ADRequstDispatcher.
 * Self-rendered native results and the banner list are posted to mHandler on the main looper, and
 * handleADMessage handles the same what codes, 8 and 6. Splash, banner, interstitial and the
 * native binding code cast mContext to Activity, so those paths need an Activity context.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdNativeVideoImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.dravitro.adlibrary.sdk.view.BBSplashContainerLayout;
import com.dravitro.adlibrary.utils.ADSizeUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.dravitro.adlibrary.utils.PreferencesUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通广告
 **/

public class BBGDTPlugWrapper extends IBBPlugADWrapper {
    /**
     * Held in fields rather than locals because the inner listeners reach back to them:
     * SplashListener.onADLoaded calls splashAd.showAd, RewardVideoListener.onVideoCached calls
     * rewardVideoAd.showAD, and InterstitialListener.onADReceive calls interstitialAd.show. Each
     * new load of the same kind replaces the field, so a callback arriving late acts on the most
     * recently created object.
     */
    private SplashAD splashAd;
    private RewardVideoAD rewardVideoAd;
    /**
     * Created by loadBannerAd and also wrapped in a BBAdNativeImpl, so the caller gets the SDK
     * view itself inside the delivered list.
     */
    private UnifiedBannerView bannerView;
    private UnifiedInterstitialAD interstitialAd;
    private NativeUnifiedAD nativeUnifiedAd;
    private NativeExpressAD nativeExpressAd;

    //装载原生数据
    private List<BBNativeAd> nativeAds;
    /**
     * Shared by loadBannerAd and loadNativeAd, each of which overwrites it. notifyNativeAdLoaded
     * reads it, and loadSelfRenderNative hands it to the NativeUnifiedListener it creates.
     */
    private BBAdNative.NativeAdListener nativeAdListener;
    /**
     * Bound to the main looper, so messages sent from SDK callbacks (what 8 from
     * NativeUnifiedListener, what 6 from loadBannerAd) are handled on the UI thread, where views
     * can be inflated and added.
     */
    protected ADHandler mHandler = new ADHandler(Looper.getMainLooper());

    @Override
    public void onDestory() {

    }

    /**
     * Calls the superclass handler first, then handles the two codes this class sends. Code 8
     * carries a self-rendered native result in msg.obj plus a Bundle. Code 6 carries no payload
     * and delivers whatever is in nativeAds. Any other code is left to the superclass alone.
     */
    @Override
    public void handleADMessage(Message msg) {
        super.handleADMessage(msg);
        switch (msg.what) {
            case 8:
                //原生自渲染广告
                dispatchNativeAds(msg);
                break;
            case 6:
                notifyNativeAdLoaded();
                break;
        }
    }

    /**
     * 生成广告列表
     *
     * @param msg
     */
    private void dispatchNativeAds(Message msg) {
        // A message without obj is ignored, so the listener gets no callback for it.
        // NativeUnifiedListener only sends when the SDK list is non-null, but the list may still
        // be empty, which delivers an empty list.
        if (msg.obj != null) {
            List<NativeUnifiedADData> nativeTempList = (List<NativeUnifiedADData>) msg.obj;
            BBAdSLot bbAdSLot = (BBAdSLot) msg.getData().getSerializable("bbAdSLot");
            AdInfoBean adInfo = (AdInfoBean) msg.getData().getSerializable("adInfoBean");
            // This local shadows the nativeAdListener field. The listener comes from the Bundle
            // packed when the request was made, not from whatever the field holds now.
            BBAdNative.NativeAdListener nativeAdListener = (BBAdNative.NativeAdListener) msg.getData().getSerializable("nativeAdListener");
            List<BBNativeAd> bbNativeAdList = new ArrayList<>();
            // Builds one wrapper per SDK item, except that a slot asking for exactly one item
            // stops after the first. Example: the SDK returns 3 items and getLoadDataCount() is 1,
            // so one wrapper is built. With a count of 0 or 3, three are built.
            for (int index = 0; index < nativeTempList.size(); index++) {
                bbNativeAdList.add(new BBAdNativeImpl(adInfo, mContext));
                if (bbAdSLot != null && bbAdSLot.getLoadDataCount() == 1) {
                    //一条数据直接返回
                    break;
                }
            }
            // Pairs wrapper i with SDK item i. This is valid because the first loop never creates
            // more wrappers than there are items.
            for (int index = 0; index < bbNativeAdList.size(); index++) {
                BBAdNativeImpl bbAdNative = (BBAdNativeImpl) bbNativeAdList.get(index);
                NativeUnifiedADData nativeUnifiedADData = nativeTempList.get(index);
                // Every wrapper in the batch gets the same adInfo object. bindNativeAdView writes
                // title and description into it, so after the loop it holds the values of the last
                // item bound.
                bindNativeAdView(bbAdSLot, nativeUnifiedADData, bbAdNative, adInfo);
            }
            if (nativeAdListener != null) {
                // Delivered after binding, so each wrapper already has its event listeners
                // attached. A wrapper whose binding returned early (activity gone) is still in the
                // list.
                nativeAdListener.onNativeAdLoad(bbNativeAdList);
            }
        }
    }

    @Override
    public void loadSplashAd(Context context, ViewGroup rootViewGroup, List<AdInfoBean> adInfoBeanList, BBAdSLot bbAdSLot, BBAdNative.SplashAdListener splashAdListener) {
        mContext = context;
        // The whole setup is wrapped so that any exception (for example the Activity cast, or an
        // empty adInfoBeanList) is reported to splashAdListener.onError with code 0 instead of
        // propagating. Only the first AdInfoBean in the list is used.
        try {
            BBSplashContainerLayout adSplashContainerLayout = new BBSplashContainerLayout(mContext, bbAdSLot, adInfoBeanList.get(0), splashAdListener);
            // The skip view from the splash layout is handed to the SDK. The app id comes from
            // resolveAppId, which also stores it on the AdInfoBean. The final 0 is passed through
            // to the SDK as given.
            splashAd = new SplashAD((Activity) mContext, adSplashContainerLayout.getTvSkipView(), resolveAppId(adInfoBeanList.get(0)), adInfoBeanList.get(0).getAdid(), new SplashListener(adInfoBeanList.get(0), rootViewGroup, adSplashContainerLayout, splashAdListener),
                    0);
            // Only fetches. Showing happens later in SplashListener.onADLoaded, which also swaps
            // rootViewGroup's content for the splash layout.
            splashAd.fetchAdOnly();
        } catch (Exception exception) {
            if (splashAdListener != null) {
                splashAdListener.onError(0, exception.getMessage());
            }
        }
    }

    @Override
    public void loadRewardVideo(Context context, BBAdSLot bbAdSLot, AdInfoBean adInfoBean, BBAdNative.RewardVideoAdListener rewardVideoAdListener) {
        mContext = context;
        // Nothing is shown here. RewardVideoListener.onVideoCached shows the ad as soon as the
        // video is cached, so loading leads to display without another call from the caller.
        rewardVideoAd = new RewardVideoAD(mContext
                , adInfoBean.getAdid()
                , new RewardVideoListener(rewardVideoAdListener,
                adInfoBean));
        rewardVideoAd.loadAD();

    }

    @Override
    public void loadBannerAd(Context context, List<AdInfoBean> adInfoBeanList, BBAdSLot bbAdSLot, BBAdNative.NativeAdListener nativeAdListener) {
        // Only the first AdInfoBean is used. An empty list throws IndexOutOfBoundsException, which
        // this method does not catch.
        AdInfoBean adInfoBean = adInfoBeanList.get(0);
        mContext = context;
        this.nativeAdListener = nativeAdListener;
        BannerListener bannerListener = new BannerListener(adInfoBean, nativeAdListener);
        bannerView = new UnifiedBannerView((Activity) mContext, adInfoBean.getAdid(), bannerListener);
        bannerView.loadAD();
        // nativeAds is replaced on every banner load, so the list sent by message 6 holds only
        // this banner's wrapper.
        nativeAds = new ArrayList<>();
        // Derives the render height from the slot width at a fixed 6.4:1 ratio. Example: width 640
        // gives height (int)(640 / 6.4f) = 100. A width of 0 or less leaves the AdInfoBean's
        // render size untouched.
        if (bbAdSLot.getWidth() > 0) {
            int width = bbAdSLot.getWidth();
            adInfoBean.setRenderWidth(width);
            adInfoBean.setRenderHeight((int) (width / 6.4f));
        }
        BBAdNativeImpl bbAdNative = new BBAdNativeImpl(adInfoBean, bannerView, mContext);
        // Set after construction because the wrapper needs the banner view, and the banner view
        // needs the listener. Until this call, exposure and click callbacks find impl null and
        // only report to the dispatcher.
        bannerListener.setImpl(bbAdNative);
        nativeAds.add(bbAdNative);
        // The list is delivered through the handler right away, without waiting for the SDK to
        // receive the ad. A later load failure arrives separately through BannerListener.onNoAD,
        // after onNativeAdLoad has already fired.
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void loadNativeAd(Context context, List<AdInfoBean> adInfoBeanList, BBAdSLot bbAdSLot, BBAdNative.NativeAdListener nativeAdListener) {
        mContext = context;
        this.nativeAdListener = nativeAdListener;
        AdInfoBean adInfoBean = adInfoBeanList.get(0);
        // Self-rendering results reach the listener through message 8 and dispatchNativeAds.
        // Template results are collected in ExpressListener and delivered on render callbacks.
        if (bbAdSLot.isSelfRendering()) {
            //自渲染广告
            loadSelfRenderNative(context, bbAdSLot, adInfoBean);
        } else {
            loadExpressNative(context, adInfoBean, bbAdSLot, nativeAdListener);
        }
    }

    @Override
    public void loadNativeVideo(Context context, List<AdInfoBean> adInfoBeanList, BBAdSLot bbAdSLot, BBAdNative.NativeVideoAdListner nativeAdListener) {
        mContext = context;
        AdInfoBean adInfoBean = adInfoBeanList.get(0);
        // Uses the video-mode NativeUnifiedListener constructor, so results are bound into
        // full-screen views by bindNativeVideoAd on the SDK callback thread and are not posted to
        // mHandler. The two setter arguments of 1 are passed to the SDK as given.
        nativeUnifiedAd = new NativeUnifiedAD(context, adInfoBean.getAdid(), new NativeUnifiedListener(adInfoBean, nativeAdListener));
        nativeUnifiedAd.setVideoPlayPolicy(1);
        nativeUnifiedAd.setVideoADContainerRender(1);
        //未指定数量时默认拉取3条
        int loadcount = 3;
        // A count of 0 or less keeps the default. Example: getLoadDataCount() 0 requests 3 items,
        // and 5 requests 5.
        if (bbAdSLot.getLoadDataCount() > 0) {
            loadcount = bbAdSLot.getLoadDataCount();
        }
        nativeUnifiedAd.loadData(loadcount);
    }

    @Override
    public void loadInsertScreenAD(Context context, BBAdSLot bbAdSLot, AdInfoBean adInfoBean, BBAdNative.InsertScreenADListener insertScreenADListener) {
        mContext = context;
        // InterstitialListener shows the ad on onADReceive, so this load leads straight to
        // display.
        interstitialAd = new UnifiedInterstitialAD((Activity) mContext, adInfoBean.getAdid(), new InterstitialListener(context, bbAdSLot, adInfoBean, insertScreenADListener));
        interstitialAd.loadAD();
    }

    /**
     * 加载自渲染原生广告
     *
     * @param context
     * @param bbAdSLot
     * @param adInfoBean
     */
    private void loadSelfRenderNative(Context context, BBAdSLot bbAdSLot, AdInfoBean adInfoBean) {
        // Unlike loadNativeVideo, this uses the slot-aware listener constructor and the
        // nativeAdListener field, so results go through message 8 to dispatchNativeAds on the main
        // thread.
        mContext = context;
        nativeUnifiedAd = new NativeUnifiedAD(context, adInfoBean.getAdid(), new NativeUnifiedListener(adInfoBean, bbAdSLot, nativeAdListener));
        nativeUnifiedAd.setVideoPlayPolicy(1);
        nativeUnifiedAd.setVideoADContainerRender(1);
        //未指定数量时默认拉取3条
        int loadcount = 3;
        // The same default as loadNativeVideo: a slot count of 0 or less requests 3 items.
        if (bbAdSLot.getLoadDataCount() > 0) {
            loadcount = bbAdSLot.getLoadDataCount();
        }
        nativeUnifiedAd.loadData(loadcount);
    }

    /**
     * 模板渲染
     *
     * @param nativeAdListener
     */

    private void loadExpressNative(Context context, AdInfoBean adInfoBean, BBAdSLot bbAdSLot, BBAdNative.NativeAdListener nativeAdListener) {
        // The slot width and height are in pixels and are converted to dp for ADSize. When the
        // height is 0 or less, -2 is passed as the height. Example: width 1080 and height 0 give
        // new ADSize(px2dp(1080), -2).
        final ADSize adSize;
        if (bbAdSLot.getHeight() > 0) {
            adSize = new ADSize(ADSizeUtils.px2dp(bbAdSLot.getWidth()), ADSizeUtils.px2dp(bbAdSLot.getHeight()));
        } else {
            adSize = new ADSize(ADSizeUtils.px2dp(bbAdSLot.getWidth()), -2);
        }
        nativeExpressAd = new NativeExpressAD(context, adSize, adInfoBean.getAdid(), new ExpressListener(adInfoBean, nativeAdListener));
        // The video options for template ads: muted autoplay with policy 1, cover image and
        // progress bar shown, detail page and user control disabled. The detail-page mute flag is
        // false.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(false);
        builder.setEnableUserControl(false);
        VideoOption option = builder.build();
        if (option != null) {
            nativeExpressAd.setVideoOption(option);
        }
        nativeExpressAd.setVideoPlayPolicy(1);
        int loadcount = 3;
        if (bbAdSLot.getLoadDataCount() > 0) {
            loadcount = bbAdSLot.getLoadDataCount();
        }
        // The views come back in ExpressListener.onADLoaded, which renders each one. The caller is
        // notified only from the render callbacks, once all views are counted.
        nativeExpressAd.loadAD(loadcount);
    }

    /**
     * 返回原生广告对象
     */
    private void notifyNativeAdLoaded() {
        // Sends the shared nativeAds list, which only loadBannerAd fills. With no listener set,
        // the message is dropped silently.
        if (nativeAdListener != null) {
            nativeAdListener.onNativeAdLoad(nativeAds);
        }
    }

    /**
     * 原生自渲染广告
     *
     * @param adBean
     */
    private void bindNativeAdView(BBAdSLot bbAdSLot, final NativeUnifiedADData adBean, final BBAdNativeImpl impl, AdInfoBean adInfo) {
        // The ad is left unbound when the context is null or the activity is finishing or
        // destroyed. The caller still receives the wrapper from dispatchNativeAds. A non-Activity
        // context would fail at this cast.
        if (mContext == null || isDestroy((Activity) mContext)) {
            return;
        }
        NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.gdt_nativie_ad, null, false);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.gdt_media_view);
        ImageView imgPoster = adView.findViewById(R.id.img_poster);

        // The caller's clickable views from the slot come first, then the poster image. The SDK
        // treats this whole list as click targets for the ad.
        List<View> imageOrVideo = new ArrayList<View>();
        //添加需要响应点击事件的控件
        if (bbAdSLot != null && bbAdSLot.getClickableViews() != null && bbAdSLot.getClickableViews().size() > 0) {
            for (View view : bbAdSLot.getClickableViews()) {
                imageOrVideo.add(view);
            }
        }
        imageOrVideo.add(imgPoster);
        NativeAdContainer clickableContainer = (NativeAdContainer) adView.findViewById(R.id.native_ad_container);

        // 视频广告显示媒体控件，否则显示图片
        if (adBean.getAdPatternType() == 2) {
            imgPoster.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            imgPoster.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(adBean.getImgUrl()).into(imgPoster);
        }

        // If the slot supplies its own NativeAdContainer, the SDK binds to that and not to the
        // inflated view. The inflated view is still what gets added to getAdVidew() below and what
        // carries the detach listener.
        NativeAdContainer rootContainer = adView;
        if (bbAdSLot.getAdContainer() != null) {
            rootContainer = bbAdSLot.getAdContainer();
        }
        adBean.bindAdToView(mContext, rootContainer, null, imageOrVideo);
        // Copies the ad's description and title into the AdInfoBean so the caller can read them
        // through the wrapper. The bean is shared across a batch (see dispatchNativeAds).
        adInfo.setText(adBean.getDesc());
        adInfo.setAdTitle(adBean.getTitle());
        // Nothing is attached when the slot has no host view. The ad is still bound and its
        // listeners set, but the inflated view is not placed anywhere.
        if (bbAdSLot.getAdVidew() != null) {
            bbAdSLot.getAdVidew().addView(adView);
        }
        // The two-argument NativeEventListener forwards exposure and click to impl's interaction
        // listener. It has no button, so status changes are only logged.
        adBean.setNativeAdEventListener(new NativeEventListener(adInfo, impl));

        // Video items get muted autoplay with user control disabled, and their media callbacks go
        // to a NativeMediaListener built from a BBAdNativeImpl. That constructor keeps no wrapper,
        // so those callbacks only log and count progress.
        if (adBean.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(false);
            builder.setEnableUserControl(false);
            VideoOption option = builder.build();
            adBean.bindMediaView(mediaView, option, new NativeMediaListener(impl));
        }
        // Ties the ad data's lifetime to the inflated view. When adView is detached from its
        // window, adBean.destroy() runs, so the view must stay attached for as long as the ad is
        // meant to work.
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                adBean.destroy();
            }
        });

    }


    /**
     * 原生视频自渲染广告
     *
     * @param adBean
     */
    private void bindNativeVideoAd(final NativeUnifiedADData adBean, List<BBNativeVideoAd> nativeVideoAdList, AdInfoBean adInfo) {

        // The same guard as bindNativeAdView. Here an early return means no wrapper is added for
        // this item, so the list passed to onNativeVideoAdLoad can be shorter than the SDK result.
        if (mContext == null || isDestroy((Activity) mContext)) {
            return;
        }

        // Any failure while binding is logged and drops this ad, and it is not added to
        // nativeVideoAdList.
        try {
            // Binding is built from the full-screen layout. Title, description and icon are filled
            // in directly from the ad data, with the icon loaded asynchronously through Glide.
            NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.gdt_nativie_ad_unified_full_screen, null, false);
            MediaView mediaView = (MediaView) adView.findViewById(R.id.gdt_media_view);
            RelativeLayout adInfoContainer = (RelativeLayout) adView.findViewById(R.id.ad_info_container);
            ImageView imgLogo = (ImageView) adView.findViewById(R.id.img_logo);
            ImageView imgPoster = adView.findViewById(R.id.img_poster);
            TextView tvTitle = (TextView) adView.findViewById(R.id.text_title);
            TextView tvDesc = (TextView) adView.findViewById(R.id.text_desc);
            Button btnDownload = (Button) adView.findViewById(R.id.btn_download);
            tvTitle.setText(adBean.getTitle());
            tvDesc.setText(adBean.getDesc());
            Glide.with(mContext).load(adBean.getIconUrl()).into(imgLogo);
            // 将各控件包装成一个list
            List<View> clickableViews = new ArrayList<View>();
            //添加需要响应点击事件的控件
            clickableViews.add(btnDownload);
            clickableViews.add(adInfoContainer);
            NativeAdContainer clickableContainer = (NativeAdContainer) adView.findViewById(R.id.native_ad_container);
            // The wrapper holds the inflated view, so the caller receives a ready-made full-screen
            // view and not just the data.
            BBAdNativeVideoImpl videoAdImpl = new BBAdNativeVideoImpl(adInfo, adView, mContext);
            // For video the info bar gets a fully transparent background so it overlays the
            // playing video. For images it gets the gray #999999, and the poster image is loaded
            // instead.
            if (adBean.getAdPatternType() == 2) {
                imgPoster.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                int adInfoColor = Color.parseColor("#00000000");
                adInfoContainer.setBackgroundColor(adInfoColor);
                adInfoContainer.setVisibility(View.VISIBLE);
            } else {
                imgPoster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(adBean.getImgUrl()).into(imgPoster);
            }
            // 将包装的View 和 ClickableViews list 传入这个函数中
            adBean.bindAdToView(mContext, clickableContainer, null, clickableViews);
            // The four-argument listener keeps the button and data, so onADStatusChanged can
            // refresh the button text as the app's download state changes.
            adBean.setNativeAdEventListener(new NativeEventListener(adInfo, videoAdImpl, btnDownload, adBean));
            // Sets the initial button label before any status callback arrives.
            updateAdAction(btnDownload, adBean);
            if (adBean.getAdPatternType() == 2) {
                // Unlike the self-rendered path, video here autoplays with sound and allows user
                // control, which suits a full-screen player.
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(1);
                builder.setAutoPlayMuted(false);
                builder.setDetailPageMuted(false);
                builder.setNeedCoverImage(true);
                builder.setNeedProgressBar(true);
                builder.setEnableDetailPage(false);
                builder.setEnableUserControl(true);
                VideoOption option = builder.build();
                adBean.bindMediaView(mediaView, option, new NativeMediaListener(videoAdImpl));
            }
            // Reached only when every step above succeeded, so a failed item is logged and dropped
            // instead of being delivered half-built.
            nativeVideoAdList.add(videoAdImpl);
        } catch (Exception i) {
            LogUtils.e("ADPlugWrapper", "GDTPlug_bindNativeVideoAd_error_" + i.getMessage());
        }
    }


    /**
     * Maps the ad's app state to a button label. Non-app ads show 浏览. For app ads the status code
     * selects 下载, 启动, 更新, the download percentage, 安装 or a retry message. Example: status 4 with
     * getProgress() 37 shows "37%". Any status not listed falls back to 浏览.
     */
    public static void updateAdAction(Button btnDownload, NativeUnifiedADData adBean) {
        if (!adBean.isAppAd()) {
            btnDownload.setText("浏览");
            return;
        }
        int status = adBean.getAppStatus();
        switch (status) {
            case 0:
                btnDownload.setText("下载");
                break;
            case 1:
                btnDownload.setText("启动");
                break;
            case 2:
                btnDownload.setText("更新");
                break;
            case 4:
                btnDownload.setText(adBean.getProgress() + "%");
                break;
            case 8:
                btnDownload.setText("安装");
                break;
            case 16:
                btnDownload.setText("下载失败，重新下载");
                break;
            default:
                btnDownload.setText("浏览");
                break;
        }
    }

    /**
     * 激励视频
     */
    class RewardVideoListener implements RewardVideoADListener {
        /**
         * Wraps the caller's reward listener and the AdInfoBean that is passed back on every
         * event. A null listener only suppresses the caller callbacks; reporting still happens.
         */
        private BBAdNative.RewardVideoAdListener listener;
        private AdInfoBean adInfo;

        public RewardVideoListener(BBAdNative.RewardVideoAdListener rewardVideoAdListener,
                                   AdInfoBean adInfoBean) {
            listener = rewardVideoAdListener;
            adInfo = adInfoBean;
        }

        /**
         * 广告加载成功
         */
        @Override
        public void onADLoad() {
            LogUtils.i("ADPlugWrapper", "GDTPlugonADLoad_激励视频");
            if (listener != null) {
                listener.onADLoad();
            }
        }

        @Override
        public void onVideoCached() {
            //视频素材缓存成功，可在此回调后进行广告展示
            LogUtils.i("ADPlugWrapper", "GDTPlugononVideoCached视频素材缓存成功，可在此回调后进行广告展示");
            // Shows the ad held in the outer rewardVideoAd field, which is the one created by the
            // most recent loadRewardVideo. The caller is told about caching after showAD has been
            // called.
            rewardVideoAd.showAD();
            if (listener != null) {
                listener.onRewardVideoCached();
            }
        }

        /**
         * 广告展示
         */
        @Override
        public void onADShow() {
            LogUtils.i("ADPlugWrapper", "GDTPlugonADShow激励视频广告页面展示");
            // mRewardVideoCallBack is notified both here and in onError, so whoever set it hears
            // once the reward flow either shows or fails.
            if (mRewardVideoCallBack != null) {
                mRewardVideoCallBack.onVideoSuccessOrFail();
            }
            if (listener != null) {
                listener.onADShow(adInfo);
            }
        }

        /**
         * 广告曝光
         */
        @Override
        public void onADExpose() {
            //广告曝光
            LogUtils.i("ADPlugWrapper", "GDTPlugonADExpose激励视频广告曝光");
            if (listener != null) {
                listener.onADExpose(adInfo);
            }
            // The impression is reported on exposure, after the caller's listener, and not on
            // show.
            ADRequstDispatcher.reportPv(adInfo);
        }

        /**
         * 激励视频触发回调
         */
        @Override
        public void onReward() {
            //激励视频触发激励
            LogUtils.i("ADPlugWrapper", "GDTPlugonReward激励视频触发激励（观看视频大于一定时长或者视频播放完毕）");
            if (listener != null) {
                listener.onRewardVerify(adInfo);
            }
        }

        /**
         * 广告被点击
         */
        @Override
        public void onADClick() {
            LogUtils.i("ADPlugWrapper", "GDTPlugonADClick");
            if (listener != null) {
                listener.onADClick(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        /**
         * 激励视频播放完毕
         */
        @Override
        public void onVideoComplete() {
            LogUtils.i("ADPlugWrapper", "GDTPlugonVideoComplete激励视频播放完毕");
            if (listener != null) {
                listener.onVideoComplete(adInfo);
            }
            // An end-of-video URL is reported only when the bean carries a non-empty getPvEnd(). A
            // null bean or an empty URL skips it.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getPvEnd())) {
                ADRequstDispatcher.reportUrl(adInfo.getPvEnd());
            }
        }

        /**
         * 广告被关闭
         */
        @Override
        public void onADClose() {
            LogUtils.i("ADPlugWrapper", "GDTPlugonADClose激励视频广告被关闭");
            if (listener != null) {
                listener.onADClose(adInfo);
            }
        }


        @Override
        public void onError(AdError adError) {
            // The shared completion callback runs before logging and before the caller's onError,
            // matching its place in onADShow.
            if (mRewardVideoCallBack != null) {
                mRewardVideoCallBack.onVideoSuccessOrFail();
            }
            LogUtils.i("ADPlugWrapper", "GDTPlug—adError=" + adError.getErrorMsg() + "_code:" + adError.getErrorCode());
            if (listener != null) {
                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }


    /**
     * Carries what onADLoaded needs to display the ad: the splash layout the ad renders into and
     * the host ViewGroup it replaces.
     */
    class SplashListener implements SplashADListener {
        private AdInfoBean adInfo;
        private ViewGroup container;
        private BBSplashContainerLayout splashLayout;
        private BBAdNative.SplashAdListener listener;

        public SplashListener(AdInfoBean adInfoBean, ViewGroup rootViewGroup, BBSplashContainerLayout adSplashContainerLayout, BBAdNative.SplashAdListener splashAdListener) {
            adInfo = adInfoBean;
            container = rootViewGroup;
            listener = splashAdListener;
            splashLayout = adSplashContainerLayout;
        }

        /**
         * Dismissal is reported to the caller as onAdSkip, whether the user skipped or the
         * countdown ended; the SDK callback does not tell the two apart.
         */
        @Override
        public void onADDismissed() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADDismissed_开屏关闭");
            if (listener != null) {
                listener.onAdSkip();
            }

        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onNoAD_开屏无广告_" + error.getErrorCode() + "_" + error.getErrorMsg());
            if (listener != null) {
                listener.onError(error.getErrorCode(), error.getErrorMsg());
            }

        }

        @Override
        public void onADPresent() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADPresent");

        }

        @Override
        public void onADClicked() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADClicked_开屏点击");
            if (listener != null) {
                listener.onAdClicked(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADTick 剩余毫秒数 _" + millisUntilFinished + "ms");

        }

        /**
         * The caller hears onAdShow on exposure, not on present. onADPresent only logs.
         */
        @Override
        public void onADExposure() {
            //广告曝光
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADExposure_开屏曝光");
            if (listener != null) {
                listener.onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            LogUtils.i("ADPlugWrapper", "SplashADFetch expireTimestamp:" + expireTimestamp);
           // The ad is drawn into the layout's ad frame before that layout is put into the host.
           // Clearing the host first drops whatever it showed, such as a launch placeholder.
           if (splashAd != null) {
               splashAd.showAd(splashLayout.getFlAdView());
           }
            container.removeAllViews();
            container.addView(splashLayout);
        }
    }

    /**
     * Banner events have no view argument, so the single wrapper set through setImpl receives
     * them. Closing and the overlay events only log.
     */
    class BannerListener implements UnifiedBannerADListener {

        private AdInfoBean adInfo;
        private BBAdNativeImpl impl;
        private BBAdNative.NativeAdListener listener;

        public BannerListener(AdInfoBean adInfoBean,
                              BBAdNative.NativeAdListener nativeAdListener) {
            adInfo = adInfoBean;
            listener = nativeAdListener;
        }

        public void setImpl(BBAdNativeImpl impl) {
            this.impl = impl;
        }

        @Override
        public void onNoAD(AdError error) {
            if (listener != null) {
                listener.onError(error.getErrorCode(), error.getErrorMsg());
            }
            LogUtils.e("BBGDTPlugWrapper", "code:" + error.getErrorCode() + "  _msg:" + error.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            LogUtils.i("BBGDTPlugWrapper", "onADReceive");
        }

        @Override
        public void onADExposure() {
            //广告曝光
            LogUtils.i("BBGDTPlugWrapper", "onADExposure 广告曝光");
            // The caller's interaction listener is reached through the wrapper, which lets the
            // caller attach it after receiving the list from loadBannerAd.
            if (impl != null && impl.getAdInteractionListener() != null) {
                impl.getAdInteractionListener().onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onADClosed() {
            LogUtils.i("BBGDTPlugWrapper", "onADClosed");
        }

        @Override
        public void onADClicked() {
            //广告点击
            LogUtils.i("BBGDTPlugWrapper", "onADClicked");
            if (impl != null && impl.getAdInteractionListener() != null) {
                impl.getAdInteractionListener().onAdClicked(adInfo);
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.i("BBGDTPlugWrapper", "onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay() {
            LogUtils.i("BBGDTPlugWrapper", "onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay() {
            LogUtils.i("BBGDTPlugWrapper", "onADCloseOverlay");
        }
    }


    /**
     * 原生自渲染广告
     */
    class NativeUnifiedListener implements NativeADUnifiedListener {
        /**
         * The constructor used decides the mode. The video constructor sets videoListener and
         * videoMode true. The slot constructor sets adListener, slot and videoMode false. Only one
         * of the two listeners is non-null.
         */
        private AdInfoBean adInfo;
        private boolean videoMode = false;
        private BBAdNative.NativeVideoAdListner videoListener;
        private BBAdNative.NativeAdListener adListener;
        private BBAdSLot slot;

        public NativeUnifiedListener(AdInfoBean adInfo,
                                     BBAdNative.NativeVideoAdListner nativeVideoAdListner) {
            this.adInfo = adInfo;
            videoListener = nativeVideoAdListner;
            videoMode = true;
        }

        public NativeUnifiedListener(AdInfoBean adInfo, BBAdSLot bbAdSLot, BBAdNative.NativeAdListener nativeAdListener) {
            this.adInfo = adInfo;
            this.adListener = nativeAdListener;
            videoMode = false;
            this.slot = bbAdSLot;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            if (list != null) {
                LogUtils.i("ADPlugWrapper", "GDTPlug—onADLoaded=拉取到 " + list.size() + " 条广告");
                // In video mode every item is bound at once on the SDK callback thread. Items that
                // fail to bind are left out, so the list passed to onNativeVideoAdLoad may be
                // shorter than list.
                if (videoMode) {
                    List<BBNativeVideoAd> videoAds = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {
                        bindNativeVideoAd(list.get(index), videoAds, adInfo);
                    }
                    if (videoListener != null) {
                        videoListener.onNativeVideoAdLoad(videoAds);
                    }
                } else {
                    //交给主线程的Handler处理
                    Message message = new Message();
                    message.what = 8;
                    message.obj = list;
                    Bundle bundle = new Bundle();
                    // putSerializable takes a Serializable, so AdInfoBean, BBAdSLot and the
                    // listener type must stay Serializable for this code to compile.
                    bundle.putSerializable("adInfoBean", adInfo);
                    bundle.putSerializable("bbAdSLot", slot);
                    bundle.putSerializable("nativeAdListener", adListener);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

            }
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.i("ADPlugWrapper", "GDTPlug—adError=" + error.getErrorMsg() + "_code:" + error.getErrorCode());
            // Only the listener matching this instance's mode is non-null, so the caller is told
            // exactly once.
            if (videoListener != null) {
                videoListener.onError(error.getErrorCode(), error.getErrorMsg());
            }
            if (adListener != null) {
                adListener.onError(error.getErrorCode(), error.getErrorMsg());
            }


        }

    }

    /**
     * 原生自渲染交互事件
     */
    class NativeEventListener implements NativeADEventListener {

        /**
         * Built by one of two constructors. The video one fills videoImpl, button and data; the
         * plain one fills impl. The other fields stay null, and each callback checks the fields it
         * uses.
         */
        private AdInfoBean adInfo;

        private BBAdNativeVideoImpl videoImpl;
        private BBAdNativeImpl impl;
        private Button button;
        private NativeUnifiedADData data;

        public NativeEventListener(AdInfoBean adInfoBean, BBAdNativeVideoImpl adNativeVideoImpl,
                                   Button downloadButton, NativeUnifiedADData nativeUnifiedADData) {
            videoImpl = adNativeVideoImpl;
            adInfo = adInfoBean;
            button = downloadButton;
            data = nativeUnifiedADData;
        }

        public NativeEventListener(AdInfoBean adInfoBean, BBAdNativeImpl adNativeImpl) {
            this.impl = adNativeImpl;
            this.adInfo = adInfoBean;
        }

        @Override
        public void onADExposed() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADExposed_广告曝光");
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onAdShow(adInfo);
            }
            // At most one of videoImpl and impl is set, so the caller hears exposure once. The
            // impression report runs even when neither listener is set.
            if (impl != null && impl.getAdInteractionListener() != null) {
                impl.getAdInteractionListener().onAdShow(adInfo);
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onADClicked() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADClicked_广告点击");
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                // The caller gets the wrapper's own AdInfoBean, while the click report uses this
                // listener's adInfo. For the constructors used in this class they are the same
                // bean passed in at binding.
                videoImpl.getNativeVideoAdInteractionListener().onAdClicked(videoImpl.getAdInfo());
            }
            if (impl != null && impl.getAdInteractionListener() != null) {
                impl.getAdInteractionListener().onAdClicked(impl.getAdInfo());
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onADError(AdError adError) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_adError_" + adError.getErrorCode() + "_msg:" + adError.getErrorMsg());
            // Only the video wrapper is told of errors. For the plain constructor the error is
            // just logged.
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoError();
            }
        }

        @Override
        public void onADStatusChanged() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADStatusChanged_状态改变");
            // Only the video constructor supplies button and data, so self-rendered ads bound by
            // bindNativeAdView only log status changes.
            if (button != null && data != null) {
                updateAdAction(button, data);
            }
        }
    }

    /**
     * 原生自渲染广告视频媒体组件回调
     */
    class NativeMediaListener implements NativeADMediaListener {

        /**
         * Set only by the BBAdNativeVideoImpl constructor. With the BBAdNativeImpl constructor it
         * stays null, and callbacks only log and drive the progress counter.
         */
        private BBAdNativeVideoImpl videoImpl;
        private boolean playing = false;
        /**
         * Counts whole seconds of playback, advanced by progressTask. Only onVideoStart resets it,
         * so a pause and resume continue the count.
         */
        private int progress = 0;

        public NativeMediaListener(BBAdNativeImpl adNativeVideoImpl) {

        }

        public NativeMediaListener(BBAdNativeVideoImpl adImpl) {
            this.videoImpl = adImpl;
        }

        @Override
        public void onVideoInit() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoInit 视频组件初始化");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoLoading 视频开始加载");
        }

        @Override
        public void onVideoReady() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoRead 视频组件准备完成");
        }

        @Override
        public void onVideoLoaded(int videoDuration) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_视频加载完成onVideoLoaded:" + videoDuration);
        }

        @Override
        public void onVideoStart() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoStart");
            // Sets playing before posting so the first tick reposts itself. Example: three ticks
            // report 1, 2 and 3, and a pause and resume then go on from 4.
            playing = true;
            progress = 0;
            handler.postDelayed(progressTask, 1000);
        }

        @Override
        public void onVideoPause() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoPause");
            playing = false;
            // Removes the pending tick so the count freezes while paused. playing is cleared as
            // well, so a tick already running does not repost.
            handler.removeCallbacks(progressTask);
        }

        @Override
        public void onVideoResume() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoResume");
            playing = true;
            handler.postDelayed(progressTask, 1000);
        }

        @Override
        public void onVideoCompleted() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoCompleted");
            // The caller hears completion before the timer stops. The last progress value it saw
            // is the last full second counted.
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoComplete();
            }
            playing = false;
            handler.removeCallbacks(progressTask);
        }

        @Override
        public void onVideoError(AdError error) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoError_" + error.getErrorCode() + "_msg:" + error.getErrorMsg());
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoError();
            }
            playing = false;
            handler.removeCallbacks(progressTask);
        }

        @Override
        public void onVideoStop() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoStop");
        }

        @Override
        public void onVideoClicked() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoClicked");
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onAdClicked(videoImpl.getAdInfo());
            }
        }

        /**
         * Created with the no-argument Handler constructor, so it uses the Looper of the thread
         * that builds this listener, and ticks run on that thread.
         */
        Handler handler = new Handler();
        // 播放中每秒回调一次播放进度
        Runnable progressTask = new Runnable() {
            @Override
            public void run() {
                // Increments first, so the first report after one second is 1, not 0.
                progress++;
                LogUtils.i("ADPlugWrapper", "GDTPlug_ADPlugWrapper 视频呢播放中videoPlaProgress：" + progress);
                if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                    videoImpl.getNativeVideoAdInteractionListener().onProgressUpdate(progress);
                }
                // Reschedules only while playing, which stops the chain after pause, completion or
                // error even if removeCallbacks missed a tick already running.
                if (playing) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    class InterstitialListener implements UnifiedInterstitialADListener {

        /**
         * The slot argument of the constructor is not stored. Only the context, bean and caller
         * listener are kept.
         */
        private Context context;
        private AdInfoBean adInfo;
        private BBAdNative.InsertScreenADListener listener;

        public InterstitialListener(Context context,
                                    BBAdSLot slot, AdInfoBean adInfoBean,
                                    BBAdNative.InsertScreenADListener insertScreenADListener) {
            this.context = context;
            this.adInfo = adInfoBean;
            this.listener = insertScreenADListener;
        }

        @Override
        public void onADReceive() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADReceive");
            // Shows the ad held in the outer interstitialAd field as soon as it is received, so
            // the caller has no separate show step.
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoError_" + adError.getErrorCode() + "_msg:" + adError.getErrorMsg());
            if (listener != null) {
                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }


        @Override
        public void onADOpened() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADOpened");
        }

        @Override
        public void onADExposure() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADExposure");
            //广告曝光
            ADRequstDispatcher.reportPv(adInfo);
            if (listener != null) {
                listener.onADExpose(adInfo);
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADClicked");
            ADRequstDispatcher.reportClick(adInfo);
            if (listener != null) {
                listener.onADClick(adInfo);
            }
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADClosed");
            if (listener != null) {
                listener.onADClose(adInfo);
            }

        }
    }


    /**
     * Collects the rendered template views and delivers them once. onADLoaded records how many
     * arrived and renders each, and the first render callback after that, success or failure,
     * hands the whole list to the caller. Exposure and click callbacks find the matching wrapper
     * by view identity.
     */
    class ExpressListener implements NativeExpressAD.NativeExpressADListener {

        private AdInfoBean adInfo;
        private boolean videoMode = false;
        private BBAdNative.NativeVideoAdListner videoListener;
        private BBAdNative.NativeAdListener adListener;
        private List<BBNativeVideoAd> videoAds;
        private List<BBNativeAd> nativeAds;
        private int expectedCount = 0;
        /**
         * Guards against repeat delivery: every view triggers a render callback, and only the
         * first one after the list is complete should notify the caller.
         */
        private boolean delivered = false;

        public ExpressListener(AdInfoBean adInfo, BBAdNative.NativeAdListener nativeAdListener) {
            this.adInfo = adInfo;
            this.adListener = nativeAdListener;
            videoMode = false;
            nativeAds = new ArrayList<>();
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if (list != null) {
                // Recorded before rendering so a render callback can compare the collected count
                // with it. Example: 3 views arrive, so expectedCount is 3 and delivery waits until
                // nativeAds holds 3 wrappers.
                expectedCount = list.size();
                LogUtils.i("ADPlugWrapper", "GDTPlug—onADLoaded=拉取到 " + list.size() + " 条广告");
                if (videoMode) {
                    expectedCount = list.size();
                    for (int index = 0; index < list.size(); index++) {
                        NativeExpressADView nativeExpressADView = list.get(index);
                        nativeExpressADView.render();
                        BBAdNativeVideoImpl adNativeVideoImpl = new BBAdNativeVideoImpl(adInfo, nativeExpressADView, mContext);
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(new ExpressMediaListener(adNativeVideoImpl));
                        }
                        videoAds.add(adNativeVideoImpl);
                    }

                } else {
                    for (int index = 0; index < list.size(); index++) {
                        NativeExpressADView nativeExpressADView = list.get(index);
                        // render() is requested before the wrapper is added. The check in the
                        // render callbacks still holds back delivery until the loop has added
                        // every view.
                        nativeExpressADView.render();
                        BBAdNativeImpl adNativeImpl = new BBAdNativeImpl(adInfo, nativeExpressADView, mContext);
                        // Only views whose bound data has pattern type 2 get a media listener.
                        // Built from a BBAdNativeImpl, that listener keeps no wrapper, so its
                        // callbacks only log.
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(new ExpressMediaListener(adNativeImpl));
                        }
                        nativeAds.add(adNativeImpl);
                    }
                }

            }
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug—onRenderFail 渲染失败 ");
            if (adListener != null) {
                // The size check passes only once onADLoaded has added every view. The first
                // render callback that arrives after that hands over the full list, once.
                if (!delivered && nativeAds.size() == expectedCount) {
                    delivered = true;
                    // Views that failed to render stay in the list, so the caller may receive
                    // wrappers whose template did not render.
                    adListener.onNativeAdLoad(nativeAds);
                }
            }
            if (videoListener != null) {
                if (videoAds.size() == expectedCount) {
                    videoListener.onNativeVideoAdLoad(videoAds);
                }
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug—onRenderSuccess 渲染成功 ");
            if (adListener != null) {
                if (!delivered && nativeAds.size() == expectedCount) {
                    delivered = true;
                    adListener.onNativeAdLoad(nativeAds);
                }
            }
            if (videoListener != null) {
                if (videoAds.size() == expectedCount) {
                    videoListener.onNativeVideoAdLoad(videoAds);
                }
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug—onADExposure  曝光 ");
            if (nativeAds != null && nativeAds.size() > 0) {
                // Finds the wrapper whose view is the one the SDK reports and tells only its
                // interaction listener. Example: exposure of the second of three views matches
                // index 1 and stops. The impression is reported even when no wrapper or listener
                // matches.
                for (int index = 0; index < nativeAds.size(); index++) {
                    if (nativeAds.get(index) instanceof BBAdNativeImpl) {
                        BBAdNativeImpl bbAdNativeImpl = (BBAdNativeImpl) nativeAds.get(index);
                        if (bbAdNativeImpl != null && bbAdNativeImpl.getAdInteractionListener() != null &&
                                bbAdNativeImpl.getNativeView() == adView) {
                            bbAdNativeImpl.getAdInteractionListener().onAdShow(adInfo);
                            break;
                        }
                    }
                }
            }
            ADRequstDispatcher.reportPv(adInfo);
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onADClicked_广告点击");
            if (nativeAds != null && nativeAds.size() > 0) {
                // The same identity match as exposure, so each click is credited to the wrapper
                // that owns the clicked view.
                for (int index = 0; index < nativeAds.size(); index++) {
                    if (nativeAds.get(index) instanceof BBAdNativeImpl) {
                        BBAdNativeImpl bbAdNativeImpl = (BBAdNativeImpl) nativeAds.get(index);
                        if (bbAdNativeImpl != null && bbAdNativeImpl.getAdInteractionListener() != null &&
                                bbAdNativeImpl.getNativeView() == adView) {
                            bbAdNativeImpl.getAdInteractionListener().onAdClicked(adInfo);
                            break;
                        }
                    }
                }
            }
            ADRequstDispatcher.reportClick(adInfo);
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {

        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {

        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.i("ADPlugWrapper", "GDTPlug—adError=" + error.getErrorMsg() + "_code:" + error.getErrorCode());
            // Only adListener is set by this class's constructor, so a load failure reaches the
            // native-ad caller.
            if (videoListener != null) {
                videoListener.onError(error.getErrorCode(), error.getErrorMsg());
            }
            if (adListener != null) {
                adListener.onError(error.getErrorCode(), error.getErrorMsg());
            }

        }

    }

    class ExpressMediaListener implements NativeExpressMediaListener {

        private BBAdNativeVideoImpl videoImpl;

        /**
         * Only this constructor keeps a wrapper. The BBAdNativeImpl constructor below leaves
         * videoImpl null, and with it the callbacks below only log.
         */
        public ExpressMediaListener(BBAdNativeVideoImpl nativeVideoAd) {
            this.videoImpl = nativeVideoAd;
        }

        public ExpressMediaListener(BBAdNativeImpl adNativeVideoImpl) {

        }

        @Override
        public void onVideoInit(NativeExpressADView adView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_视频加载完成onVideoLoaded:");
            if (videoImpl != null) {
                videoImpl.getNativeVideoAdInteractionListener();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long duration) {
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoCompleted");
            // Completion and error are the only events forwarded to the video wrapper's listener.
            // The other media callbacks are empty.
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoComplete();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError error) {
            LogUtils.i("ADPlugWrapper", "GDTPlug_onVideoError_" + error.getErrorCode() + "_msg:" + error.getErrorMsg());
            if (videoImpl != null && videoImpl.getNativeVideoAdInteractionListener() != null) {
                videoImpl.getNativeVideoAdInteractionListener().onVideoError();
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
        }
    }

    /**
     * Reads the app id from preferences under KEY_GDT_APP_ID, falling back to the given default.
     * As a side effect it stores the id on the AdInfoBean when one is passed. Only loadSplashAd
     * calls it, so only splash beans get an app id set here.
     */
    private String resolveAppId(AdInfoBean adInfoBean) {
        String appId = PreferencesUtil.getString("KEY_GDT_APP_ID", "YOUR_GDT_APP_ID");
        if (adInfoBean != null) adInfoBean.setAppId(appId);
        return appId;
    }

    public static boolean isDestroy(Activity mActivity) {
        // Treats a null, finishing or destroyed activity as gone. isDestroyed is consulted only on
        // API 17 and above, so on older devices only isFinishing counts. Example: on API 16 a
        // destroyed but not finishing activity returns false.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
