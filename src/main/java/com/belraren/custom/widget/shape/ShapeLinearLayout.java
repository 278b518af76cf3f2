/*
 * Gives a LinearLayout a shaped background driven by two helpers. A ShapeHelper supplies drawables
 * that follow the pressed and selected states, and a ShapeBuilder receives the same radii, colors
 * and stroke width once at inflation. Attribute values from the ShapeLinearLayout styleable are
 * kept in fields so that applyShapeBuilder, called last in initAttributes, can reuse them after
 * the helper is built. The state overrides and public setters call only the ShapeHelper, and
 * nothing after construction calls the builder again.
 */
package com.belraren.custom.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bbsdk.custom.R;
import com.belraren.custom.widget.textview.ShapeBuilder;

public class ShapeLinearLayout extends LinearLayout {

    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private int defaultColor;
    private int selectorNormalColor;
    private ShapeHelper shapeHelper;
    /**
     * The radii are fields rather than locals because applyShapeBuilder reads them after the
     * TypedArray has been recycled.
     */
    private float cornersRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * This is initialized at declaration. Java runs field initializers right after super()
     * returns, so the builder is non-null by the time the constructor calls initAttributes.
     */
    private ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. super must finish before attributes are read and both helpers
     * are fed.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are resolved from the XML set, then from the style named by defStyleAttr. No
        // default style resource is given (0).
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout, defStyleAttr, 0);
        // Dimensions are truncated to whole pixels, so 12.9px becomes 12, and a missing attribute
        // yields 0.
        cornersRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shapeCornersRadius, 0);
        topLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersTopLeftRadius, 0);
        topRightRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersTopRightRadius, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(
                R.styleable.ShapeLinearLayout_shadowCornersBottomRightRadius, 0);
        bottomLeftRadius = typedArray
                .getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shadowCornersBottomLeftRadius, 0);
        // Any color left unset reads as Color.TRANSPARENT, which is 0.
        solidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeSolidColor, Color.TRANSPARENT);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ShapeLinearLayout_shapeStrokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shapeStrokeColor, Color.TRANSPARENT);
        int selectorPressedColor = typedArray
                .getColor(R.styleable.ShapeLinearLayout_shapeSelectorPressedColor, Color.TRANSPARENT);
        int selectorDisableColor = typedArray
                .getColor(R.styleable.ShapeLinearLayout_shapeSelectorDisableColor, Color.TRANSPARENT);
        int selectorSelectedColor = typedArray
                .getColor(R.styleable.ShapeLinearLayout_shapeSelectorSelectedColor, Color.TRANSPARENT);
        selectorNormalColor = typedArray
                .getColor(R.styleable.ShapeLinearLayout_shapeSelectorNormalColor, Color.TRANSPARENT);
        selectorNormalColor = selectorNormalColor == Color.TRANSPARENT ? defaultColor : selectorNormalColor;
        // Every read happens before recycle, because the TypedArray is not usable afterwards.
        typedArray.recycle();

        // Each corner is listed as a pair in the order top-left, top-right, bottom-right,
        // bottom-left, so a bottom-left radius of 6px alone gives {0,0,0,0,0,0,6,6}. The pressed
        // pair passes 0 in the position where the normal pair passes the stroke color.
        shapeHelper = new ShapeHelper(this)
                .setRadius(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius,
                        bottomRightRadius, bottomLeftRadius, bottomLeftRadius})
                .setRadius(cornersRadius)
                .setStrokeWidth(strokeWidth)
                .setNormalDrawable(strokeColor, solidColor)
                .setPressDrawable(0, selectorPressedColor)
                .setSelectedDrawable(selectorSelectedColor, selectorDisableColor);
        // The view starts in its normal look, and the builder call that follows acts on the view
        // after this.
        shapeHelper.setNormalDrawable();
        // Runs after the helper has set its normal drawable, so at inflation the builder's
        // into(this) is the later of the two calls to act on this view.
        applyShapeBuilder();
    }

    private void applyShapeBuilder() {
        // The inflated fields are passed as they are, with the selector flag set to true. Because
        // only initAttributes calls this, values changed later through the setters never reach the
        // builder.
        shapeBuilder.setShapeType(0)
                .setShapeCornersRadius(cornersRadius)
                .setShapeCornersTopLeftRadius(topLeftRadius)
                .setShapeCornersTopRightRadius(topRightRadius)
                .setShapeCornersBottomRightRadius(bottomRightRadius)
                .setShapeCornersBottomLeftRadius(bottomLeftRadius)
                .setShapeSolidColor(solidColor)
                .setShapeStrokeColor(strokeColor)
                .setShapeStrokeWidth(strokeWidth)
                .setShapeUseSelector(true)
                .into(this);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps isSelected() current for the release branch in setPressed.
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
     * Updates only the normal-state pair through the helper. The pressed and selected colors keep
     * their inflated values.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        shapeHelper.setNormalDrawable(strokeColor, solidColor);
    }

    /**
     * The helper receives the new stroke color alone and again in the normal pair, paired with the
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
     * Forwards the int to the helper's single-radius form. The stored radius fields and the
     * builder stay as they were at inflation.
     */
    public void setRadius(int radius) {
        shapeHelper.setRadius(radius);
    }
}
