/*
 * Wraps one loaded ad's AdInfoBean as a BBNativeAd and routes its view and listeners. When it is
 * built with an ad slot, a BBBannerNativeAdLayout is created, and getNativeView,
 * setInteractionListener and setDownloadListener all forward to it. Otherwise the view and
 * listeners are kept in this object's own fields. Each constructor creates its own
 * BBNativeAdManager, which registerViewForInteraction uses to attach click handling to a
 * container.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.view.BBBannerNativeAdLayout;
import com.dravitro.adlibrary.utils.ObjectHelper;

/**
 * 各个广告实体类父类
 *
 */
public class BBAdNativeImpl implements BBNativeAd {
    //广告数据
    private final AdInfoBean adInfo;
    //上下文
    protected Context mContext;
    //广告view
    private View nativeView;
    //广告统一管理类
    private final BBNativeAdManager adManager;
    //广告事件回调
    private AdInteractionListener interactionListener;
    private BBAppDownloadListener downloadListener;
    /**
     * Non-null only after the slot constructor; whether it is set decides if view and listener
     * calls are forwarded or stored here.
     */
    private BBBannerNativeAdLayout bannerLayout;//banner类


    public BBAdNativeImpl(BBAdSLot adSlot, AdInfoBean adInfo, Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        bannerLayout = new BBBannerNativeAdLayout(mContext, adSlot, adInfo);
    }

    /**
     * Used when the ad view is already built; bannerLayout stays null, so getNativeView returns
     * this view.
     */
    public BBAdNativeImpl(AdInfoBean adInfo,View nativeView,Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
        this.nativeView = nativeView;
    }

    /**
     * No view is set here; getNativeView returns null until setmViewLayout supplies one.
     */
    public BBAdNativeImpl(AdInfoBean adInfo,Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        adManager = new BBNativeAdManager(adInfo,mContext);
    }

    public void setmViewLayout(View viewLayout) {
        this.nativeView = viewLayout;
    }

    @Override
    public View getNativeView() {
        if (bannerLayout != null){
            return bannerLayout.getNativeView();
        }
        return nativeView;
    }

    /**
     * 获取广告数据
     *
     * @return
     */
    @Override
    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    /**
     * 获取广告事件类
     *
     * @param listener
     */
    @Override
    public void setInteractionListener(AdInteractionListener listener) {
        if (bannerLayout != null){
            bannerLayout.setInteractionListener(listener);
        }else {
            this.interactionListener = listener;
        }
    }

    /**
     * 下载事件回调
     * @param downloadListener
     */
    @Override
    public void setDownloadListener(BBAppDownloadListener downloadListener) {
        if (bannerLayout != null){
            bannerLayout.setDownloadListener(downloadListener);
        }else {
            this.downloadListener = downloadListener;
        }
    }

    @Override
    public void setNotAllowSdkCountdown() {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    /**
     * Returns null when a banner layout exists, because setInteractionListener then forwards the
     * listener instead of storing it.
     */
    public AdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    public BBAppDownloadListener getBbAppDownloadListener() {
        return downloadListener;
    }

    /**
     * 将普通view注册到SDK进行事件监听。
     *
     * @param container
     * @param listener
     */
    @Override
    public void registerViewForInteraction(ViewGroup container, AdInteractionListener listener) {
        ObjectHelper.checkNull(container, "container不能为null");
        // This listener is the one fired on click, separate from any listener given to
        // setInteractionListener.
        adManager.registerInteraction(container, listener);
    }

}
