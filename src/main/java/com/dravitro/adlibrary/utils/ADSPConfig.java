/*
 * Reads and writes ad rule values in the private SharedPreferences file "ad_rule_info", using
 * ADUtils.getContext() on each call.
 */
package com.dravitro.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 广告配置信息
 */
public class ADSPConfig {
    public static final String AD_CONFIG_INFO = "ad_rule_info";//保存广告规则


    public static int getADConfigIntInfo(String key, int value) {
        SharedPreferences sp = ADUtils.getContext().getSharedPreferences(AD_CONFIG_INFO, Context.MODE_PRIVATE);
        return sp.getInt(key, value);
    }

    /**
     * Despite its name this returns a String, with "" when the key is absent.
     */
    public static String getADConfigIntInfo(String key) {
        SharedPreferences sp = ADUtils.getContext().getSharedPreferences(AD_CONFIG_INFO, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveADfigInfo(String key, String value) {
        SharedPreferences sp = ADUtils.getContext().getSharedPreferences(AD_CONFIG_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // A null or empty key skips the put, but apply still runs with nothing to write. apply
        // updates memory at once and writes to disk asynchronously.
        if (!TextUtils.isEmpty(key))
            edit.putString(key, value);
        edit.apply();
    }
}
