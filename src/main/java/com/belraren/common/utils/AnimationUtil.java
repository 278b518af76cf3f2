package com.belraren.common.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 顶部提示条的滑入/滑出动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 从顶部(自身高度之上)滑入到原位
     */
    public static Animation showFromTop(Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * 从原位向上滑出
     */
    public static Animation hideToTop(Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }
}
