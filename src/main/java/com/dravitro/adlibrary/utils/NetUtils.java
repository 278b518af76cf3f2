package com.dravitro.adlibrary.utils;

import com.belraren.net.http.manager.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 广告库的 HTTP 客户端（SSP/ADX 请求与曝光、点击上报）：GET，参数拼到查询串上，返回响应体；
 * 请求失败时返回空串
 */
public class NetUtils {

    private static final int TIMEOUT = 10 * 1000;

    public static String get(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            String fullUrl = HostSetting.apply(url) + buildQuery(url, params);
            connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("User-Agent", ADUtils.getUserAgent());
            int code = connection.getResponseCode();
            InputStream input = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (input == null) {
                return "";
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            input.close();
            return code >= 400 ? "" : output.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("NetUtils", "get " + url + " failed: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String buildQuery(String url, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sb.length() == 0 ? (url.contains("?") ? "&" : "?") : "&");
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            String value = entry.getValue();
            sb.append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }
}
