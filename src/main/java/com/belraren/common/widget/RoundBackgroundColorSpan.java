package com.belraren.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景标签span:文字垂直居中绘制在圆角矩形内
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int textSize;
    private final int strokeWidth;
    private final int radius;
    private final int solidColor;
    private final int strokeColor;
    private final boolean bold;
    private final int height;

    /**
     * @param textSize    文字大小(px)
     * @param strokeWidth 描边宽度(px),0为不描边
     * @param radius      圆角(px)
     * @param solidColor  填充色
     * @param strokeColor 描边色
     * @param bold        文字是否加粗
     * @param height      标签高度(px)
     */
    public RoundBackgroundColorSpan(int textSize, int strokeWidth, int radius, int solidColor,
                                    int strokeColor, boolean bold, int height) {
        this.textSize = textSize;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        this.solidColor = solidColor;
        this.strokeColor = strokeColor;
        this.bold = bold;
        this.height = height;
    }

    private int padding() {
        return radius * 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = textPaint(paint);
        return (int) (textPaint.measureText(text, start, end) + padding() * 2 + strokeWidth * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = textPaint(paint);
        float width = textPaint.measureText(text, start, end) + padding() * 2 + strokeWidth * 2;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x + strokeWidth / 2f, centerY - height / 2f, x + width - strokeWidth / 2f, centerY + height / 2f);

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(solidColor);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (strokeWidth > 0) {
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setStrokeWidth(strokeWidth);
            bgPaint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + strokeWidth + padding(), baseline, textPaint);
    }

    private Paint textPaint(Paint paint) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(bold);
        return textPaint;
    }
}
