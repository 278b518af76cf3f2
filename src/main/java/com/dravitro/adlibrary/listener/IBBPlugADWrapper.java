/*
 * Defines what every BB ad wrapper must provide: one load method per ad format (splash, insert
 * screen, banner, native, reward video, native video). Each takes a Context, a BBAdSLot, the
 * AdInfoBean data and a BBAdNative listener. ADPlugManager picks a concrete wrapper by ad type and
 * falls back to NULLWrapper, so callers can call any load method without a null check. A subclass
 * that needs work done on a given thread builds an ADHandler on that Looper and posts the MSG_*
 * codes, which arrive in handleADMessage.
 */
package com.dravitro.adlibrary.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.widget.ADLayout;

import java.util.List;

/**
 * BB广告包装类
 */
public abstract class IBBPlugADWrapper {

    /**
     * State shared with subclasses. Of these fields, only mRewardVideoCallBack is set in this
     * class, through setRewardVideoCallBack.
     */
    protected ADLayout mADView;
    protected String mADpId;
    public Context mContext;
    public ISplashADCallBack mSplashCallBack;
    protected IPlugADCallBack mCallBack;
    public IBBRewardVideoCallBack mRewardVideoCallBack;


    public void setRewardVideoCallBack(IBBRewardVideoCallBack rewardVideoCallBack) {
        mRewardVideoCallBack = rewardVideoCallBack;
    }

    /**
     * 加载开屏广告
     * @param adContainer 【广告】开屏容器
     */
    public abstract void loadSplashAd(Context context, ViewGroup adContainer, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.SplashAdListener adListener);

    /**
     * 加载插屏广告
     * @param baseAdBean 插屏广告的bean
     * @param adListener 回调函数，用来反馈广告的状况
     */
    public abstract void loadInsertScreenAD(Context context, BBAdSLot BBAdSLot, AdInfoBean baseAdBean, BBAdNative.InsertScreenADListener adListener);

    /**
     * 作用: 加载banner广告
     */
    public abstract void loadBannerAd(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeAdListener baseAdBean);


    /**
     * 作用: 加载列表原生广告
     */
    public abstract void loadNativeAd(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeAdListener nativeAdListener);


    /**
     * 作用: 加载激励视频广告
     */
    public abstract void loadRewardVideo(Context context, BBAdSLot BBAdSLot, AdInfoBean baseAdBeans, BBAdNative.RewardVideoAdListener rewardVideoAdListener);

    /**
     * 作用: 加载列表视频广告
     */
    public abstract void loadNativeVideo(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeVideoAdListner nativeVideoAdListner);

    public abstract void onDestory();

    /**
     * Message codes that an ADHandler hands to handleADMessage. Each value from 0 to 9 is
     * distinct, so a subclass can switch on msg.what.
     */
    protected static final int MSG_INIT_AD = 0;
    protected static final int MSG_VIDEO_START = 1;
    protected static final int MSG_LOAD_IMAGE = 2;
    protected static final int MSG_LODD_AD_ERROR = 3;
    protected static final int MSG_LODD_AD_COMPLETE = 4;
    protected static final int MSG_LODD_SPLASH = 5;
    protected static final int MSG_LODD_BANNER = 6;
    protected static final int MSG_LODD_REWARD_VIDEIO = 7;
    protected static final int MSG_LODD_NATIVE = 8;
    protected static final int MSG_LOAD_INSERTSCREEN = 9;


    /**
     * Non-static inner Handler, so each instance keeps its wrapper reachable. It passes every
     * message to that wrapper's handleADMessage on the thread of the Looper it was built with.
     */
    public class ADHandler extends Handler {

        public ADHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleADMessage(msg);
        }

    }

    /**
     * Does nothing by default, so messages are dropped unless a subclass overrides it.
     */
    protected void handleADMessage(Message msg) {
    }

    /**
     * No-op wrapper returned when no ad type matches. Every load method and onDestory return
     * without touching the listener, so nothing is reported back for it.
     */
    public static IBBPlugADWrapper NULLWrapper = new IBBPlugADWrapper() {

        @Override
        public void loadSplashAd(Context context, ViewGroup adContainer, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.SplashAdListener adListener) {

        }

        @Override
        public void loadInsertScreenAD(Context context, BBAdSLot BBAdSLot, AdInfoBean baseAdBean, BBAdNative.InsertScreenADListener adListener) {

        }

        @Override
        public void loadBannerAd(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeAdListener baseAdBean) {

        }

        @Override
        public void loadNativeAd(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeAdListener nativeAdListener) {

        }

        @Override
        public void loadRewardVideo(Context context, BBAdSLot BBAdSLot, AdInfoBean baseAdBeans, BBAdNative.RewardVideoAdListener rewardVideoAdListener) {

        }

        @Override
        public void loadNativeVideo(Context context, List<AdInfoBean> list, BBAdSLot BBAdSLot, BBAdNative.NativeVideoAdListner nativeVideoAdListner) {

        }

        @Override
        public void onDestory() {

        }
    };
}
