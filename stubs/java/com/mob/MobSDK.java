// Stand-in for MobTech MobSDK (not served here): holds the application context the Mob stand-ins use.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The real SDK picks up the application context by itself (no init call appears in the app),
     * so without init the current Application is taken.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }
}
