// Stand-in for the draralio content SDK (not available here): addresses of the content service, on the app's main
// host (ApiConstants.HOST through HostSetting.apply, so a test setting can point it at the server stand-in).
package com.draralio.sdk.data.net;

import com.belraren.net.http.manager.ApiConstants;
import com.belraren.net.http.manager.HostSetting;

public class Urls {

    public static String getCommonUrl(Path path) {
        return host() + path.getPath();
    }

    public static String getStaticUrl(Path path) {
        return host() + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return host() + path.getPath();
    }

    private static String host() {
        String host = HostSetting.apply(ApiConstants.HOST);
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }
}
