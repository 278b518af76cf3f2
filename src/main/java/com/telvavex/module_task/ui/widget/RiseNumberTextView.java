package com.telvavex.module_task.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字上涨动画的TextView：从起始值滚动到目标值
 */
public class RiseNumberTextView extends TextView implements IRaiseNumber {

    private static final int TYPE_INT = 0;
    private static final int TYPE_FLOAT = 1;

    private long duration = 1000;
    private int numberType = TYPE_INT;
    private float fromNumber;
    private float number;
    private EndListener endListener;
    private ValueAnimator animator;
    private final DecimalFormat floatFormat = new DecimalFormat("##0.00");

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fromNumber, number);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> showNumber((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showNumber(number);
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void showNumber(float value) {
        if (numberType == TYPE_INT) {
            setText(String.valueOf((int) value));
        } else {
            setText(floatFormat.format(value));
        }
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        this.endListener = callback;
    }

    @Override
    public void setFloat(float start, float end) {
        numberType = TYPE_FLOAT;
        fromNumber = start;
        number = end;
    }

    @Override
    public void setInteger(int start, int end) {
        numberType = TYPE_INT;
        fromNumber = start;
        number = end;
    }

    /**
     * 动画结束回调
     */
    public interface EndListener {
        void onEndFinish();
    }
}
