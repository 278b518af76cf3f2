/*
 * Receives native ad results for the task page banner. On error it hides the fragment's banner
 * container. On load it shows the container, sizes the banner to the first ad's render height when
 * positive, and hands the list to setupTaskBanner. Both callbacks do nothing once the container
 * view is null.
 */
package com.telvavex.module_task.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBNativeAd;

import java.util.List;

/**
 * 信息流监听
 */
class HomeTaskFragmentNativeAdListener implements BBAdNative.NativeAdListener {
    final HomeTaskFragment fragment;

    HomeTaskFragmentNativeAdListener(HomeTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int error, String s) {
        if (fragment.taskBannerContainer == null) {
            return;
        }
        fragment.taskBannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onNativeAdLoad(List<BBNativeAd> list) {
        if (fragment.taskBannerContainer == null) {
            return;
        }
        fragment.taskBannerContainer.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            // A render height of zero or less keeps the banner's current layout height; a positive
            // one replaces it, in pixels.
            if (list.get(0).getAdInfo().getRenderHeight() > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragment.taskBanner.getLayoutParams();
                lp.height = list.get(0).getAdInfo().getRenderHeight();
                fragment.taskBanner.setLayoutParams(lp);
            }
            fragment.setupTaskBanner(list);
        }
    }

}
