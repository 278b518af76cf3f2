package com.dravitro.adlibrary.sdk;

import android.view.View;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

/**
 * 开屏接口类
 *
 */
public interface BBSplashAd {
    /**
     * 获取开屏view
     *
     * @return
     */
    View getSplashView();

    /**
     * 获取开屏数据
     *
     * @return
     */
    AdInfoBean getAdInfo();


    /**
     * 下载事件回调
     * @param downloadListener
     */
    void setDownloadListener(BBAppDownloadListener downloadListener);




}
