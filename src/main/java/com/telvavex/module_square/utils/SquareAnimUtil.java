package com.telvavex.module_square.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 动态详情页简介层的展开/收起动画：从底部滑入，向底部滑出
 */
public class SquareAnimUtil {

    private static final long DURATION = 300;

    /**
     * 展开简介：显示并从底部滑入
     */
    public static void showIntroduce(RelativeLayout view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slide(1f, 0f));
    }

    /**
     * 收起简介：向底部滑出并隐藏，已隐藏时不处理
     */
    public static void hideIntroduce(RelativeLayout view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.startAnimation(slide(0f, 1f));
        view.setVisibility(View.GONE);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
