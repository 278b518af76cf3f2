/*
 * Default BBAdManager: each createAdNative call builds a new LoadBBAdNativie for the given
 * context.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;

public class BBAdCenter implements BBAdManager {

    @Override
    public BBAdNative createAdNative(Context context) {
        return new LoadBBAdNativie(context);
    }
}
