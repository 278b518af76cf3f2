/*
 * Holds a reward video's AdInfoBean and slot, and shows the video by launching
 * BBRewardVideoActivity with the ad data passed in Intent extras.
 */
package com.dravitro.adlibrary.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;

/**
 * <p>
 *  视频数据类
 */

public class BBRewardVideoImpl implements BBRewardVideoAd {

    private final AdInfoBean adInfo;
    //上下文
    protected Context mContext;
    private BBAppDownloadListener downloadListener;
    private BBAdSLot adSlot;


    public BBRewardVideoImpl(Context mContext,BBAdSLot adSlot, AdInfoBean adInfo, final BBAdNative.RewardVideoAdListener listener) {
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        this.mContext = mContext;
        // The listener goes to the shared InteractionListenerManger, not to this object; a null
        // listener is not registered.
        if (listener != null) {
            InteractionListenerManger.getInstance().setListener(listener);
        }
    }



    @Override
    public void setDownloadListener(BBAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public BBAppDownloadListener getBbAppDownloadListener() {
        return downloadListener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        Intent intent = new Intent(activity, BBRewardVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AdData", adInfo);
        if (adSlot != null && adSlot.getRewardName()!=null){
            // int plus String concatenates, so amount 10 with name coins gives 10coins; this extra
            // is skipped when the slot or its reward name is null.
            bundle.putSerializable("CoundownDes",adSlot.getRewardAmount() +adSlot.getRewardName() );//倒计时的描述
        }
        intent.putExtras(bundle);
        // Uses the given Activity, not mContext, to start BBRewardVideoActivity.
        activity.startActivity(intent);
    }
}
