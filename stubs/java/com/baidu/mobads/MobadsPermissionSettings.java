// Stand-in for Baidu Mobads SDK (not served here): privacy switches; the value is kept.
package com.baidu.mobads;

public class MobadsPermissionSettings {

    private static boolean readDeviceId;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }
}
