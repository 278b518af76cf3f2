package com.belraren.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在透明状态栏下方垫一块着色View
 */
public class SystemBarTintManager {

    /**
     * 默认着色:半透明黑
     */
    private static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final ViewGroup decorView;
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (enabled && statusBarTintView == null) {
            statusBarTintView = new View(decorView.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, TransparentBarUtil.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
            decorView.addView(statusBarTintView);
        }
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
