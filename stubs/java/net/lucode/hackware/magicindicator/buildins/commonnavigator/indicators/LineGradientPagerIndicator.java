// Replacement for MagicIndicator (not served here): a rounded line under the selected tab, filled with a
// horizontal gradient from the start to the end colour; its two ends slide to the next tab with their own
// interpolators while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LineGradientPagerIndicator extends View implements IPagerIndicator {

    /**
     * The line spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the title's content (its text).
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mYOffset;
    private float mRoundRadius;
    private int mStartColor;
    private int mEndColor;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Rect> mContentBounds = new ArrayList<>();

    public LineGradientPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /**
     * Distance of the line from the bottom edge, in pixels.
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    @Override
    public void onTitlePositions(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
    }

    private Rect boundsOf(int index) {
        List<Rect> source = mMode == MODE_WRAP_CONTENT ? mContentBounds : mTitleBounds;
        if (source.isEmpty()) {
            return null;
        }
        return source.get(Math.max(0, Math.min(index, source.size() - 1)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Rect current = boundsOf(position);
        Rect next = boundsOf(position + 1);
        if (current == null) {
            return;
        }
        float left = current.left + (next.left - current.left) * mStartInterpolator.getInterpolation(positionOffset);
        float right = current.right + (next.right - current.right) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.set(left, 0, right, 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        Rect current = boundsOf(position);
        if (current != null) {
            mLineRect.set(current.left, 0, current.right, 0);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.width() <= 0) {
            return;
        }
        float bottom = getHeight() - mYOffset;
        float top = bottom - mLineHeight;
        mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0,
                mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(mLineRect.left, top, mLineRect.right, bottom), mRoundRadius, mRoundRadius, mPaint);
    }
}
