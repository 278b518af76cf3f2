/*
 * Entry point that passes each ad-type load request to the BBRequstDispatcher singleton for the
 * stored context, adding only a throttle on reward video loads.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

public class LoadBBAdNativie implements BBAdNative {
    private final Context context;

    public LoadBBAdNativie(Context context) {
        this.context = context;
    }

    /**
     * 上次请求时间
     */
    private long lastRequestTime;

    /**
     * 激励视频广告
     */
    @Override
    public void loadRewardVideoAd(BBAdSLot bbAdSlot, RewardVideoAdListener rewardVideoAdListener) {
        // A call within 1000 ms of the previous one is dropped with no callback, yet it still
        // resets the timestamp. With the first call at 0 ms and further calls every 800 ms, every
        // call after the first is dropped. The first call always passes because lastRequestTime
        // starts at 0.
        if(System.currentTimeMillis()-lastRequestTime<=1000){
            lastRequestTime=System.currentTimeMillis();
            return;
        }
        lastRequestTime=System.currentTimeMillis();
        BBRequstDispatcher.getInstance(context).loadRewartVideo(bbAdSlot,rewardVideoAdListener);
    }

    @Override
    public void loadSplashAd(BBAdSLot bbAdSLot, ViewGroup container, SplashAdListener mSplashListener) {
        // The container goes through unchanged; the dispatcher decides how it is used.
        BBRequstDispatcher.getInstance(context).loadSplashAd(bbAdSLot,container,mSplashListener);
    }

    /**
     * 信息流
     */
    @Override
    public void loadNativeAd(BBAdSLot bbAdSlot, NativeAdListener nativeAdListener) {
        BBRequstDispatcher.getInstance(context).loadNative(bbAdSlot,nativeAdListener);

    }

    @Override
    public void loadRewardVideoAd(BBAdSLot codeId, AdInfoBean adData, RewardVideoAdListener rewardVideoAdListener) {

    }

    @Override
    public void loadBannerAd(BBAdSLot codeId, NativeAdListener nativeAdListener) {
        // Banner ads use the same NativeAdListener type as native feed ads.
        BBRequstDispatcher.getInstance(context).loadBannerAd(codeId,nativeAdListener);

    }

    @Override
    public void loadNativeVideo(BBAdSLot bbAdSlot, NativeVideoAdListner listener) {
        BBRequstDispatcher.getInstance(context).loadNativeVideo(bbAdSlot,listener);
    }

    @Override
    public void loadInsertScreenAD(BBAdSLot codeId, InsertScreenADListener listener) {
        BBRequstDispatcher.getInstance(context).loadInsertScreenAD(codeId,listener);
    }

}
