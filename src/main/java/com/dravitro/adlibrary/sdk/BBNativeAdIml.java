/*
 * No-op BBNativeAd: getNativeView and getAdInfo return null, getInteractionType returns 0, and the
 * setters and registerViewForInteraction do nothing, so callers using it must handle a null view
 * and null ad info.
 */
package com.dravitro.adlibrary.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;

public class BBNativeAdIml implements BBNativeAd {
    @Override
    public View getNativeView() {
        return null;
    }

    @Override
    public AdInfoBean getAdInfo() {
        return null;
    }

    @Override
    public void setInteractionListener(AdInteractionListener adInteractionListener) {

    }

    @Override
    public void setDownloadListener(BBAppDownloadListener downloadListener) {

    }

    @Override
    public void setNotAllowSdkCountdown() {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, AdInteractionListener adInteractionListener) {

    }
}
