// Replacement for MagicIndicator (not served here): a row of page dots; the dot of the current page is larger and
// in the selected colour, and size and colour pass to the next dot as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ScaleCircleNavigator extends View implements MagicIndicator.Navigator {

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private int mCircleCount;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private final int mMinRadius;
    private final int mMaxRadius;
    private final int mCircleSpacing;

    private int mCurrentIndex;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMinRadius = (int) (3 * density + 0.5f);
        mMaxRadius = (int) (4 * density + 0.5f);
        mCircleSpacing = (int) (8 * density + 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        mNormalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        mSelectedCircleColor = selectedCircleColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + (mCircleCount > 0 ? mCircleCount * 2 * mMaxRadius + (mCircleCount - 1) * mCircleSpacing : 0);
        int height = getPaddingTop() + getPaddingBottom() + 2 * mMaxRadius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        int rowWidth = mCircleCount * 2 * mMaxRadius + (mCircleCount - 1) * mCircleSpacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mMaxRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float weight = 0f;
            if (i == mCurrentIndex) {
                weight = 1f - mOffset;
            } else if (i == mCurrentIndex + 1) {
                weight = mOffset;
            }
            mPaint.setColor((Integer) ARGB.evaluate(weight, mNormalCircleColor, mSelectedCircleColor));
            float radius = mMinRadius + (mMaxRadius - mMinRadius) * weight;
            canvas.drawCircle(startX + i * (2 * mMaxRadius + mCircleSpacing), centerY, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
