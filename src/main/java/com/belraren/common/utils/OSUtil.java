package com.belraren.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * 设备标识与系统设置页跳转。
 * 返回码:10001 通知设置,10003 定位权限/GPS设置(MainActivity.onActivityResult据此处理)。
 */
public class OSUtil {

    public static final int REQUEST_NOTIFY = 10001;
    public static final int REQUEST_LOCATION = 10003;

    private static final String SP_DEVICE_ID = "sp_device_id";

    /**
     * 设备id:ANDROID_ID,取不到时生成一个UUID并持久保存
     */
    public static String getDeviceId(Application application) {
        String deviceId = SPUtils.getInstance().getString(SP_DEVICE_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        SPUtils.getInstance().put(SP_DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * 打开本应用通知设置页
     */
    public static void requestNotify(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, REQUEST_NOTIFY);
    }

    /**
     * 打开本应用详情页开启定位权限
     */
    public static void requestLocationPermiss(FragmentActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_LOCATION);
    }

    /**
     * 打开系统定位服务(GPS)设置页
     */
    public static void requestGps(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_LOCATION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
