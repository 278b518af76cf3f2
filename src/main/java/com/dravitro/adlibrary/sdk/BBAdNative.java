package com.dravitro.adlibrary.sdk;

import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告初始化类
 */
public interface BBAdNative {

    /**
     * 加载开屏广告
     * @param adSlot 广告参数
     * @param container 广告容器
     * @param listener 回调
     */
    void loadSplashAd(BBAdSLot adSlot, ViewGroup container, SplashAdListener listener);
    /**
     * 加载banner广告
     * @param adSlot 广告参数
     * @param listener 回调
     */
    void loadBannerAd(BBAdSLot adSlot, BBAdNative.NativeAdListener listener);
    /**
     * 插屏
     * @param adSlot 广告参数
     * @param listener 回调
     */
    void loadInsertScreenAD(BBAdSLot adSlot, InsertScreenADListener listener);

    /**
     * 视频广告
     * @param adSlot 广告参数
     * @param listener 回调
     */
    void loadNativeVideo(BBAdSLot adSlot, NativeVideoAdListner listener);

    /**
     * 数据回馈类
     * @param adSlot 广告参数
     * @param adInfo 广告返回数据
     * @param listener 回调
     */
    void loadRewardVideoAd(BBAdSLot adSlot, AdInfoBean adInfo,
                           RewardVideoAdListener listener);
    /**
     * 接口类
     * @param adSlot 广告参数
     * @param listener 回调
     */
    void loadRewardVideoAd(BBAdSLot adSlot, RewardVideoAdListener listener);
    /**
     * Feed广告
     * 自渲染类
     * @param adSlot 广告参数
     * @param listener 回调
     */
    void loadNativeAd(BBAdSLot adSlot, NativeAdListener listener);

    /**
     * 开屏广告
     */
    interface SplashAdListener extends ErrorCallBack {
        /**
         * The delivered BBSplashAd exposes the view to show and its AdInfoBean.
         */
        void onSplashAdLoad(BBSplashAd bbSplashAd);
        void onAdTimeOver();

        void onAdSkip();

        @Override
        void onError(int code, String message);

        void onAdClicked(AdInfoBean adInfoBean);

        void onAdShow(AdInfoBean adInfoBean);
    }

    /**
     * Also Serializable, so an implementation and everything it holds must serialize if the
     * listener is ever written out.
     */
    interface NativeAdListener extends ErrorCallBack,Serializable{
        /**
         * Delivers all ads from one load as a list. Each BBNativeAd gives its view and its data.
         */
        void onNativeAdLoad(List<BBNativeAd> bbNativeAd);

        @Override
        void onError(int code, String message);
    }


    interface NativeVideoAdListner extends ErrorCallBack {

        /**
         * Each BBNativeVideoAd exposes its view, its data and the underlying platform object.
         */
        void onNativeVideoAdLoad(List<BBNativeVideoAd> videoAds);

        @Override
        void onError(int code, String message);
    }

    /**
     * 插屏回调
     */
    interface InsertScreenADListener extends ErrorCallBack {

        void onADExpose(AdInfoBean adInfoBean);

        void onADClick(AdInfoBean adInfoBean);

        void onADClose(AdInfoBean adInfoBean);

        @Override
        void onError(int code, String message);
    }

    /**
     * 视频类
     */
    interface RewardVideoAdListener extends ErrorCallBack {
        /**
         * Load and cache notices take no arguments. The other reward callbacks carry the
         * AdInfoBean of the ad concerned.
         */
        void onADLoad();

        void onVideoComplete(AdInfoBean adInfoBean);

        void onADShow(AdInfoBean adInfoBean);

        void onADExpose(AdInfoBean adInfoBean);

        void onRewardVerify(AdInfoBean adInfoBean);

        void onADClick(AdInfoBean adInfoBean);

        void onRewardVideoCached();

        void onADClose(AdInfoBean adInfoBean);


        @Override
        void onError(int code, String message);
    }
}
