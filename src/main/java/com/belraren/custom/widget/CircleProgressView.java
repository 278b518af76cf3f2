package com.belraren.custom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bbsdk.custom.R;

/**
 * 环形进度（0~100）：底环 normalBar，从 12 点方向顺时针画已完成的 reachBar
 */
public class CircleProgressView extends View {

    private static final int MAX = 100;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int normalBarSize;
    private int reachBarSize;
    /**
     * 0 表示按控件大小取最大半径
     */
    private int radius;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultSize = (int) (3 * getResources().getDisplayMetrics().density);
        normalBarSize = defaultSize;
        reachBarSize = defaultSize;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setColor(Color.parseColor("#33FFFFFF"));
        reachPaint.setStyle(Paint.Style.STROKE);
        reachPaint.setStrokeCap(Paint.Cap.ROUND);
        reachPaint.setColor(ContextCompat.getColor(context, R.color.main));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setNormalBarColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setNormalBarSize(int size) {
        this.normalBarSize = size;
        invalidate();
    }

    public void setReachBarSize(int size) {
        this.reachBarSize = size;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int barSize = Math.max(normalBarSize, reachBarSize);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - barSize / 2f;
        float r = radius > 0 ? Math.min(radius, maxRadius) : maxRadius;
        if (r <= 0) {
            return;
        }
        normalPaint.setStrokeWidth(normalBarSize);
        reachPaint.setStrokeWidth(reachBarSize);
        canvas.drawCircle(cx, cy, r, normalPaint);
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, reachPaint);
    }
}
