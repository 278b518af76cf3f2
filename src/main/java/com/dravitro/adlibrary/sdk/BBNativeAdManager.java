/*
 * Attaches click handling for one ad to a container view. registerInteraction installs a click
 * listener that logs, calls onAdClicked with the stored AdInfoBean when a listener was given, and
 * reports the click to SensorsDataAutoTrackHelper. It also installs a system UI visibility
 * listener that only logs.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 广告事件统一管理类
 *
 */

public class BBNativeAdManager {

    private AdInfoBean adInfo;
    //上下文
    protected Context mContext;

    private BBNativeAd nativeAd;


    public BBNativeAdManager(AdInfoBean adInfo,Context mContext,BBNativeAd nativeAd) {
        this.adInfo = adInfo;
        this.mContext = mContext;
        this.nativeAd = nativeAd;
    }

    public BBNativeAdManager(AdInfoBean adInfo, Context mContext) {
        this.adInfo = adInfo;
        this.mContext = mContext;
    }


    void registerInteraction(ViewGroup container, BBNativeAd.AdInteractionListener listener  ) {


        // setOnClickListener replaces any click listener already on the container, so calling this
        // twice keeps only the second listener.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("onClick 事件监听");
                if (listener != null){
                    listener.onAdClicked(adInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        container.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                LogUtils.i("onClick onSystemUiVisibilityChange事件监听：" + visibility);
            }
        });



    }






}
