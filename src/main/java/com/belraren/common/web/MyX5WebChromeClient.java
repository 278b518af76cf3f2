package com.belraren.common.web;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页进度、标题与视频全屏,回调给页面
 */
public class MyX5WebChromeClient extends WebChromeClient {

    private final IX5WebPageView pageView;
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public MyX5WebChromeClient(IX5WebPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        pageView.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        pageView.onReceivedTitle(view, title);
    }

    /**
     * 视频进入全屏:隐藏网页,横屏显示全屏容器
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        pageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        pageView.hindWebView();
        pageView.fullViewAddView(view);
        pageView.showVideoFullView();
    }

    /**
     * 视频退出全屏:移除全屏容器内容,恢复竖屏和网页
     */
    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        pageView.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pageView.hindVideoFullView();
        ViewGroup fullView = pageView.getVideoFullView();
        if (fullView != null) {
            fullView.removeView(customView);
        }
        customView = null;
        pageView.showWebView();
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        View view = pageView.getVideoLoadingProgressView();
        return view != null ? view : super.getVideoLoadingProgressView();
    }
}
