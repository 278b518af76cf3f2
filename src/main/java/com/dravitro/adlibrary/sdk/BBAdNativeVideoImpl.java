/*
 * Adapts a video ad from one of several sources to BBNativeVideoAd by pairing its AdInfoBean with
 * a display View. Each constructor gets the view in its own way: from a TTNativeExpressAd's
 * express view, from a TTDrawFeedAd's ad view, or by using the given NativeAdContainer or View
 * directly. Listeners set on it are only stored and handed back through the getters, for other
 * code to fire.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class BBAdNativeVideoImpl implements BBNativeVideoAd{

    private final AdInfoBean adInfo;
    //上下文
    protected Context mContext;
    private View view;
    private final BBNativeAdManager adManager;

    private NativeVideoAdInteractionListener videoListener;
    private BBAppDownloadListener downloadListener;

    /**
     * Set only by the TTNativeExpressAd constructor; the other three leave it null, and
     * getAdPlatformObject then returns null.
     */
    private TTNativeExpressAd expressAd;

    public BBAdNativeVideoImpl(AdInfoBean adInfo,TTNativeExpressAd ttNativeExpressAd,Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        this.view = ttNativeExpressAd.getExpressAdView();
        expressAd = ttNativeExpressAd;
    }

    public BBAdNativeVideoImpl(AdInfoBean adInfo,TTDrawFeedAd ttFeedAd,Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        // The TTDrawFeedAd itself is not kept, so getAdPlatformObject returns null for draw-feed
        // ads.
        this.view = ttFeedAd.getAdView();
    }

    public BBAdNativeVideoImpl(AdInfoBean adInfo,NativeAdContainer imageView, Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        this.view = imageView;
    }

    public BBAdNativeVideoImpl(AdInfoBean adInfo, View view,Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        this.view = view;
    }

    @Override
    public Object getAdPlatformObject() {
        return expressAd;
    }

    @Override
    public View getNativeViewView() {
        return view;
    }

    @Override
    public AdInfoBean getAdInfo() {
        return adInfo;
    }



    @Override
    public void setNativeVideoAdInteractionListener(NativeVideoAdInteractionListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setDownloadListener(BBAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Returns null until setNativeVideoAdInteractionListener is called; a second call replaces the
     * first listener.
     */
    public NativeVideoAdInteractionListener getNativeVideoAdInteractionListener() {
        return videoListener;
    }
    public BBAppDownloadListener getBbAppDownloadListener() {
        return downloadListener;
    }
}
