/*
 * Keeps one application-wide Context for the library: init must run before getContext, which
 * throws until then and again after release.
 */
package com.dravitro.adlibrary.utils;

import android.content.Context;

public class ADAppUtils {

    private static Context appContext;

    public static void release() {
        appContext = null;
    }

    private ADAppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        if (context != null) {
            // Storing the application context rather than the argument keeps an Activity that is
            // passed in from being held.
            appContext = context.getApplicationContext();
        }
    }

    public static boolean isAreadyInit() {
        return appContext != null;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("SDK未进行初始化 you should init first");
        }
        return appContext;
    }

}
