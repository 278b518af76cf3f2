package com.belraren.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.net.http.utils.DESUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** An H5 page opened in WebViewActivity calls mkyd://jump DESdecode; the page's callback gets the decrypted JSON, and a page of another origin gets none. */
    @Before
    public void binds() {
        Server.serviceBinds();
    }

    @Test
    public void desDecodeCallFromPageAnswersThroughCallback() {
        AppHost.toMain();
        ARouter.getInstance().build("/module_common/activity/web")
                .withString("mUrl", "http://127.0.0.1:" + AppHost.backend().port() + "/activity/invite")
                .withString("title", "邀新有礼").navigation();
        assertTrue(AppHost.runUntil(() -> Server.on(WebViewActivity.class) && Server.shows("邀新有礼"), 10000));
        android.webkit.WebView page = systemWebView(AppHost.current().getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(page);

        String secret = DESUtil.getInstance().desEncode("{\"coin\":88,\"title\":\"阅读红包\"}");
        String scheme = "{\"SchemeName\":\"DESdecode\",\"responseData\":\"" + secret + "\",\"callbackName\":\"onDecoded\"}";
        boolean handled = shadow.getWebViewClient().shouldOverrideUrlLoading(page, "mkyd://jump?appScheme=" + Uri.encode(scheme));
        AppHost.idleFor(200);

        assertTrue(handled);
        assertEquals("javascript:onDecoded('{\"coin\":88,\"title\":\"阅读红包\"}')", shadow.getLastEvaluatedJavascript());
        // A page of another origin that makes the same call gets nothing decoded.
        page.loadUrl("http://other.example/page");
        String foreign = scheme.replace("onDecoded", "onForeign");
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "mkyd://jump?appScheme=" + Uri.encode(foreign)));
        AppHost.idleFor(200);
        assertFalse(String.valueOf(shadow.getLastEvaluatedJavascript()).contains("onForeign"));
    }

    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
