package com.dravitro.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告库的本地配置，存在独立的 SharedPreferences 文件里；需先调用 ADUtils.init
 */
public class PreferencesUtil {

    private static final String SP_NAME = "bb_ad_config";

    private static SharedPreferences sp() {
        return ADUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
