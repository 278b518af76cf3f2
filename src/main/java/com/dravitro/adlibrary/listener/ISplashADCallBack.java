/*
 * Extends the basic ad callback with splash present, next and countdown-tick notifications.
 */
package com.dravitro.adlibrary.listener;

public interface ISplashADCallBack extends IPlugADCallBack {
    /**
     * 广告曝光
     */
    void onSplashADPresent();

    /**
     * 广告结束
     */
    void onSplashADNext();

    /**
     * 广告剩余时间
     */
    void onSplashADTick(long millisUntilFinished);
}
