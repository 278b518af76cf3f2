/*
 * A Lottie view that restarts its animation on every visibility change of itself or an ancestor,
 * and that always reports itself as shown.
 */
package com.telvavex.module_task.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * @Description:自定义lottie动画，可见性变化时重新播放
 */
public class CusLottieAnimationView extends LottieAnimationView {
    public CusLottieAnimationView(Context context) {
        super(context);
    }

    public CusLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returns true whatever the real visibility of this view or its parents is.
     */
    @Override
    public boolean isShown() {
        return true;
    }
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs on every change, including a change to INVISIBLE or GONE; any exception from
        // playing is printed and dropped.
        try {
            playAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
