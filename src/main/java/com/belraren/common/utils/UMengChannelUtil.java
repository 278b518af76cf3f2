/*
 * Resolves the distribution channel name and caches it in default SharedPreferences. getChannel
 * returns a saved value first, otherwise reads the channel from the file name of a marker entry
 * inside the installed APK, and falls back to a default. Whatever it finds is saved, so later
 * calls skip the APK scan.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UMengChannelUtil {

    /**
     * Returned and saved when the APK holds no channel entry.
     */
    private static final String DEFAULT_CHANNEL = "pm0000";

    public static String getChannel(Context context) {
        return getChannel(context, DEFAULT_CHANNEL);
    }

    public static String getChannel(Context context, String defaultChannel) {

        String savedChannel = getSavedChannel(context);
        if (!TextUtils.isEmpty(savedChannel)) {
            return savedChannel;
        }

        String channel = readChannelFromApk(context, "channel_key");
        if (!TextUtils.isEmpty(channel)) {
            saveChannel(context, channel);
            return channel;
        }

        // The default is stored too, so after one miss later calls return it without reading the
        // APK again.
        saveChannel(context, defaultChannel);
        return defaultChannel;
    }

    private static String readChannelFromApk(Context context, String key) {
        String channelInfo = "";
        String resultString = "";
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            // sourceDir is the path of the installed base APK, opened here as a zip archive.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement())
                        .getName();
                // Only the first entry under this folder counts: META-INF/ch/abc yields abc below,
                // while a match on the bare folder entry leaves nothing after the last slash and
                // yields an empty name.
                if (entryName.startsWith("META-INF/ch/")) {
                    resultString = entryName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        try {
            int index = resultString.lastIndexOf("/");
            if (index != -1) {
                channelInfo = resultString.substring(index + 1);
            }
        } catch (Exception e) {
        }
        return channelInfo;
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putString("channel_key", channel);
        // commit writes synchronously, so the value is persisted before getChannel returns.
        sharedPreferences.commit();
    }

    private static String getSavedChannel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved channel is used only when the app's own version code can be read; otherwise an
        // empty value makes getChannel scan the APK again.
        if (getAppVersionCode(context) != -1) {
            return sharedPreferences.getString("channel_key", "");
        } else {
            return "";
        }
    }

    /**
     * 获取当前应用的版本号。
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = -1;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 marks a failed lookup, which getSavedChannel tests for.
            return versionCode;
        }
    }
}
