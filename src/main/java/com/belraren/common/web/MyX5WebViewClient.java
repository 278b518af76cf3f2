/*
 * Handles navigation and resource loading for the SDK WebView behind an IX5WebPageView. Every
 * resource request is first offered to the shared cache interceptor, and adapters convert between
 * the SDK and platform request and response types. Link loads pass through
 * shouldOverrideUrlLoading. There, scheme links from the app's own pages are parsed into a
 * SchemeBean and dispatched to the page view, a popup dialog, ARouter or SchemeUtils. Share links
 * go to ShareManage, and anything else is left to the page view's isOpenThirdApp. The page view
 * passed in must also be a WebViewActivity.
 */
package com.belraren.common.web;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.belraren.common.dialog.WebViewAdDialog;
import com.belraren.common.mob.share.ShareManage;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.ApiService;
import com.belraren.net.http.manager.HostSetting;
import com.belraren.net.http.response.entity.SchemeBean;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 自定义 WebViewClient
 */
public class MyX5WebViewClient extends WebViewClient {
    /**
     * Receives scheme actions and page events; it is the same object as activity.
     */
    private IX5WebPageView pageView;
    private WebViewActivity activity;
    private WebViewVideoAdListener videoAdListener;
    private WebviewAdPopListener popListener;
    /**
     * Last popup opened by showAppPopup; closeAppPopup dismisses only this one, and does nothing
     * if none has been shown.
     */
    private WebViewAdDialog adDialog;

    MyX5WebViewClient(IX5WebPageView pageView, WebViewVideoAdListener videoAdListener, WebviewAdPopListener listener) {
        this.pageView = pageView;
        this.videoAdListener = videoAdListener;
        this.popListener = listener;
        // The cast throws ClassCastException unless the page view is a WebViewActivity, which the
        // dialog, sharing and SchemeUtils use as their host.
        this.activity = (WebViewActivity) pageView;
    }


