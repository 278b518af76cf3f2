/*
 * Holds one splash ad's data and, when built from a slot and an ad list, the splash layout that
 * displays it; callers read both back through the BBSplashAd getters.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.view.BBAdSplashLayout;

import java.io.Serializable;
import java.util.List;

public class BBSplashAdImpl implements BBSplashAd,Serializable {
    protected Context mContext;
    private BBAdSplashLayout mSplashView;
    private AdInfoBean mAdData;
    private BBAppDownloadListener bbAppDownloadListener;

    /**
     * Builds no view, so getSplashView returns null for objects made with this constructor.
     */
    public BBSplashAdImpl(Context context,AdInfoBean adInfoBean){
        this.mAdData=adInfoBean;
        this.mContext = context;
    }

    public BBSplashAdImpl(Context context, BBAdSLot bbAdSLot, List<AdInfoBean> adInfoBean, BBAdNative.SplashAdListener mColdSplashListener) {
        // The first list entry becomes the ad info returned by getAdInfo, so the list must not be
        // empty; the whole list still goes to the layout.
        mAdData=adInfoBean.get(0);
        this.mContext = context;
        mSplashView = new BBAdSplashLayout(mContext,bbAdSLot,adInfoBean,mColdSplashListener);
    }

    @Override
    public BBAdSplashLayout getSplashView() {
        return mSplashView;
    }

    @Override
    public AdInfoBean getAdInfo() {
        return mAdData;
    }

    @Override
    public void setDownloadListener(BBAppDownloadListener bbAppDownloadListener) {
        this.bbAppDownloadListener = bbAppDownloadListener;
    }


}
