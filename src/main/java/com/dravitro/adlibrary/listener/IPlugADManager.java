package com.dravitro.adlibrary.listener;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.adlibrary.sdk.BBAdSLot;

/**
 * 广告插件管理接口
 */
public interface IPlugADManager {

    /**
     * 加载横幅广告
     */
    IPlugADManager loadBannerAD(Context context, BBAdSLot BBAdSLot, ViewGroup bannerContainer, IPlugADCallBack callBack);

    /**
     * 加载开屏广告
     */
    IPlugADManager loadSplashAD(Context context, BBAdSLot BBAdSLot, ViewGroup splashContainer, ISplashADCallBack callBack);

    /**
     * 加载视频广告
     */
    IPlugADManager loadVideoAD(Context context, BBAdSLot BBAdSLot, IPlugVideoADCallBack callBack);


}
