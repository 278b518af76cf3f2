// Stand-in for the draralio content SDK (not available here): Base64 step of the report encoding.
package com.draralio.sdk.common.util;

import android.util.Base64;

public class AESUtil {

    public static String base64Encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
