/*
 * Tells whether the app is being opened for the first time on the current calendar day by
 * comparing today's yyyy-MM-dd string with the last date stored through PreferencesUtil. The check
 * records today as it answers, so only the first call of a day returns true.
 */
package com.belraren.common.utils;

import android.util.Log;

import com.dravitro.adlibrary.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayFirstLoginUtils {
    //用户当日首次打开app
    public static final String TAG_DAY_FIRST_OPEN = "TAG_DAY_FIRST_OPEN";

    public static boolean isTodayFirstOpen() {
        // The fallback date lets a key that was never stored compare unequal to today on the first
        // run.
        String lastTime = PreferencesUtil.getString(TAG_DAY_FIRST_OPEN, "2020-01-01");
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (lastTime.equals(nowTime)) {
            Log.d("FirstTimeUtils", "不是当日首次登陆");
            return false;
        } else {
            Log.d("FirstTimeUtils", "当日首次登陆");
            // Today is recorded before returning, so a second call the same day returns false and
            // callers must keep the first result.
            recordTodayFirstOpen();
            return true;
        }
    }

    private static void recordTodayFirstOpen() {
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        PreferencesUtil.putString(TAG_DAY_FIRST_OPEN, nowTime);
    }
}
