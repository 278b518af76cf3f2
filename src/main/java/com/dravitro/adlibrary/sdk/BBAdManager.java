/*
 * Factory contract that produces a BBAdNative loader bound to a Context.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Context;

public interface BBAdManager {
    BBAdNative createAdNative(Context context);
}
