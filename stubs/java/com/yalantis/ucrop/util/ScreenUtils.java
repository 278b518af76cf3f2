// Replacement for uCrop's util.ScreenUtils (not served here): the screen width the app reads.
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {

    /** Width of the screen in pixels, from the context's display metrics. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
