/*
 * Gives a FrameLayout a shaped background whose look follows the view's pressed and selected
 * states. At inflation it reads corner radii, stroke and fill colors and per-state colors from the
 * ShapeFrameLayout styleable attributes, then hands them to a ShapeHelper built around this view.
 * After that, the overridden setSelected and setPressed choose which of the helper's drawables to
 * show. The public setters push new colors, width or radius to that same helper instance, which is
 * created at the end of construction.
 */
package com.belraren.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bbsdk.custom.R;

public class ShapeFrameLayout extends FrameLayout {

    /**
     * Fill and stroke colors are stored so that changing either one can resend the normal pair
     * with the other's current value.
     */
    private int solidColor;
    private int strokeColor;
    private int defaultColor;
    private int strokeWidth;
    private int selectorNormalColor;
    private ShapeHelper shapeHelper;

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here. super runs first, so the view exists before attributes are
     * read and the helper is built.
     */
    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values come from the XML attribute set and then from the theme style named by
        // defStyleAttr. The trailing 0 means no fallback style resource is used.
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout, defStyleAttr, 0);
        // getDimensionPixelOffset truncates to whole pixels, so 10.6px becomes 10, and the result
        // is widened to float. A missing attribute gives 0.
        float shapeCornersRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shapeCornersRadius, 0);
        float shapeCornersTopLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersTopLeftRadius, 0);
        float shapeCornersTopRightRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersTopRightRadius, 0);
        float shapeCornersBottomRightRadius = typedArray.getDimensionPixelOffset(
                R.styleable.ShapeFrameLayout_shadowCornersBottomRightRadius, 0);
        float shapeCornersBottomLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shadowCornersBottomLeftRadius, 0);
        // Unset colors fall back to Color.TRANSPARENT, which is 0.
        solidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeSolidColor, Color.TRANSPARENT);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeFrameLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeFrameLayout_shapeStrokeColor, Color.TRANSPARENT);
        int selectorPressedColor = typedArray
                .getColor(R.styleable.ShapeFrameLayout_shapeSelectorPressedColor, Color.TRANSPARENT);
        int selectorDisableColor = typedArray
                .getColor(R.styleable.ShapeFrameLayout_shapeSelectorDisableColor, Color.TRANSPARENT);
        int selectorSelectedColor = typedArray
                .getColor(R.styleable.ShapeFrameLayout_shapeSelectorSelectedColor, Color.TRANSPARENT);
        selectorNormalColor = typedArray
                .getColor(R.styleable.ShapeFrameLayout_shapeSelectorNormalColor, Color.TRANSPARENT);
        selectorNormalColor = selectorNormalColor == Color.TRANSPARENT ? defaultColor : selectorNormalColor;
        // All values are read before recycle, because the TypedArray must not be touched once it
        // is returned.
        typedArray.recycle();

        // Each corner radius appears twice, in the order top-left, top-right, bottom-right,
        // bottom-left, so a top-left radius of 8px alone gives {8,8,0,0,0,0,0,0}. The single
        // all-corner radius is passed after the array. The pressed pair passes 0 where the normal
        // pair passes the stroke color, and the disable color is sent together with the selected
        // color.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{shapeCornersTopLeftRadius, shapeCornersTopLeftRadius,
                        shapeCornersTopRightRadius, shapeCornersTopRightRadius, shapeCornersBottomRightRadius,
                        shapeCornersBottomRightRadius, shapeCornersBottomLeftRadius, shapeCornersBottomLeftRadius})
                .setRadius(shapeCornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectorPressedColor)
                .setSelectedDrawable(selectorSelectedColor, selectorDisableColor);
        // The view starts in its normal look, since nothing is pressed or selected at
        // construction.
        shapeHelper.setNormalDrawable();
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first means isSelected() already reports the new value when setPressed
        // checks it on release.
        super.setSelected(selected);
        if (selected) {
            shapeHelper.setSelectedDrawable();
        } else {
            shapeHelper.setNormalDrawable();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A release brings back the selected or normal drawable.
        if (pressed) {
            shapeHelper.setPressDrawable();
        } else if (isSelected()) {
            shapeHelper.setSelectedDrawable();
        } else {
            shapeHelper.setNormalDrawable();
        }
    }

    /**
     * Only the normal-state pair is resent, so the pressed and selected colors keep their inflated
     * values.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, solidColor);
    }

    /**
     * The color goes to the helper twice: once on its own as the stroke color, and again inside
     * the normal pair with the stored solid color.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        shapeHelper.setStrokeColor(strokeColor);
        shapeHelper.setNormalDrawable(strokeColor, solidColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        shapeHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * Both this method and setStrokeWidth forward an int straight to the helper. The radius here
     * is the single all-corner form, not the per-corner array used at inflation.
     */
    public void setRadius(int radius) {
        shapeHelper.setRadius(radius);
    }
}
