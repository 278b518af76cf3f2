// Stand-in for the draralio content SDK (not available here): the SDK's stored settings (SharedPreferences "yl_sdk").
package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    private static final Preference INSTANCE = new Preference();

    public static Preference instance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public void clearString(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private SharedPreferences prefs() {
        Context context = BaseApp.get();
        return context == null ? null : context.getSharedPreferences("yl_sdk", Context.MODE_PRIVATE);
    }
}
