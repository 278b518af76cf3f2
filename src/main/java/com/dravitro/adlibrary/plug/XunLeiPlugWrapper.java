/*
 * Implements the IPlugADWrapper contract with no behaviour. Every load, show, click,
 * showRewardVideoAD and onDestory method does nothing. buildAD, showAD() and all four init methods
 * return null, and onSingleTapEvent reports false. One instance is created lazily through plug()
 * and kept in the inherited mPlugADWrapper field, so callers can hold this wrapper like any other
 * plug wrapper without triggering any ad work.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;

public class XunLeiPlugWrapper extends IPlugADWrapper{


    /**
     * Creates the wrapper only while mPlugADWrapper is null and returns the stored one afterwards.
     * Being synchronized, two threads making the first call together still produce a single
     * instance.
     */
    public static synchronized IPlugADWrapper plug () {
        if (null == mPlugADWrapper){
            mPlugADWrapper = new XunLeiPlugWrapper();
        }
        return mPlugADWrapper;
    }

    @Override
    public void loadAD() {
    }

    @Override
    public void loadBannerAD() {

    }

    @Override
    public void loadRewardVideoAD() {

    }

    @Override
    public void loadSplashAD() {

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
    public void showAD(ViewGroup container) {

    }

    @Override
    public void clickAD() {

    }

    @Override
    public boolean onSingleTapEvent(int globalX, int globalY, int type) {
        return false;
    }

    @Override
    public void onDestory() {

    }

    /**
     * Returns null rather than this, so a caller that chains on the result of an init method must
     * check for null first.
     */
    @Override
    public IPlugADWrapper initAD(Context context, String appId, IPlugADCallBack callBack) {
        return null;
    }

    @Override
    public IPlugADWrapper initBannerAD(Context context,ADPPlat platform, String placeId, ViewGroup container,ADPlugManager managerAdapter, IPlugADCallBack callBack) {
        return null;
    }

    @Override
    public IPlugADWrapper initSplashAD(Context context,  String placeId, ViewGroup container, ISplashADCallBack callBack) {
        return null;
    }

    @Override
    public IPlugADWrapper initVideoAD(Context context, String placeId, IPlugVideoADCallBack callBack) {
        return null;
    }

    @Override
    public void showRewardVideoAD(Activity activity) {

    }
}
