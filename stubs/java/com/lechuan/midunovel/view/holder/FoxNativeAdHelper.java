// Stand-in for Tuia Fox ad SDK (not served here): hands out the splash and feed holders.
package com.lechuan.midunovel.view.holder;

public class FoxNativeAdHelper {

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }

    public static FoxTempletInfoFeedHolder getFoxTempletInfoFeedHolder() {
        return new FoxTempletInfoFeedHolder();
    }
}
