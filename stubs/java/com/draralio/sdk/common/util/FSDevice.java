// Stand-in for the draralio content SDK (not available here): device facts put into reports.
package com.draralio.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class FSDevice {

    public static class Client {
        /** The access key is given to the SDK at its start-up, which this app never shows; none is known here. */
        public static String getAccessKey() {
            return "";
        }
    }

    public static class Wifi {
        /** Android hides the MAC address from apps since 6.0, so none is given. */
        public static String getMacAddress(Context context) {
            return "";
        }
    }

    public static class Dev {
        @SuppressLint("HardwareIds")
        public static String getDeviceID(Context context) {
            if (context == null) {
                return "";
            }
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }

    public static class OS {
        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }
    }

    public static class ApplicationInfos {
        public static String getCurrentVersionName(Context context) {
            if (context == null) {
                return "";
            }
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class Network {

        public enum NetType {
            NONE(0), WIFI(1), MOBILE(2), OTHER(3);

            private final int id;

            NetType(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        public static class Operator {
            private final String id;

            Operator(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }

        @SuppressLint("MissingPermission")
        public static NetType getDetailType(Context context) {
            if (context == null) {
                return NetType.NONE;
            }
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    return NetType.NONE;
                }
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NetType.WIFI;
                }
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetType.MOBILE;
                }
                return NetType.OTHER;
            } catch (SecurityException e) {
                return NetType.NONE;
            }
        }

        /** Mobile operator code (MCC+MNC) of the SIM, or "" without one. */
        public static Operator getOperation(Context context) {
            String code = "";
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null && manager.getSimOperator() != null) {
                    code = manager.getSimOperator();
                }
            }
            return new Operator(code);
        }
    }
}
