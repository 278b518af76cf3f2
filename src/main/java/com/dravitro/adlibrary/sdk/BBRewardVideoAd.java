/*
 * Reward video handle: showRewardVideoAd displays it from an Activity, and a download listener can
 * be attached.
 */
package com.dravitro.adlibrary.sdk;

import android.app.Activity;

public interface BBRewardVideoAd {

    /**
     * 显示视频广告
     *
     * @param activity
     */
    void showRewardVideoAd(Activity activity);

    /**
     * 下载事件回调
     * @param downloadListener
     */
    void setDownloadListener(BBAppDownloadListener downloadListener);

}