    /**
     * 可以拦截所有的url请求(无论这个url是页面上，还是程序内)
     * 根据url进行相应的数据判断，修改，来执行相应的效果
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // The interceptor returns a platform response or null; the adapter keeps null, which lets
        // the WebView load the url itself.
        return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The SDK request is wrapped so the interceptor can read it as a platform
        // WebResourceRequest.
        return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceRequestAdapter.adapter(request)));
    }

    /**
     * 只有在url为H5页面中的URL,才会执行该方法,
     * WebView打开网页的方式一般有两种，一种是直接通过 loadUrl 加载URL 的方式进行连接的跳转，
     * 另外一种是在H5页面中通过<a>标签来进行连接的跳转。
     * 而 onPageStarted 和 onPageFinished 只会在第一种方式中才会执行
     * 而 shouldOverrideUrlLoading 会在两种方式中都会执行
     * <p>
     * 返回true,表示H5的url地址,不打开原有H5页面，否则,表示打开原有H5页面
     *
     * @param url     包含了参数内容
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.i("WebView", "----url:" + url);

        // An empty url returns false, so the WebView handles it normally.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // This checks the host of the page currently shown, not of the link, so a scheme link on
        // any other site is consumed (true) and does nothing.
        if (url.contains("mkyd://") && !isAppPage(webView.getUrl())) { //其他来源的页面不能调起客户端
            return true;
        }

        if (url.contains("mkyd://jump?")) { //对客户端的跳转,对网页本身的跳转,则不处理
            // appScheme holds a URL-encoded JSON SchemeBean; if it is missing or empty, this
            // branch is skipped and the url falls through to isOpenThirdApp at the end.
            Map<String, String> paramMap = StringUtil.getParameters(url);
            if (!TextUtils.isEmpty(paramMap.get("appScheme"))) {
                String appScheme = Uri.decode(paramMap.get("appScheme"));
                SchemeBean schemeBean = new Gson().fromJson(appScheme, SchemeBean.class);
                // Dispatch is by scheme name; a bean that Gson parses as null matches no case and
                // goes to SchemeUtils.goScheme with the raw JSON.
                if (schemeBean != null && schemeBean.getSchemeName().equals("appSignH5")) {
                    pageView.onAppSignH5(schemeBean);
                } else if (schemeBean != null && schemeBean.getSchemeName().equals("DESdecode")) {
                    pageView.onDESdecode(schemeBean);
                } else if (schemeBean != null && schemeBean.getSchemeName().equals("setCalendarReminder")) {
                    pageView.setCalendarReminder(schemeBean);
                }else if(schemeBean != null && schemeBean.getSchemeName().equals("H5CallupAppCamera")){
                    pageView.callupAppCamera( schemeBean);
                } else if (schemeBean != null && schemeBean.getSchemeName().equals("returnBack")) {
                    // 4 is Android's KeyEvent.KEYCODE_BACK, so the page view acts as if Back were
                    // pressed.
                    pageView.actionKey(4);
                } else if (schemeBean != null && schemeBean.getSchemeName().equals("closeAppPopup")) {
                    if (adDialog != null) {
                        adDialog.dismiss();
                    }
                } else if (schemeBean != null && schemeBean.getSchemeName().equals("showAppPopup")) {
                    adDialog = new WebViewAdDialog(activity, schemeBean, popListener);
                    adDialog.show();
                }  else  if (schemeBean != null && schemeBean.getSchemeName().equals("applyPushMsgAuth")) {
                    pageView.applyPushMsgAuth(schemeBean);
                } else  if (schemeBean != null && schemeBean.getSchemeName().equals("isOpenPushMsgAuth")) {
                    pageView.isOpenPushMsgAuth(schemeBean);
                } else  if (schemeBean != null && schemeBean.getSchemeName().equals("feedback")) {
                    ARouter.getInstance().build("/module_mine/activity/feedBack").navigation();
                } else  if (schemeBean != null && schemeBean.getSchemeName().equals("webView")) {
                    // With this ext the link is consumed without opening anything.
                    if(!TextUtils.isEmpty(schemeBean.getExt())&&schemeBean.getExt().equals("LOGIN_NEEDED_BEFORE_JUMPTO_WEBVIEW")){//未登录-》登录-》H5界面
                        return true;
                    }
                    pageView.openWebviewUrl(schemeBean.getWebUrl(),schemeBean.getTitle());
                }else {
                    SchemeUtils.goScheme(activity, appScheme, videoAdListener);
                }
                // Every handled appScheme consumes the link, so the WebView never tries to load
                // the custom scheme.
                return true;
            }
        } else if (url.contains("mkyd://share?")) {
            // Everything after the share prefix is URL-decoded and handed to ShareManage as the
            // share data.
            String shareData = Uri.decode(url.replace("mkyd://share?", ""));
            ShareManage.goShare(activity, shareData, videoAdListener);
            return true;
        }
        // Any other url, and a jump link without appScheme, is decided by the page view.
        return pageView.isOpenThirdApp(url);
    }

    /**
     * The app's own pages: its hosts under app.example, or the host that the app.host setting points them at.
     */
    private boolean isAppPage(String pageUrl) {
        // A null page url, or one without a host, counts as not the app's own. The dot in endsWith
        // means m.app.example passes but otherapp.example does not.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && (host.equals("app.example") || host.endsWith(".app.example")
                || host.equals(Uri.parse(HostSetting.apply(ApiService.H5_HOST)).getHost()));
    }

    /**
     * 页面加载完成
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        // The page view is told before the base class runs.
        pageView.onPageFinished(webView, url);
        super.onPageFinished(webView, url);
    }

    /**
     * webView 页面加载出问题的时候
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Only code 404 replaces the page body with a fixed message through a javascript: url;
        // other codes keep the base handling.
        if (errorCode == 404) {
            webView.loadUrl(new StringBuilder("javascript:document.body.innerHTML=\"").append("Page NO FOUND！").append("\"").toString());
        }
    }

    /**
     * SSL 证书校验失败时取消加载
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }


    /**
     * 该方法用来处理当页面被放大或者缩小的时候
     */
    @Override
    public void onScaleChanged(WebView webView, float oldScreenX, float newScreenX) {
        super.onScaleChanged(webView, oldScreenX, newScreenX);
        // The initial scale is reset to old/new as a percentage only when the scale grows by more
        // than 7; for example, old 1 and new 9 give (1/9)*100 = 11.1, truncated to 11.
        if (newScreenX - oldScreenX > 7) {
            //调整尺寸
            webView.setInitialScale((int) ((oldScreenX / newScreenX) * 100));
        }

    }

}
