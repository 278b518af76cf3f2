// Stand-in for SensorsData util.DateFormatUtils (not in the served SensorsAnalyticsSDK jar): date
// formatting and elapsed seconds.
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static final String YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_SSS, Locale.CHINA).format(date);
    }

    /**
     * Whole seconds from startMillis to now.
     */
    public static long dateDiffer(long startMillis) {
        return (System.currentTimeMillis() - startMillis) / 1000;
    }
}
