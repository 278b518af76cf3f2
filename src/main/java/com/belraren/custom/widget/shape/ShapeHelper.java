package com.belraren.custom.widget.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Shape 系列布局的背景：正常、按下、选中三种状态各一组（描边色, 填充色），
 * 共用圆角和描边宽度；setXxxDrawable() 无参时把对应状态的背景设给 View。
 */
public class ShapeHelper {

    private static final int STATE_NONE = 0;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PRESS = 2;
    private static final int STATE_SELECTED = 3;

    private final View view;
    /**
     * 四角各两项（x, y），从左上角顺时针
     */
    private float[] radii = new float[8];
    private int strokeWidth;
    private int normalStrokeColor = Color.TRANSPARENT;
    private int normalSolidColor = Color.TRANSPARENT;
    private int pressStrokeColor = Color.TRANSPARENT;
    private int pressSolidColor = Color.TRANSPARENT;
    private int selectedStrokeColor = Color.TRANSPARENT;
    private int selectedSolidColor = Color.TRANSPARENT;
    /**
     * 当前设给 View 的状态，圆角/描边变化后按它重画
     */
    private int current = STATE_NONE;

    public ShapeHelper(View view) {
        this.view = view;
    }

    public ShapeHelper setRadius(float[] radii) {
        if (radii != null && radii.length == 8) {
            this.radii = radii.clone();
            refresh();
        }
        return this;
    }

    /**
     * 统一圆角；0 表示未设置，保留四角分别设置的值
     */
    public ShapeHelper setRadius(float radius) {
        if (radius > 0) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = radius;
            }
            refresh();
        }
        return this;
    }

    public ShapeHelper setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        refresh();
        return this;
    }

    /**
     * 改描边色（三种状态共用）
     */
    public ShapeHelper setStrokeColor(int strokeColor) {
        this.normalStrokeColor = strokeColor;
        this.pressStrokeColor = strokeColor;
        this.selectedStrokeColor = strokeColor;
        refresh();
        return this;
    }

    public ShapeHelper setNormalDrawable(int strokeColor, int solidColor) {
        this.normalStrokeColor = strokeColor;
        this.normalSolidColor = solidColor;
        if (current == STATE_NORMAL) {
            refresh();
        }
        return this;
    }

    public ShapeHelper setPressDrawable(int strokeColor, int solidColor) {
        this.pressStrokeColor = strokeColor;
        this.pressSolidColor = solidColor;
        if (current == STATE_PRESS) {
            refresh();
        }
        return this;
    }

    public ShapeHelper setSelectedDrawable(int strokeColor, int solidColor) {
        this.selectedStrokeColor = strokeColor;
        this.selectedSolidColor = solidColor;
        if (current == STATE_SELECTED) {
            refresh();
        }
        return this;
    }

    public void setNormalDrawable() {
        apply(STATE_NORMAL);
    }

    public void setPressDrawable() {
        apply(STATE_PRESS);
    }

    public void setSelectedDrawable() {
        apply(STATE_SELECTED);
    }

    private void refresh() {
        if (current != STATE_NONE) {
            apply(current);
        }
    }

    private void apply(int state) {
        current = state;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii.clone());
        switch (state) {
            case STATE_PRESS:
                drawable.setColor(pressSolidColor);
                drawable.setStroke(strokeWidth, pressStrokeColor);
                break;
            case STATE_SELECTED:
                drawable.setColor(selectedSolidColor);
                drawable.setStroke(strokeWidth, selectedStrokeColor);
                break;
            default:
                drawable.setColor(normalSolidColor);
                drawable.setStroke(strokeWidth, normalStrokeColor);
                break;
        }
        view.setBackground(drawable);
    }
}
