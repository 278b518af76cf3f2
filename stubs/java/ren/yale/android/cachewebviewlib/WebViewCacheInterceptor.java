// Replacement for CacheWebView (not served here): keeps the static files of web pages (scripts,
// styles, images, fonts) in a disk cache and answers the WebView's requests for them from it.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WebViewCacheInterceptor {
    /** Extensions worth keeping; pages themselves and API calls always go to the network. */
    private static final Set<String> CACHED_EXTENSIONS = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf", "otf"));

    private final File cacheDir;
    private String referer;
    private String userAgent;

    WebViewCacheInterceptor(Builder builder) {
        cacheDir = new File(builder.context.getCacheDir(), "cache-webview");
    }

    /** Remembers the page being loaded, sent as Referer and User-Agent when fetching its files. */
    void loadUrl(String url, String userAgent) {
        this.referer = url;
        this.userAgent = userAgent;
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return intercept(request.getUrl().toString(), request.getRequestHeaders());
    }

    WebResourceResponse interceptRequest(String url) {
        return intercept(url, null);
    }

    /** null lets the WebView load the URL itself. */
    private WebResourceResponse intercept(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        if (!CACHED_EXTENSIONS.contains(extension)) {
            return null;
        }
        File file = new File(cacheDir, Integer.toHexString(url.hashCode()) + "." + extension);
        if (!file.exists() && !fetch(url, headers, file)) {
            return null;
        }
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime == null) {
                mime = "js".equals(extension) ? "application/javascript" : "application/octet-stream";
            }
            return new WebResourceResponse(mime, "UTF-8", new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    private boolean fetch(String url, Map<String, String> headers, File file) {
        File part = new File(cacheDir, file.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            cacheDir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (referer != null) {
                connection.setRequestProperty("Referer", referer);
            }
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return part.renameTo(file);
        } catch (Exception e) {
            return false;
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}
