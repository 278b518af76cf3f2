package com.belraren.custom.widget.textview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 用链式设置生成 GradientDrawable 作为 View 背景：形状、圆角（统一或四角分别设置）、填充、描边，
 * 可选生成按下/禁用时的状态背景
 */
public class ShapeBuilder {

    private int shapeType = GradientDrawable.RECTANGLE;
    private float cornersRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private boolean useSelector;

    /**
     * @param shapeType GradientDrawable 的形状，0 为矩形
     */
    public ShapeBuilder setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public ShapeBuilder setShapeCornersRadius(float radius) {
        this.cornersRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersTopRightRadius(float radius) {
        this.topRightRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeCornersBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
        return this;
    }

    public ShapeBuilder setShapeSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public ShapeBuilder setShapeUseSelector(boolean useSelector) {
        this.useSelector = useSelector;
        return this;
    }

    public void into(View view) {
        Drawable normal = build(solidColor);
        if (useSelector) {
            StateListDrawable selector = new StateListDrawable();
            // 按下时颜色加深，禁用时半透明
            selector.addState(new int[]{android.R.attr.state_pressed}, build(darken(solidColor)));
            selector.addState(new int[]{-android.R.attr.state_enabled}, build(halfAlpha(solidColor)));
            selector.addState(new int[]{}, normal);
            view.setBackground(selector);
        } else {
            view.setBackground(normal);
        }
    }

    private GradientDrawable build(int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        if (cornersRadius > 0) {
            drawable.setCornerRadius(cornersRadius);
        } else {
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private static int darken(int color) {
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.85f),
                (int) (Color.green(color) * 0.85f), (int) (Color.blue(color) * 0.85f));
    }

    private static int halfAlpha(int color) {
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }
}
