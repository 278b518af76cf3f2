/*
 * Contract for a video ad: the view to display, its AdInfoBean, the underlying platform object,
 * and places for an interaction listener and a download listener.
 */
package com.dravitro.adlibrary.sdk;

import android.view.View;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

/**
 *
 * 视频横幅广告的中间接口
 *
 */
public interface BBNativeVideoAd {
    /**
     * 获取广告view
     *
     * @return
     */
    View getNativeViewView();

    /**
     * 获取广告数据
     *
     * @return
     */
    AdInfoBean getAdInfo();

    /**
     * In BBAdNativeVideoImpl this is the TTNativeExpressAd when the ad was built from one and null
     * otherwise, so callers must check for null before casting.
     */
    Object getAdPlatformObject();

    /**
     * 视频横幅广告监听事件类
     * @param nativeVideoAdInteractionListener
     */
    void setNativeVideoAdInteractionListener(NativeVideoAdInteractionListener nativeVideoAdInteractionListener);

    /**
     * 下载事件回调
     * @param downloadListener
     */
    void setDownloadListener(BBAppDownloadListener downloadListener);


    /**
     * Events for a video ad's display, clicks, skip, completion, errors and playback progress.
     */
    interface NativeVideoAdInteractionListener {
        /**
         * 广告曝光监测回调
         * @param data
         */
        void onAdShow(AdInfoBean data);
        /**
         * 点击广告事件监听
         * @param data
         */
        void onAdClicked(AdInfoBean data);

        /**
         * 跳过视频
         */
        void onSkippedVideo();

        /**
         * 视频播放完毕
         */
        void onVideoComplete();

        /**
         * 视频播放出错
         */
        void onVideoError();

        /**
         * 视频自渲染进度
         * @param time
         */
        void onProgressUpdate(int time);


    }

}
