package com.belraren.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarUtil {

    /**
     * 系统不支持深色状态栏文字
     */
    public static final int TYPE_NONE = 0;
    /**
     * Android 6.0及以上原生支持深色状态栏文字
     */
    public static final int TYPE_ANDROID_M = 3;

    /**
     * @return 0 不支持设置深色文字,3 Android 6.0+ 原生方式
     */
    public static int getStatusBarType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TYPE_ANDROID_M : TYPE_NONE;
    }

    /**
     * 状态栏文字设为深色
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setDarkText(activity.getWindow(), true);
    }

    /**
     * @param dark        文字是否深色
     * @param statusColor 状态栏颜色资源id
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusColor));
        }
        setDarkText(window, dark);
    }

    private static void setDarkText(Window window, boolean dark) {
        if (getStatusBarType() != TYPE_ANDROID_M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
