/*
 * Configures an Activity's status bar, either laying content out beneath a transparent or dark bar
 * or handing a colored non-fullscreen style to StatusBarUtil. It can also insert a placeholder
 * view as tall as the status bar, or pad a view by that height, so content is not hidden under the
 * bar. That height comes from the system dimension resource, and most steps are gated by SDK
 * level.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class TransparentBarUtil {
    public static void setStatusBar(Activity activity, boolean fullscreen, boolean darkColor, int statusColor) {
        if (fullscreen) {//全屏
            // The status bar type reported by StatusBarUtil picks the style: 0 gets the dark
            // #333333 bar, any other value a transparent one.
            int songBarType = StatusBarUtil.getStatusBarType();
            if (Build.VERSION.SDK_INT >= 19) {
                if (songBarType == 0) {
                    applyStatusBarStyle(activity, false);
                } else {
                    applyStatusBarStyle(activity, true);
                }
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(false);
            }

            //配置状态栏文字色值
            if (darkColor) {
                StatusBarUtil.setStatusBarDarkMode(activity);
            }
        } else {
            // Outside fullscreen, both darkColor and statusColor are passed on to StatusBarUtil
            // unchanged.
            StatusBarUtil.setStatusBarMode(activity, darkColor, statusColor);
        }
    }

    public static View addStatusBar(Activity activity) {
        // 1080 is the value the overload reads as transparent, so this form gives a clear
        // placeholder bar.
        return addStatusBar(activity, 1080);
    }

    public static View addStatusBar(Activity activity, int statusBarColor) {
        View statusBar = null;
        if (Build.VERSION.SDK_INT >= 19) {
            //创建一个假的状态栏
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBar = new View(activity);
            // Because 1080 stands for transparent, a real color int equal to 1080 cannot be
            // requested through this method.
            statusBar.setBackgroundColor(statusBarColor == 1080 ? Color.parseColor("#00000000") : statusBarColor);
            // The placeholder is appended after the layout root, so getChildAt(0) below still
            // returns that root; a layout must already be set and its root must be a ViewGroup.
            contentView.addView(statusBar, lp);

            //设置根布局的参数
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
        // Below SDK 19 nothing is added and null is returned.
        return statusBar;
    }

    public static void addStatusBarPadding(View view) {
        // All four paddings are replaced, so any existing left, right or bottom padding is reset
        // to 0.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight() {
        return getSystemDimenPixelSize(Resources.getSystem(), "status_bar_height");
    }

    /**
     * 获取系统代码层内部真实的尺寸
     *
     * @param keyName dimen.xml中的key
     * @return int类型真实尺寸
     */
    private static int getSystemDimenPixelSize(Resources res, String keyName) {
        int resourceId = res.getIdentifier(keyName, "dimen", "android");
        if (resourceId > 0) {
            // getIdentifier yields 0 when the name is not found, in which case a height of 0
            // pixels is returned.
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设置状态栏风格
     */
    private static void applyStatusBarStyle(Activity activity, boolean full) {
        final Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (Build.VERSION.SDK_INT >= 21) {
            // These flags let the layout extend beneath the status bar with stable insets, so the
            // two styles differ only in bar color.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (full) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(Color.parseColor("#333333"));
            }
        } else {
            // On SDK 19 and 20 the translucent flag is used instead, and the full argument has no
            // effect there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Unlike the other members this is an instance method: on false sets FLAG_FULLSCREEN to hide
     * the status bar, on true clears it, and setAttributes applies the changed params.
     */
    public void toggleStatusBar(Activity activity, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (!on) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(params);
    }
}
