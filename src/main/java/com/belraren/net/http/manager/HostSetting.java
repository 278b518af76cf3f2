package com.belraren.net.http.manager;

/**
 * 本地联调开关：系统属性 app.host（如 http://127.0.0.1:18080）存在时，
 * 应用访问的各个主机都改指向它；未设置时地址保持代码中的原样。
 */
public class HostSetting {

    public static String apply(String url) {
        String host = System.getProperty("app.host");
        if (host == null || host.isEmpty() || url == null || !url.startsWith("http")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        String local = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return end < 0 ? local : local + url.substring(end);
    }
}
