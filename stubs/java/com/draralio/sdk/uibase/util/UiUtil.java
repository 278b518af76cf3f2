// Stand-in for the draralio content SDK (not available here): size conversions.
package com.draralio.sdk.uibase.util;

import android.content.Context;

public class UiUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
