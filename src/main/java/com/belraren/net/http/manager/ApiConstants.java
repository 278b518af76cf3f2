/*
 * Maps a host type constant to a base address string: getHost returns HOST or REPORT_HOST and
 * falls back to an empty string.
 */
package com.belraren.net.http.manager;

public class ApiConstants {

    @HostType.HostTypeChecker
    public static String getHost(int hostType) {
        switch (hostType){
            case HostType.BELRAREN:
                return HOST;
            case HostType.MKYD_REPORT:
                return REPORT_HOST;
        }
        // Reached for any value other than BELRAREN or MKYD_REPORT. For example, TYPE_COUNT (3) is
        // outside the checker annotation's set and ends up here.
        return "";
    }

    public static final String HOST = "http://gate.example:1100";
    public static final String REPORT_HOST = "http://report.example:11111/";

    public static final String VersionName = "1.4.0";
}
