package com.dravitro.adlibrary.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

/**
 * 用于获取广告view和广告事件监听
 *
 */
public interface BBNativeAd {
    /**
     * 获取广告view
     *
     * @return
     */
    View getNativeView();

    /**
     * 获取广告数据
     *
     * @return
     */
    AdInfoBean getAdInfo();


    /**
     * 获取广告事件类
     *
     * @param adInteractionListener
     */
    void setInteractionListener(AdInteractionListener adInteractionListener);

    /**
     * 设置下载回调
     * @param downloadListener
     */
    void setDownloadListener(BBAppDownloadListener downloadListener);

    /**
     * 禁止SDK倒计时
     */
    void setNotAllowSdkCountdown();

    /**
     * 获取广告交互类型
     *
     * @return
     */
    int getInteractionType();

    /**
     * 将普通view注册到SDK进行事件监听。
     *
     * @param container
     * @param adInteractionListener
     */
    void registerViewForInteraction(ViewGroup container,
                                    AdInteractionListener adInteractionListener);


    /**
     * Click and show pass the ad's AdInfoBean, while skip and countdown end carry no data.
     * registerInteraction only fires onAdClicked.
     */
    interface AdInteractionListener {
        /**
         * 广告被点击
         * @param data
         */
        void onAdClicked(AdInfoBean data);
        /**
         * 广告开始展示
         * @param data
         */
        void onAdShow(AdInfoBean data);

        /**
         * 跳过
         */
        void onAdSkip();

        /**
         * 广告倒计时结束
         */
        void onAdTimeOver();

    }


}
