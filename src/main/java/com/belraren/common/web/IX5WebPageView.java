/*
 * Callback contract between MyX5WebViewClient and the screen hosting the SDK WebView. The client
 * turns scheme links into SchemeBean calls here, forwards page-finished events and defers unknown
 * urls to isOpenThirdApp; the other methods cover video full-screen, progress, titles, file
 * choosing and orientation.
 */
package com.belraren.common.web;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.belraren.net.http.response.entity.SchemeBean;
import com.tencent.smtt.sdk.WebView;

public interface IX5WebPageView {
    void showVideoFullView();

    void hindVideoFullView();

    void showWebView();

    void hindWebView();

    FrameLayout getVideoFullView();

    void startProgress(int newProgress);

    void applyPushMsgAuth(SchemeBean schemeBean);

    void callupAppCamera(SchemeBean schemeBean);

    void isOpenPushMsgAuth(SchemeBean schemeBean);

    void onDESdecode(SchemeBean schemeBean);

    void setCalendarReminder(SchemeBean schemeBean);

    void onAppSignH5(SchemeBean schemeBean);

    void onPageFinished(WebView webView, String url);

    void startFileChooserForResult(Intent s, int j);

    void fullViewAddView(View vv);

    View getVideoLoadingProgressView();

    void setRequestedOrientation(int requestedOrientationlll);

    void onReceivedTitle(WebView view, String title);

    void actionKey(int keyCode);

    /**
     * Its result is returned straight from shouldOverrideUrlLoading, so true stops the WebView
     * from loading the url.
     */
    boolean isOpenThirdApp(String url);

    boolean openWebviewUrl(String mUrl, String mTitle);
}
