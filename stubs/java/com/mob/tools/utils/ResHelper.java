// Stand-in for MobTech tools ResHelper (not served here): dp to px conversion.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
