/*
 * Holds one static BBAdCenter created when the class loads. Both getInstance overloads and
 * getAdManager return that same instance, so no call creates another manager.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;

public class BBAdManagerFactory {

    private static final BBAdManager sAdManager = new BBAdCenter();

    private BBAdManagerFactory(){

    }

    public static BBAdManager getInstance(final Context context) {
        return getInstance(context, false);
    }

    public static BBAdManager getInstance(final Context context, boolean forceRefresh) {
        return sAdManager;
    }

    static BBAdManager getAdManager() {
        return sAdManager;
    }
}
