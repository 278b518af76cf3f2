// Stand-in for the draralio content SDK (not available here): the application context the SDK works with, and the id
// of this run of the app (loadID of reports).
package com.draralio.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.UUID;

public class BaseApp {
    private static volatile Context context;
    private static final String LOAD_ID = UUID.randomUUID().toString().replace("-", "");

    /** Called by the SDK's screens as they attach, so the context is known from the first screen on. */
    public static void attach(Context any) {
        if (context == null && any != null) {
            context = any.getApplicationContext() != null ? any.getApplicationContext() : any;
        }
    }

    @SuppressLint("PrivateApi")
    public static Context get() {
        if (context == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application instanceof Context) {
                    context = (Context) application;
                }
            } catch (Exception ignored) {
                // no application yet
            }
        }
        return context;
    }

    public static String getLoadID() {
        return LOAD_ID;
    }
}
