/*
 * Gives a RelativeLayout a shaped background that switches with its pressed and selected states.
 * Construction reads radii, stroke width and per-state colors from the ShapeRelativeLayout
 * styleable and builds one ShapeHelper around the view, starting it in its normal look. The
 * overridden setSelected and setPressed pick the helper drawable for the current state. The
 * setters send later changes to that same helper, and the stored solid and stroke colors let each
 * color setter resend the full normal pair.
 */
package com.belraren.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bbsdk.custom.R;

public class ShapeRelativeLayout extends RelativeLayout {
    /**
     * There is one helper per view, created at the end of initAttributes and used by every
     * override and setter below.
     */
    private ShapeHelper shapeHelper;
    private int defaultColor;
    private int selectorNormalColor;
    /**
     * The solid and stroke colors are kept so that a change to either can rebuild the normal pair
     * with the other's current value.
     */
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, and super completes before the helper exists.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Looks in the XML set, then in the style from defStyleAttr, with no default style
        // resource (0).
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout, defStyleAttr, 0);
        // getDimensionPixelOffset drops the fraction, so 4.5px gives 4, and absent attributes give
        // 0.
        float shapeCornersRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shapeCornersRadius, 0);
        float shapeCornersTopLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersTopLeftRadius, 0);
        float shapeCornersTopRightRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersTopRightRadius, 0);
        float shapeCornersBottomRightRadius = typedArray.getDimensionPixelOffset(
                R.styleable.ShapeRelativeLayout_shadowCornersBottomRightRadius, 0);
        float shapeCornersBottomLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shadowCornersBottomLeftRadius, 0);
        // A missing color reads as Color.TRANSPARENT, which is 0.
        solidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeSolidColor, Color.TRANSPARENT);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeRelativeLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_shapeStrokeColor, Color.TRANSPARENT);
        int selectorPressedColor = typedArray
                .getColor(R.styleable.ShapeRelativeLayout_shapeSelectorPressedColor, Color.TRANSPARENT);
        int selectorDisableColor = typedArray
                .getColor(R.styleable.ShapeRelativeLayout_shapeSelectorDisableColor, Color.TRANSPARENT);
        int selectorSelectedColor = typedArray
                .getColor(R.styleable.ShapeRelativeLayout_shapeSelectorSelectedColor, Color.TRANSPARENT);
        selectorNormalColor = typedArray
                .getColor(R.styleable.ShapeRelativeLayout_shapeSelectorNormalColor, Color.TRANSPARENT);
        selectorNormalColor = selectorNormalColor == Color.TRANSPARENT ? defaultColor : selectorNormalColor;
        // Recycling comes only after the last read, because the array cannot be used once it is
        // returned.
        typedArray.recycle();

        // The eight-value array gives each corner twice, in the order top-left, top-right,
        // bottom-right, bottom-left. A top-right radius of 5px alone yields {0,0,5,5,0,0,0,0}, and
        // the all-corner radius is passed after it.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{shapeCornersTopLeftRadius, shapeCornersTopLeftRadius,
                        shapeCornersTopRightRadius, shapeCornersTopRightRadius, shapeCornersBottomRightRadius,
                        shapeCornersBottomRightRadius, shapeCornersBottomLeftRadius, shapeCornersBottomLeftRadius})
                .setRadius(shapeCornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectorPressedColor)
                .setSelectedDrawable(selectorSelectedColor, selectorDisableColor);
        // A newly built view shows its normal look, since it is neither pressed nor selected yet.
        shapeHelper.setNormalDrawable();
    }

    @Override
    public void setSelected(boolean selected) {
        // super updates the selected flag first, which setPressed reads on release.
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
     * Only the normal-state colors are sent again. The pressed and selected colors are left as
     * inflated.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, solidColor);
    }

    /**
     * The stroke color is passed on its own and again within the normal pair, together with the
     * stored solid color.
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
     * The int goes straight to the helper as a single all-corner radius.
     */
    public void setRadius(int radius) {
        shapeHelper.setRadius(radius);
    }
}
