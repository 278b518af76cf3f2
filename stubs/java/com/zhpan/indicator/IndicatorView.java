// Replacement for the BannerViewPager 2.x indicator (com.zhpan.indicator, not served here): a row of page
// marks for a banner; the current page's mark has the checked width and colour, the others the normal ones.
// Style 0 draws circles, any other style rounded bars half as high as the normal width; slide mode 0 moves
// the mark when a page is selected, any other mode lets it follow the scroll.
package com.zhpan.indicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private int pageSize;
    private int normalColor = Color.parseColor("#8C6C6D72");
    private int checkedColor = Color.parseColor("#8C18171C");
    private int normalWidth;
    private int checkedWidth;
    private int gap;
    private int slideMode;
    private int style;

    private int currentPosition;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        normalWidth = (int) (8 * density + 0.5f);
        checkedWidth = normalWidth;
        gap = normalWidth;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) {
            currentPosition = 0;
        }
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        offset = 0f;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (slideMode == 0) {
            return;
        }
        currentPosition = position;
        offset = positionOffset;
        invalidate();
    }

    private int markHeight() {
        return style == 0 ? Math.min(normalWidth, checkedWidth) : Math.max(1, normalWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        width += getPaddingLeft() + getPaddingRight();
        int height = markHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        int height = markHeight();
        int total = (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        int next = (currentPosition + 1) % pageSize;
        for (int i = 0; i < pageSize; i++) {
            float weight = 0f;
            if (i == currentPosition) {
                weight = 1f - offset;
            } else if (i == next && offset > 0f) {
                weight = offset;
            }
            float width = normalWidth + (checkedWidth - normalWidth) * weight;
            paint.setColor((Integer) ARGB.evaluate(weight, normalColor, checkedColor));
            if (style == 0) {
                float radius = Math.min(width, height) / 2f;
                canvas.drawCircle(x + width / 2f, top + height / 2f, radius, paint);
            } else {
                rect.set(x, top, x + width, top + height);
                canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
            }
            x += width + gap;
        }
    }
}
