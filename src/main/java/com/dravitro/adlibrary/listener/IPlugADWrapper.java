/*
 * Base for wrappers that build, show and handle taps on a single ad view. It is configured
 * fluently with style and padding, and its abstract init methods receive the Context, ad id,
 * optional container and callback. Every instance creates an ADHandler on the main Looper that
 * routes messages to handleADMessage, so work posted to it runs on the UI thread. Built views go
 * into a bounded list through addADView. isSingleTapEvent lets onSingleTapEvent implementations
 * map raw tap coordinates onto a view.
 */
package com.dravitro.adlibrary.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.adlibrary.widget.ADLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 特化的广告
 */
public abstract class IPlugADWrapper {


    public ViewGroup mBannerContainer;
    public ViewGroup mSplashADContainer;
    /**
     * Only the top value passed to padding() is kept here; it starts at 0.
     */
    protected int mPaddingTop = 0;

    public static IPlugADWrapper mPlugADWrapper;
    public Context mContext;
    public ISplashADCallBack mSplashCallBack;
    protected IPlugVideoADCallBack mVideoCallBack;
    public IPlugADCallBack mCallBack;
    public String mADpId;
    protected ADPPlat mADPPlat;
    public ADLayout mADView;

    protected static final int AD_TIME_OUT = 2000;
    /**
     * 缓存广告view个数
     */
    protected final int MAX_COUNT = 5;

    /**
     * Oldest-first cache of built ad views. addADView keeps it at most MAX_COUNT (5) long by
     * dropping index 0 first.
     */
    protected List<View> mADViewList = new ArrayList<>();
    protected RelativeLayout mADContentView;
    protected TextView mADDescTv;
    protected TextView mADTitleTv;
    public ImageView mADImageIv;
    /**
     * Bound to the main Looper at construction, so messages sent from any thread reach
     * handleADMessage on the UI thread.
     */
    public ADHandler mHandler = new ADHandler(Looper.getMainLooper());

    /**
     * Stores the platform style and returns this so calls can chain.
     */
    public IPlugADWrapper style(ADPPlat ADPPlat) {
        this.mADPPlat = ADPPlat;
        return this;
    }


    /**
     * Only top is stored; left, right and bottom are ignored. Returns this for chaining, except in
     * NULLWrapper, which returns null.
     */
    public IPlugADWrapper padding(int left, int top, int right, int bottom) {
        this.mPaddingTop = top;
        return this;
    }

    /**
     * 初始化广告
     */
    public abstract IPlugADWrapper initAD(Context context, String adpId, IPlugADCallBack callBack);

    public abstract IPlugADWrapper initBannerAD(Context context, ADPPlat plat, String adpId, ViewGroup container, ADPlugManager adPlugManager, IPlugADCallBack callBack);

    public abstract IPlugADWrapper initSplashAD(Context context, String adpId, ViewGroup container, ISplashADCallBack callBack);

    public abstract IPlugADWrapper initVideoAD(Context context, String adpId, IPlugVideoADCallBack callBack);


    public abstract void loadSplashAD();

    public abstract boolean onSingleTapEvent(int x, int y, int paddingTop);


    public abstract void loadRewardVideoAD();

    public abstract void showRewardVideoAD(Activity activity);

    /**
     * Message codes delivered to handleADMessage; subclasses switch on msg.what.
     */
    protected static final int MSG_INIT_AD = 0;
    protected static final int MSG_VIDEO_START = 1;
    protected static final int MSG_LOAD_IMAGE = 2;
    protected static final int MSG_LODD_AD_ERROR = 3;
    protected static final int MSG_LODD_AD_COMPLETE = 4;

    public abstract View buildAD();

    public abstract View showAD();

    public abstract void clickAD();

    public abstract void loadAD();

    public abstract void loadBannerAD();

    public abstract void onDestory();

    public abstract void showAD(ViewGroup container);


    /**
     * Non-static, so each handler is tied to its wrapper and passes every message to that
     * wrapper's handleADMessage.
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
     * Drops all messages unless a subclass overrides it.
     */
    protected void handleADMessage(Message msg) {
    }

    /**
     * Hit test of a tap against the view's bounds in its parent's coordinates (getX/getY), edges
     * included, with the top shifted down by paddingTop. Example: a view at x=10, y=20, 100 wide
     * and 50 high, with paddingTop 30, gives the box 10..110 by 50..100. A tap at (60, 70) is then
     * true and one at (60, 40) is false.
     */
    protected boolean isSingleTapEvent(View view, int x, int y, int paddingTop) {
        float left = view.getX();
        float top = view.getY() + paddingTop;
        float right = left + view.getWidth();
        float bottom = top + view.getHeight();
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * No-op fallback: loads and clicks do nothing and onSingleTapEvent returns false. The init
     * methods, padding, buildAD and showAD return null instead of this, so calls cannot be chained
     * on it.
     */
    public static IPlugADWrapper NULLWrapper = new IPlugADWrapper() {

        @Override
        public IPlugADWrapper initAD(Context context, String adpId, IPlugADCallBack callBack) {
            return null;
        }

        @Override
        public IPlugADWrapper initBannerAD(Context context, ADPPlat plat, String adpId, ViewGroup container, ADPlugManager adPlugManager, IPlugADCallBack callBack) {
            return null;
        }

        @Override
        public IPlugADWrapper initSplashAD(Context context, String adpId, ViewGroup container, ISplashADCallBack callBack) {
            return null;
        }

        @Override
        public IPlugADWrapper initVideoAD(Context context, String adpId, IPlugVideoADCallBack callBack) {
            return null;
        }

        @Override
        public IPlugADWrapper padding(int left, int top, int right, int bottom) {
            return null;
        }

        @Override
        public void loadSplashAD() {

        }

        @Override
        public boolean onSingleTapEvent(int x, int y, int paddingTop) {
            return false;
        }

        @Override
        public void loadRewardVideoAD() {

        }

        @Override
        public void showRewardVideoAD(Activity activity) {

        }

        @Override
        public View buildAD() {
            return null;
        }

        @Override
        public View showAD() {
            return null;
        }

        @Override
        public void clickAD() {

        }

        @Override
        public void loadAD() {

        }

        @Override
        public void loadBannerAD() {

        }

        @Override
        public void onDestory() {

        }

        @Override
        public void showAD(ViewGroup container) {

        }
    };

    /**
     * Appends a view, first evicting the oldest when the list already holds MAX_COUNT. With 5
     * views, adding a sixth removes index 0, so the size stays 5.
     */
    protected void addADView(View view) {
        if (mADViewList.size() >= MAX_COUNT) {
            removeADView();
        }
        mADViewList.add(view);
    }


    /**
     * Removes and returns the oldest cached view, or null when the list is empty.
     */
    protected View removeADView() {
        if (mADViewList.size() > 0) {
            return mADViewList.remove(0);
        }
        return null;
    }

    /**
     * Hook that does nothing here; subclasses may override it.
     */
    protected void buildStyle() {
    }
}
