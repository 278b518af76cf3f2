// Stand-in for the draralio content SDK (not available here): screen size.
package com.draralio.sdk.common.util;

import android.content.Context;

public class FSScreen {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
