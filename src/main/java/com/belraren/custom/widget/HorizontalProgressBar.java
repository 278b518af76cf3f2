/*
 * A horizontal ProgressBar whose progress drawable is built in code from two rounded rectangles, a
 * background layer and a progress layer that scales from the left. setProgressWithAnim runs a 300
 * ms linear ValueAnimator from the current value to the target. The animator's listener keeps the
 * animating flag in step with the animation, and while that flag is set, outside calls to
 * setProgress and setMax are ignored. Only the animator's own updates, which go straight to the
 * superclass, move the bar during an animation.
 */
package com.belraren.custom.widget;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.bbsdk.custom.R;

/**
 * 使用值动画更新进度的水平进度条
 */

public class HorizontalProgressBar extends ProgressBar {
    private static final String TAG = HorizontalProgressBar.class.getName();
    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#FF0000");
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#D8D8D8");
    /**
     * 值动画
     */
    private ValueAnimator animator;

    /**
     * True between the animator's start and end callbacks; it gates setProgress, setMax and
     * setProgressWithAnim.
     */
    boolean animating = false;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        initAnimator();

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);

        int progressColor = DEFAULT_PROGRESS_COLOR;
        int backgroundColor = DEFAULT_BACKGROUND_COLOR;
        int cornerRadius = 10;

        // Styled attributes are read only when at least one is present in the XML; otherwise the
        // default colours and a 10 px corner radius apply.
        if (array != null && array.getIndexCount() > 0) {
            progressColor = array.getColor(R.styleable.HorizontalProgressBar_hp_progress_color, DEFAULT_PROGRESS_COLOR);
            backgroundColor = array.getColor(R.styleable.HorizontalProgressBar_hp_background_color, DEFAULT_BACKGROUND_COLOR);
            cornerRadius = array.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hp_corner_radius, 10);
        }

        // The ScaleDrawable has LEFT gravity with full horizontal scaling and no vertical scaling.
        // ProgressBar drives its level from the progress, so the fill widens from the left; for
        // example, 50 of 100 gives level 5000, which is half the width.
        ScaleDrawable progress = new ScaleDrawable(createGradientDrawable(progressColor, cornerRadius), Gravity.LEFT, 1, 0);
        Drawable background = createGradientDrawable(backgroundColor, cornerRadius);
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, progress});
        // These ids let ProgressBar find the background and progress layers inside the
        // LayerDrawable.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        super.setProgressDrawable(layerDrawable);

        if (array != null) {
            array.recycle();
        }
    }


    private GradientDrawable createGradientDrawable(int color, int corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(corners);
        return drawable;
    }


    private void initAnimator() {

        animator = new ValueAnimator();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This calls the superclass directly because this class's setProgress ignores
                // values while animating is true.
                HorizontalProgressBar.super.setProgress((Integer) animation.getAnimatedValue());
            }
        });

        animator.addListener(new EmptyAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });

        animator.setEvaluator(new IntEvaluator());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
    }

    /**
     * A call made while an animation is running is dropped rather than queued. Otherwise the bar
     * animates from the current progress, for example from 20 to 80 in 300 ms.
     */
    public void setProgressWithAnim(int progress) {
        if (animating) {
            return;
        }

        if (animator == null) {
            initAnimator();
        }

        animator.setIntValues(getProgress(), progress);
        animator.start();
    }


    @Override
    public void setProgressDrawable(Drawable d) {
        super.setProgressDrawable(d);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (!animating) {
            super.setProgress(progress);
        }
    }

    /**
     * Secondary progress is ignored entirely.
     */
    @Override
    @Deprecated
    public synchronized void setSecondaryProgress(int secondaryProgress) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops update callbacks from continuing after the view leaves the
        // window.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * This does nothing unless an animation is running; the flag is cleared here as well as in
     * onAnimationEnd.
     */
    public void cancelAnimation() {
        if (!animating) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animating = false;
    }

    /**
     * Cancel and repeat are no-ops, so the listener in initAnimator only has to supply start and
     * end.
     */
    abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationCancel(Animator animation) {
            // NO-OP
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // NO-OP
        }
    }

    @Override
    public synchronized void setMax(int max) {
        if (!animating) {
            super.setMax(max);
        }
    }
}
