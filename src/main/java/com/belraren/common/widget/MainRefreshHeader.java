/*
 * Builds a SmartRefreshLayout pull-down header that shows a looping Lottie animation inside a 56dp
 * white circle, with 20dp margins above and below. The circle gets its depth from view elevation
 * on API 21 and later. On older releases it uses ShadowOvalShape plus a paint shadow layer drawn
 * in a software layer. While pulling, onMoving scales the circle with the pull fraction;
 * onStartAnimator plays the animation and onFinish cancels it. The background comes from
 * setBackgroundColorId when set, else from the layout's primary colors.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MainRefreshHeader extends LinearLayout implements RefreshHeader {

    private LottieAnimationView animationView;
    /**
     * -1 means unset. Any other value is passed straight to setBackgroundColor as a color.
     */
    private int primaryColorId = -1;
    /**
     * 0 until the ShadowOvalShape constructor writes 1. It is read by the shadow layer, the
     * padding, the gradient and draw.
     */
    int shadowRadius;
    /**
     * Null means the default Translate style.
     */
    private SpinnerStyle spinnerStyle;

    public MainRefreshHeader(Context context) {
        this(context, null);
    }

    public MainRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.setGravity(Gravity.CENTER);
        animationView = new LottieAnimationView(context);
        animationView.loop(true);
        // The animation file is loaded by name from the app's assets and loops while playing.
        animationView.setAnimation("refresh.json");

        int dp2px = 0;
        int dp3px = 0;
        float density = this.getResources().getDisplayMetrics().density;
        // Vertical shadow offset, e.g. at density 2 it is 1.95 × 2 = 3.9, truncated to 3 px. The
        // horizontal offset dp3px is always 0.
        dp2px = (int) (1.95f * density);
        dp3px = (int) (0.0f * density);

        LinearLayout.LayoutParams params;

        ShapeDrawable shapeDrawable;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            shapeDrawable = new ShapeDrawable(new OvalShape());
            animationView.setElevation(4f * density);
        } else {
            // Constructing the shape first sets shadowRadius to 1, so the shadow layer and padding
            // below use 1 rather than 0.
            ShadowOvalShape shadowOvalShape = new ShadowOvalShape(1);
            shapeDrawable = new ShapeDrawable(shadowOvalShape);
            // Shadow layers on non-text paint are drawn only in software rendering on these older
            // releases, so the view is moved to a software layer.
            animationView.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
            shapeDrawable.getPaint().setShadowLayer(shadowRadius, dp3px, dp2px, 0x1E000000);

            int padding = shadowRadius;
            // One pixel of padding on every side leaves room for the shadow ring around the
            // animation.
            animationView.setPadding(padding, padding, padding, padding);
        }

        // Both paths end with a white circle behind the animation.
        shapeDrawable.getPaint().setColor(Color.WHITE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            animationView.setBackground(shapeDrawable);
        } else {
            animationView.setBackgroundDrawable(shapeDrawable);
        }
        params = new LinearLayout.LayoutParams(DensityUtil.dp2px(56), DensityUtil.dp2px(56));
        params.setMargins(0, DensityUtil.dp2px(20), 0, DensityUtil.dp2px(20));

        addView(animationView, params);
        setMinimumHeight(DensityUtil.dp2px(70));
    }

    public void setBackgroundColorId(int colorId) {
        this.primaryColorId = colorId;
    }

    public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return null != spinnerStyle ? spinnerStyle : SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts the looping animation when the layout begins its refresh animation.
        animationView.playAnimation();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The animation stops before the 500 ms hold, so the header stays still while it rebounds.
        animationView.cancelAnimation();
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Idle, pulling and refreshing keep the animation visible. The release state and any
        // unlisted state leave visibility unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                animationView.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
                animationView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // A stored color id takes priority over the layout's colors. Otherwise only the first
        // supplied color is used.
        if (primaryColorId != -1)
            setBackgroundColor(primaryColorId);
        else
            setBackgroundColor(colors[0]);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        float offsetPer = (float) offset / maxDragHeight;
        // The circle scales with the pull fraction, e.g. half pulled (0.5) gives half size. Past a
        // full pull (above 1.0) the scale stays at the last value set.
        if (percent <= 1.0) {
            animationView.setScaleY(percent);
            animationView.setScaleX(percent);
        }
        if (offsetPer <= 0.44) {
        } else {
        }

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    // 低版本下绘制带阴影的圆形背景
     class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOvalShape(int shadowRadius) {
            // Writes the enclosing header's field, which the header constructor reads right after.
            MainRefreshHeader.this.shadowRadius = shadowRadius;
            // Uses the shape's width at construction. onResize rebuilds the gradient with the real
            // width once the drawable is sized.
            updateGradient((int) super.rect().width());
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Sizes the circles from animationView's dimensions rather than from the shape's
            // bounds.
            final View view = animationView;
            // 计算中心点
            final int viewWidth = view.getWidth();
            final int viewHeight = view.getHeight();
            float top = 0f;
            float left = 0f;
            final int cx = viewWidth / 2;
            final int cy = viewHeight / 2;
            // The outer circle paints the gradient and the inner circle is shrunk by shadowRadius,
            // leaving a ring, e.g. a width of 112 gives radii 56 and 55.
            canvas.drawCircle(left + cx, top + cy, viewWidth / 2, shadowPaint);
            canvas.drawCircle(left + cx, top + cy, viewWidth / 2 - shadowRadius, paint);
        }

        private void updateGradient(int width) {
            final int cx = width / 2;
            final int cy = width / 2;
            final int color = 0x80000000;
            final int[] colors = {color, Color.TRANSPARENT};
            // Half-transparent black at the center fades to transparent at shadowRadius, and CLAMP
            // keeps it transparent beyond that.
            gradient = new RadialGradient(cx, cy, shadowRadius, colors, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }
    }

}
