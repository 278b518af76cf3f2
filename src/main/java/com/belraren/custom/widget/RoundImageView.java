/*
 * An image view that clips its drawing to a rounded outline with a separate radius for each
 * corner, where any corner without its own attribute falls back to the shared radius. onLayout
 * caches the size, and onDraw builds a clockwise path with quadratic curves at the corners and
 * clips the canvas to it before the image is drawn. If the radii do not fit the view, the image is
 * drawn unclipped.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bbsdk.custom.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * radius is the shared value used for any corner whose own attribute resolves to
     * defaultRadius.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    //默认半径
    private int defaultRadius = 0;
    float width, height;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public RoundImageView(Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomRoundImageView);
        radius = array.getDimensionPixelOffset(R.styleable.CustomRoundImageView_round_image_radius, defaultRadius);
        leftTopRadius = array.getDimensionPixelOffset(R.styleable.CustomRoundImageView_round_image_left_top_radius, defaultRadius);
        rightTopRadius = array.getDimensionPixelOffset(R.styleable.CustomRoundImageView_round_image_right_top_radius, defaultRadius);
        rightBottomRadius = array.getDimensionPixelOffset(R.styleable.CustomRoundImageView_round_image_right_bottom_radius, defaultRadius);
        leftBottomRadius = array.getDimensionPixelOffset(R.styleable.CustomRoundImageView_round_image_left_bottom_radius, defaultRadius);
        // The fallback compares against defaultRadius, so a corner explicitly set to 0 also takes
        // the shared radius.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The horizontal sum pairs the larger left radius with the larger right radius, and the
        // vertical sum does the same for top and bottom. For example, with left-top 20,
        // left-bottom 10, right-top 30 and right-bottom 5, topLineRadius is 20+30 = 50. Clipping
        // applies only when the width is at least this and the height is strictly greater.
        int topLineRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int rightLineRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= topLineRadius && height > rightLineRadius) {
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            // Each corner is a quadratic curve with its control point on the view's corner, which
            // gives a rounded curve rather than an exact circular arc.
            path.quadTo(width, 0, width, rightTopRadius);
            // 轮廓  按照顺时针
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
