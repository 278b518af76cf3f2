/*
 * Single process-wide entry point that chooses an ad wrapper by type and relays ad events to one
 * outer callback. plug() creates the instance lazily under a lock and exposes it only as
 * IPlugADManager. Each callback method forwards to adCallBack when it is non-null and otherwise
 * does nothing. The video and splash methods also cast it, so the stored callback must implement
 * the matching interface. plugADWrapper keeps at most one instance of each wrapper class and
 * reuses it across calls.
 */
package com.dravitro.adlibrary.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IBBPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADManager;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.plug.BBGDTPlugWrapper;
import com.dravitro.adlibrary.plug.BBPlugWrapper;
import com.dravitro.adlibrary.plug.BBTTPlugWrapper;
import com.dravitro.adlibrary.sdk.BBAdSLot;

public class ADPlugManager implements IPlugADCallBack, IPlugADManager, IPlugVideoADCallBack, ISplashADCallBack {

    /**
     * Each wrapper is created in plugADWrapper and then reused; it stays null until its ad type is
     * first requested.
     */
    private BBPlugWrapper defaultPlugWrapper;
    private BBTTPlugWrapper ttPlugWrapper;
    private BBGDTPlugWrapper gdtPlugWrapper;
    /**
     * Outer listener that every callback forwards to; each forward is skipped while it is null.
     */
    private IPlugADCallBack adCallBack;
    private static IPlugADManager instance;

    /**
     * synchronized, so two threads calling at once cannot create two instances; later calls return
     * the same object.
     */
    public static synchronized IPlugADManager plug() {
        if (instance == null) {
            instance = new ADPlugManager();
        }
        return instance;
    }


    /**
     * -----------------------IPlugADCallBack----------------------
     */
    @Override
    public void onADComplete() {
        if (adCallBack != null) {
            adCallBack.onADComplete();
        }
    }

    @Override
    public void onADError(int errorCode, String message) {
        if (adCallBack != null) {
            adCallBack.onADError(errorCode, message);
        }
    }

    @Override
    public void onADNoData() {
        if (adCallBack != null) {
            adCallBack.onADNoData();
        }
    }

    @Override
    public void onADShow(ADResult adResult) {
        if (adCallBack != null) {
            adCallBack.onADShow(adResult);
        }
    }

    @Override
    public void onADClick(ADResult adResult) {
        if (adCallBack != null) {
            adCallBack.onADClick(adResult);
        }
    }

    @Override
    public void onADEvent(ADAction adAction, Object... args) {
        if (adCallBack != null) {
            adCallBack.onADEvent(adAction, args);
        }
    }


    /**
     * -----------------------IPlugVideoADCallBack----------------------
     */
    @Override
    public void onVideoLoad() {
        // The cast requires adCallBack to implement IPlugVideoADCallBack, or a ClassCastException
        // is thrown; the same holds for the other two video methods.
        if (adCallBack != null) {
            ((IPlugVideoADCallBack) adCallBack).onVideoLoad();
        }
    }

    @Override
    public void onVideoClose() {
        if (adCallBack != null) {
            ((IPlugVideoADCallBack) adCallBack).onVideoClose();
        }
    }

    @Override
    public void onVideoReward(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (adCallBack != null) {
            ((IPlugVideoADCallBack) adCallBack).onVideoReward(rewardVerify, rewardAmount, rewardName);
        }
    }


    /**
     * 根据广告类型获取包装类
     */
    protected synchronized IBBPlugADWrapper plugADWrapper(String adType) {
        // Defaults to NULLWrapper, so an unknown type yields a no-op wrapper rather than null.
        // adType must not be null, since a switch on a null String throws NullPointerException.
        // The method is synchronized, so lazy creation cannot make two wrappers of one kind.
        // Example: "CSJ" returns the same BBTTPlugWrapper on every call, while "DJS" and "SDK"
        // both return the one shared BBPlugWrapper.
        IBBPlugADWrapper ADWrapper = IBBPlugADWrapper.NULLWrapper;
        switch (adType) {
            case "GDT":
                if (gdtPlugWrapper == null) {
                    gdtPlugWrapper = new BBGDTPlugWrapper();
                }
                ADWrapper = gdtPlugWrapper;
                break;
            case "CSJ":
                if (ttPlugWrapper == null) {
                    ttPlugWrapper = new BBTTPlugWrapper();
                }
                ADWrapper = ttPlugWrapper;
                break;

            case "DJS":
            case "APP_RECOMMEND":
            case "DEFAULT_VIDEO":
            case "DEFAULT_IMG":
            case "SDK":
                if (defaultPlugWrapper == null) {
                    defaultPlugWrapper = new BBPlugWrapper();
                }
                ADWrapper = defaultPlugWrapper;
                break;
        }
        return ADWrapper;
    }


    @Override
    public void onSplashADNext() {
        // Needs adCallBack to be an ISplashADCallBack, as do the tick and present methods, or the
        // cast throws.
        if (adCallBack != null) {
            ((ISplashADCallBack) adCallBack).onSplashADNext();
        }
    }

    @Override
    public void onSplashADTick(long millisUntilFinished) {
        if (adCallBack != null) {
            ((ISplashADCallBack) adCallBack).onSplashADTick(millisUntilFinished);
        }
    }

    @Override
    public void onSplashADPresent() {
        if (adCallBack != null) {
            ((ISplashADCallBack) adCallBack).onSplashADPresent();
        }
    }


    @Override
    public IPlugADManager loadBannerAD(Context context, BBAdSLot BBAdslot, ViewGroup bannerContainer, IPlugADCallBack callBack) {


        return this;
    }




    @Override
    public IPlugADManager loadSplashAD(Context context, BBAdSLot BBAdSLot, ViewGroup splashContainer, ISplashADCallBack callBack) {
        return this;
    }

    @Override
    public IPlugADManager loadVideoAD(Context context, BBAdSLot BBAdSLot, IPlugVideoADCallBack callBack) {
        return this;
    }
}
