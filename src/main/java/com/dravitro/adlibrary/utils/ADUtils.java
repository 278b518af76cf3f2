package com.dravitro.adlibrary.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dravitro.adlibrary.request.AppExecutors;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 广告库的全局工具：持有 Application、线程池，并采集请求广告时带上的设备参数
 */
public class ADUtils {

    private static Application application;
    private static AppExecutors appExecutors;

    public static void init(Application app) {
        application = app;
        if (appExecutors == null) {
            appExecutors = new AppExecutors();
        }
    }

    public static Context getContext() {
        if (application == null) {
            throw new NullPointerException("BBAdSdk未初始化，请先调用BBAdSdk.init");
        }
        return application;
    }

    public static AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            appExecutors = new AppExecutors();
        }
        return appExecutors;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 没有读取权限（或系统不再开放）时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /**
     * 本机第一个非回环的 IPv4 地址
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("ADUtils", "getIpAddress_" + e);
        }
        return "";
    }

    /**
     * 持有本机 IP 的网卡的硬件地址，格式 aa:bb:cc:dd:ee:ff
     */
    public static String getMacAddressFromIp(Context context) {
        try {
            String ip = getIpAddress(context);
            if (ip.isEmpty()) {
                return "";
            }
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", mac[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("ADUtils", "getMacAddressFromIp_" + e);
            return "";
        }
    }

    /**
     * SSP 请求的 connection_type：WIFI / 2G / 3G / 4G / 5G / UNKNOWN
     */
    public static String getNetWorkTypeByXY(Context context) {
        switch (getNetworkGeneration(context)) {
            case 1:
                return "WIFI";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            case 5:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * CPC 请求的 nt：0 未知，1 WIFI，2 2G，3 3G，4 4G，5 5G
     */
    public static String getNetWorkTypeByCpcAd(Context context) {
        return String.valueOf(getNetworkGeneration(context));
    }

    private static int getNetworkGeneration(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 0;
        }
    }
}
