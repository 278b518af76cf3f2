// Stand-in for the draralio content SDK (not available here): logging.
package com.draralio.sdk.common.util;

import android.util.Log;

public class FSLogcat {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
