// Stand-in for the draralio content SDK (not available here): short counts (12345 gives "1.2w").
package com.draralio.sdk.common.util;

import java.util.Locale;

public class YLMathUtil {

    public static String toRoundString(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }
}
