/*
 * Maps an ad placement and a channel string to the app id and placement id to load. getPid and
 * getAppId switch on the placement and hand the channel to a helper. Channels "2" and "3" get
 * fixed strings, while channel "4" reads an override from ADSPConfig and falls back to a fixed
 * string when none is stored.
 */
package com.dravitro.adlibrary.utils;

import android.text.TextUtils;

import com.dravitro.adlibrary.domain.ADPPlat;

public class ADPutil {

    public static String getPid(ADPPlat plat, String apiType) {
        String pid = "";
        // Switching on an enum or a String throws NullPointerException for null, so plat and
        // apiType must be non-null.
        switch (plat) {
            case SPLASH://闪屏
                pid = getSplashPid(apiType);
                break;
            case PLAY://插屏
                pid = getPlayPid(apiType);
                break;
            case DETAIL_BELOW://banner
                pid = getDetailBelowPid(apiType);
                break;
        }
        // A placement outside the three cases leaves pid as "".
        return pid;
    }

    public static String getAppId(ADPPlat plat, String apiType) {
        String appid = "";
        // Every placement shares one app id per channel, so this switch only filters out other
        // placements, which get "".
        switch (plat) {
            case SPLASH://闪屏
                appid = getAppIdForChannel(apiType);
                break;
            case PLAY://插屏
                appid = getAppIdForChannel(apiType);
                break;
            case DETAIL_BELOW://banner
                appid = getAppIdForChannel(apiType);
                break;
        }
        return appid;
    }

    private static String getAppIdForChannel(final String adChannel) {
        String adNotes;
        switch (adChannel) {
            case "2":// google广告
                adNotes = "ADMOB_APP_ID_PLACEHOLDER";
                break;
            case "3":
                adNotes = "CHANNEL3_APP_ID_PLACEHOLDER";
                break;
            case "4":// 广点通
                String app_id = ADSPConfig.getADConfigIntInfo("KEY_GDT_APP_ID");
                if (TextUtils.isEmpty(app_id)) {
                    app_id = "GDT_APP_ID_PLACEHOLDER";
                }
                adNotes = app_id;
                break;
            default:
                // Channel "1" and unknown channels get null here, unlike getSplashPid, which
                // returns "" for them.
                adNotes = null;
                break;
        }

        return adNotes;
    }

    public static String getSplashPid(final String adChannel) {
        String pid = "";
        switch (adChannel) {
            case "2":
                pid = "ADMOB_SPLASH_UNIT_ID_PLACEHOLDER";
                break;
            case "3":
                pid = "CHANNEL3_SPLASH_ID_PLACEHOLDER";
                break;
            case "4":
                // A non-empty stored value wins. A missing key reads back as "" from ADSPConfig,
                // which triggers the fallback.
                String splash_localid = ADSPConfig.getADConfigIntInfo("KEY_GDT_SPLASH_ID");
                if (TextUtils.isEmpty(splash_localid)) {
                    splash_localid = "GDT_SPLASH_ID_PLACEHOLDER";
                }
                pid = splash_localid;
                break;
            default:
                pid = "";
                break;
        }
        return pid;
    }

    private static String getPlayPid(final String adChannel) {
        String pid;
        switch (adChannel) {
            case "2":// google广告
                pid = "ADMOB_PLAY_UNIT_ID_PLACEHOLDER";
                break;
            case "3":
                pid = "CHANNEL3_PLAY_ID_PLACEHOLDER";
                break;
            case "4":// 广点通
                String play_localid = ADSPConfig.getADConfigIntInfo("KEY_GDT_PLAY_ID");
                if (TextUtils.isEmpty(play_localid)) {
                    play_localid = "GDT_PLAY_ID_PLACEHOLDER";
                }
                pid = play_localid;
                break;
            default:
                // Unlisted channels, including "1", yield null, so callers of getPid must handle
                // both null and "".
                pid = null;
                break;
        }
        return pid;
    }

    private static String getDetailBelowPid(final String adChannel) {
        String pid;
        switch (adChannel) {
            case "2":// google广告
                pid = "ADMOB_DETAIL_BELOW_UNIT_ID_PLACEHOLDER";
                break;
            case "3":
                pid = "CHANNEL3_DETAIL_BELOW_ID_PLACEHOLDER";
                break;
            case "4":// 广点通
                String detail_below_localid = ADSPConfig.getADConfigIntInfo("KEY_DETAIL_BELOW_ID");
                if (TextUtils.isEmpty(detail_below_localid)) {
                    detail_below_localid = "GDT_DETAIL_BELOW_ID_PLACEHOLDER";
                }
                pid = detail_below_localid;
                break;
            default:
                pid = null;
                break;
        }
        return pid;
    }

    /**
     * 签到激励视频广告 广告Id
     *
     * @param apiType
     * @return
     */
    public static String getSignVideoPid(final String apiType) {
        String pid = "";
        return pid;
    }
}
