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

    /** 七牛上传配置：设置存在时固定上传到它（SDK 默认上传主机经 apply 改指），否则为 SDK 默认配置。 */
    public static com.qiniu.android.storage.Configuration qiniu() {
        String up = apply("https://upload.qiniup.com");
        com.qiniu.android.storage.Configuration.Builder builder = new com.qiniu.android.storage.Configuration.Builder();
        if (!up.contains("upload.qiniup.com")) {
            builder.useHttps(up.startsWith("https")).zone(new com.qiniu.android.common.FixedZone(new String[]{up.substring(up.indexOf("://") + 3)}));
        }
        return builder.build();
    }
}
