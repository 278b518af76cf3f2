package com.belraren.custom.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bbsdk.custom.R;

/**
 * 设置页式的一行：左图标 + 左文字（可带下方小字）、居中文字、右文字 + 右图标（开关/箭头）。
 * 右图标可单独响应点击；setUseShape(true) 时用圆角、填充、描边生成背景。
 */
public class SuperTextView extends RelativeLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_SUB_TEXT_COLOR = Color.parseColor("#999999");

    private final ImageView leftIconIV;
    private final LinearLayout leftTextLayout;
    private final TextView leftTextView;
    private final TextView leftBottomTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageView rightIconIV;

    private OnRightImageViewClickListener rightImageViewClickListener;

    private float cornersTopLeftRadius;
    private float cornersTopRightRadius;
    private float cornersBottomLeftRadius;
    private float cornersBottomRightRadius;
    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private boolean useShape;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = dp2px(10);

        leftIconIV = new ImageView(context);
        leftIconIV.setId(View.generateViewId());
        leftIconIV.setVisibility(GONE);
        LayoutParams leftIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconParams.addRule(ALIGN_PARENT_LEFT);
        leftIconParams.addRule(CENTER_VERTICAL);
        leftIconParams.leftMargin = margin;
        addView(leftIconIV, leftIconParams);

        leftTextLayout = new LinearLayout(context);
        leftTextLayout.setOrientation(LinearLayout.VERTICAL);
        leftTextView = newTextView(context, DEFAULT_TEXT_COLOR, 15);
        leftBottomTextView = newTextView(context, DEFAULT_SUB_TEXT_COLOR, 12);
        leftBottomTextView.setVisibility(GONE);
        leftTextLayout.addView(leftTextView);
        leftTextLayout.addView(leftBottomTextView);
        LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTextParams.addRule(RIGHT_OF, leftIconIV.getId());
        leftTextParams.addRule(CENTER_VERTICAL);
        leftTextParams.leftMargin = margin;
        addView(leftTextLayout, leftTextParams);

        centerTextView = newTextView(context, DEFAULT_TEXT_COLOR, 15);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerParams);

        rightIconIV = new ImageView(context);
        rightIconIV.setId(View.generateViewId());
        rightIconIV.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconParams.addRule(ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(CENTER_VERTICAL);
        rightIconParams.rightMargin = margin;
        addView(rightIconIV, rightIconParams);
        rightIconIV.setOnClickListener(v -> {
            if (rightImageViewClickListener != null) {
                rightImageViewClickListener.onClickListener(rightIconIV);
            }
        });

        rightTextView = newTextView(context, DEFAULT_SUB_TEXT_COLOR, 14);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(LEFT_OF, rightIconIV.getId());
        rightTextParams.alignWithParent = true; // no right icon shown: the text keeps to the row's right edge
        rightTextParams.addRule(CENTER_VERTICAL);
        rightTextParams.rightMargin = margin;
        addView(rightTextView, rightTextParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setLeftBottomString(a.getString(R.styleable.SuperTextView_sLeftBottomTextString));
        setCenterString(a.getString(R.styleable.SuperTextView_sCenterTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        leftTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sLeftTextColor, DEFAULT_TEXT_COLOR));
        centerTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sCenterTextColor, DEFAULT_TEXT_COLOR));
        rightTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sRightTextColor, DEFAULT_SUB_TEXT_COLOR));
        applyTextSize(a, R.styleable.SuperTextView_sLeftTextSize, leftTextView);
        applyTextSize(a, R.styleable.SuperTextView_sCenterTextSize, centerTextView);
        applyTextSize(a, R.styleable.SuperTextView_sRightTextSize, rightTextView);
        Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_sLeftIconRes);
        if (leftIcon != null) {
            leftIconIV.setImageDrawable(leftIcon);
            leftIconIV.setVisibility(VISIBLE);
        }
        Drawable rightIcon = a.getDrawable(R.styleable.SuperTextView_sRightIconRes);
        if (rightIcon != null) {
            setRightIcon(rightIcon);
        }
        a.recycle();
    }

    private static TextView newTextView(Context context, int color, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setSingleLine(false);
        return textView;
    }

    private static void applyTextSize(TypedArray a, int index, TextView textView) {
        if (a.hasValue(index)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(index, 0));
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLeftString(CharSequence string) {
        leftTextView.setText(string);
    }

    public void setLeftBottomString(CharSequence string) {
        leftBottomTextView.setText(string);
        leftBottomTextView.setVisibility(TextUtils.isEmpty(string) ? GONE : VISIBLE);
    }

    public void setCenterString(CharSequence string) {
        centerTextView.setText(string);
    }

    public void setCenterTextColor(int color) {
        centerTextView.setTextColor(color);
    }

    public void setRightString(CharSequence string) {
        rightTextView.setText(string);
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public void setLeftIcon(int resId) {
        leftIconIV.setImageResource(resId);
        leftIconIV.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        rightIconIV.setImageResource(resId);
        rightIconIV.setVisibility(VISIBLE);
    }

    public void setRightIcon(Drawable drawable) {
        rightIconIV.setImageDrawable(drawable);
        rightIconIV.setVisibility(VISIBLE);
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    /**
     * 右文字贴到最右侧（不再给右图标留位置）
     */
    public void setRightViewInRight() {
        LayoutParams params = (LayoutParams) rightTextView.getLayoutParams();
        params.removeRule(LEFT_OF);
        params.addRule(ALIGN_PARENT_RIGHT);
        rightTextView.setLayoutParams(params);
    }

    public void setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        this.rightImageViewClickListener = listener;
    }

    public void setCornersTopLeftRadius(float radius) {
        this.cornersTopLeftRadius = radius;
        applyShape();
    }

    public void setCornersTopRightRadius(float radius) {
        this.cornersTopRightRadius = radius;
        applyShape();
    }

    public void setCornersBottomLeftRadius(float radius) {
        this.cornersBottomLeftRadius = radius;
        applyShape();
    }

    public void setCornersBottomRightRadius(float radius) {
        this.cornersBottomRightRadius = radius;
        applyShape();
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        applyShape();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        applyShape();
    }

    /**
     * @param width 像素
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        applyShape();
    }

    public void setUseShape(boolean useShape) {
        this.useShape = useShape;
        applyShape();
    }

    /**
     * 圆角以 dp 计
     */
    private void applyShape() {
        if (!useShape) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float tl = dp2px(cornersTopLeftRadius);
        float tr = dp2px(cornersTopRightRadius);
        float br = dp2px(cornersBottomRightRadius);
        float bl = dp2px(cornersBottomLeftRadius);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        setBackground(drawable);
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }
}
