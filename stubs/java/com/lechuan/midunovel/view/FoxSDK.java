// Stand-in for Tuia Fox ad SDK (not served here): SDK entry; keeps the application context the holders build views with.
package com.lechuan.midunovel.view;

import android.app.Application;
import android.content.Context;

public class FoxSDK {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
