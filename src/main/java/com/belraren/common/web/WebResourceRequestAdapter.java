/*
 * Presents an SDK WebResourceRequest as a platform android.webkit.WebResourceRequest, so the cache
 * interceptor, which takes the platform type, can read requests reaching the SDK WebView client.
 * Each getter forwards to the wrapped request at call time.
 */
package com.belraren.common.web;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Map;

public class WebResourceRequestAdapter implements WebResourceRequest {
    private com.tencent.smtt.export.external.interfaces.WebResourceRequest request;

    public WebResourceRequestAdapter(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        this.request = request;
    }

    /**
     * There is no null check: a null request is still wrapped and fails with NullPointerException
     * on its first getter call.
     */
    public static WebResourceRequestAdapter adapter(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        return new WebResourceRequestAdapter(request);
    }

    @Override
    public Uri getUrl() {
        return request.getUrl();
    }

    @Override
    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return request.isRedirect();
    }

    @Override
    public boolean hasGesture() {
        return request.hasGesture();
    }

    @Override
    public String getMethod() {
        return request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }
}
