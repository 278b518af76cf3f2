/*
 * Presents a platform android.webkit.WebResourceResponse, as produced by the cache interceptor, as
 * the SDK's WebResourceResponse that the SDK WebView client has to return. Each getter forwards to
 * the wrapped response when called.
 */
package com.belraren.common.web;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseAdapter extends WebResourceResponse {
    private android.webkit.WebResourceResponse response;

    public WebResourceResponseAdapter(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public static WebResourceResponseAdapter adapter(android.webkit.WebResourceResponse response) {
        // Null stays null rather than being wrapped, so a missing cached response still lets the
        // WebView fetch the resource itself.
        if (response == null) {
            return null;
        }
        return new WebResourceResponseAdapter(response);
    }

    @Override
    public String getMimeType() {
        return response.getMimeType();
    }

    @Override
    public InputStream getData() {
        return response.getData();
    }

    @Override
    public int getStatusCode() {
        return response.getStatusCode();
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return response.getResponseHeaders();
    }

    @Override
    public String getEncoding() {
        return response.getEncoding();
    }

    @Override
    public String getReasonPhrase() {
        return response.getReasonPhrase();
    }
}
