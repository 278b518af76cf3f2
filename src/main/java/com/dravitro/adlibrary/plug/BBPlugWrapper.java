/*
 * Serves splash, banner and reward-video ads built from the library's own AdInfoBean data through
 * BBSplashAdImpl, BBAdNativeImpl and BBRewardVideoImpl. Splash and banner results are built on the
 * calling thread, packed into a Message Bundle and sent through a main-looper ADHandler; the
 * message's what code selects the dispatch step in handleADMessage. The splash listener, splash
 * container and banner listener wait in fields between sending and handling, so a second load
 * before the first message is handled replaces them. Reward video is shown at once without the
 * handler.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdNativeImpl;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBRewardVideoImpl;
import com.dravitro.adlibrary.sdk.BBSplashAdImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BBPlugWrapper extends IBBPlugADWrapper {

    private final static String LOG_TAG = BBPlugWrapper.class.getSimpleName();
    private BBAdNative.SplashAdListener splashAdListener;
    private ViewGroup splashContainer;
    private BBAdNative.NativeAdListener nativeAdListener;
    protected ADHandler mHandler;

    public BBPlugWrapper() {
        mHandler = new ADHandler(Looper.getMainLooper());
    }

    @Override
    public void loadSplashAd(Context mContext, ViewGroup container, List<AdInfoBean> list, BBAdSLot adSlot, BBAdNative.SplashAdListener mSplashAdListener) {
        this.mContext = mContext;
        this.splashAdListener = mSplashAdListener;
        splashContainer = container;
        if (list != null && list.size()>0) {
            // Built synchronously with the full list; it must be Serializable to travel in the
            // Bundle, and only attaching its view and calling the listener wait for the handler.
            BBSplashAdImpl bbSplashAd = new BBSplashAdImpl(mContext, adSlot, list, mSplashAdListener);
            Message message = new Message();
            // Code 5 selects dispatchSplashAd in handleADMessage.
            message.what = 5;
            //给message传递一些数据
            Bundle data = new Bundle();
            data.putSerializable("data", bbSplashAd);
            message.setData(data);
            mHandler.sendMessage(message);
        }else {
            // A null or empty list sends code 99, which ends in splashAdListener.onError with code
            // 1.
            mHandler.sendEmptyMessage(99);
        }
    }

    @Override
    public void loadRewardVideo(Context mContext, BBAdSLot adSlot, AdInfoBean ksAdInfo, BBAdNative.RewardVideoAdListener mListener) {
        this.mContext = mContext;
        if (ksAdInfo != null) {
            BBRewardVideoImpl bbRewardVideoAd = new BBRewardVideoImpl(mContext, adSlot, ksAdInfo, mListener);
            // Showing starts before onADLoad is sent, so the listener hears of the load only after
            // showRewardVideoAd returns; the context must be an Activity.
            bbRewardVideoAd.showRewardVideoAd((Activity) mContext);
            if (mListener != null) {
                mListener.onADLoad();
            }
        } else {
            if (mListener != null) {
                mListener.onError(1, "loadRewartVideo is null");
            }
        }
    }

    @Override
    public void loadNativeAd(Context context, List<AdInfoBean> list, BBAdSLot adSlot, BBAdNative.NativeAdListener mListener) {

    }

    @Override
    public void loadBannerAd(Context mContext, List<AdInfoBean> list, BBAdSLot adSlot, BBAdNative.NativeAdListener mListener) {
        this.nativeAdListener = mListener;
        this.mContext = mContext;
        // Without a listener, the call only stores the fields above and sends no message.
        if (mListener != null) {
            AdInfoBean adInfo;
            List<BBNativeAd> bbNativeAds = new ArrayList<>();
            for (int i= 0; list != null && i <list.size();i++) {
                adInfo = list.get(i);
                // Keeps only image ads: DEFAULT_IMG entries, or DJS entries whose subtype is img.
                // For DEFAULT_IMG, DJS/video and DJS/img, two ads are built; a null list yields an
                // empty one, which dispatchNativeAds reports as an error.
                if ("DEFAULT_IMG".equals(adInfo.getDataType()) || ("DJS".equals(adInfo.getDataType()) && "img".equals(adInfo.getSubType()))) {
                    bbNativeAds.add(new BBAdNativeImpl(adSlot,list.get(i),mContext));
                }
            }
            Message message = new Message();
            message.what = 6;
            //给message传递一些数据
            Bundle data = new Bundle();
            // ArrayList is Serializable, so the cast lets the list into the Bundle; code 6 selects
            // dispatchNativeAds.
            data.putSerializable("data", (Serializable) bbNativeAds);
            message.setData(data);
            mHandler.sendMessage(message);
        }
    }
    @Override
    public void loadNativeVideo(Context context, List<AdInfoBean> list, BBAdSLot adSlot, BBAdNative.NativeVideoAdListner listner) {

    }

    @Override
    public void handleADMessage(Message msg) {
        // Codes 0 and 1 are ignored, 3 and 4 go to the inherited mCallBack, and 5, 6 and 99 finish
        // the splash and banner loads above.
        switch (msg.what) {
            case 0:
            case 1:
                break;
            case 4:
                if (mCallBack != null) {
                    mCallBack.onADComplete();
                }
                break;
            case 3:
                if (mCallBack != null) {
                    mCallBack.onADError(404, "");
                }
                break;
            case 5:
                dispatchSplashAd(msg);
                break;
            case 99:
                if (splashAdListener != null) {
                    splashAdListener.onError(1, "加载错误");
                }
                break;
            case 6:
                dispatchNativeAds(msg);
                break;
        }
    }

    private void dispatchNativeAds(Message msg) {
        List<BBNativeAd> bbNativeAds = (List<BBNativeAd>) msg.getData().getSerializable("data");
        if (bbNativeAds != null && bbNativeAds.size()>0) {
            nativeAdListener.onNativeAdLoad(bbNativeAds);
        } else {
            nativeAdListener.onError(1,"创建资源失败");
        }
    }

    private void dispatchSplashAd(Message msg) {
            BBSplashAdImpl bbSplashAd = (BBSplashAdImpl) msg.getData().getSerializable("data");
            // Anything already in the container is replaced by the splash view before the listener
            // is called, so the view is attached when onSplashAdLoad arrives.
            if (splashContainer != null && bbSplashAd.getSplashView() != null) {
                splashContainer.removeAllViews();
                splashContainer.addView(bbSplashAd.getSplashView());
            }
            if (splashAdListener != null) {
                if (bbSplashAd != null) {
                    splashAdListener.onSplashAdLoad(bbSplashAd);
                } else {
                    splashAdListener.onError(1,"加载失败");
                }
            }
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void loadInsertScreenAD(Context mContext, BBAdSLot adSlot, AdInfoBean adInfoBean, BBAdNative.InsertScreenADListener mListener) {
    }

}
