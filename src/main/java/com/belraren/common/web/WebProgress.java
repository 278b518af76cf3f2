package com.belraren.common.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条:顶部一条渐变色细线,进度平滑增长,到100后隐藏
 */
public class WebProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = 0xFF2F7CFF;
    private int endColor = 0xFF2F7CFF;
    /**
     * 当前绘制进度 0~100
     */
    private float currentProgress;
    private ValueAnimator animator;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        paint.setShader(null);
        invalidate();
    }

    public void show() {
        cancelAnimator();
        currentProgress = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        cancelAnimator();
        setVisibility(GONE);
    }

    /**
     * @param progress 0~100,达到100后隐藏
     */
    public void setWebProgress(int progress) {
        final int target = Math.max(0, Math.min(100, progress));
        if (getVisibility() != VISIBLE) {
            if (target >= 100) {
                return;
            }
            setVisibility(VISIBLE);
        }
        if (target < currentProgress) {
            currentProgress = 0;
        }
        cancelAnimator();
        animator = ValueAnimator.ofFloat(currentProgress, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            currentProgress = (float) animation.getAnimatedValue();
            invalidate();
            if (currentProgress >= 100) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() * currentProgress / 100f;
        if (right <= 0) {
            return;
        }
        if (paint.getShader() == null) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }
}
