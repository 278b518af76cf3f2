/*
 * A RelativeLayout that clips its children, and optionally its own background, to a rounded
 * rectangle of one radius. On API 28 and above it clips the canvas with a path. Below that it
 * draws into an offscreen layer and then erases everything outside the rounded rectangle with a
 * DST_OUT paint. draw covers the view's own drawing only when clipBackground is set, while
 * dispatchDraw always clips the children. onSizeChanged keeps rect at the view bounds, and
 * buildClipPath reuses a single Path.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.bbsdk.custom.R;

public class RoundRelativeLayout extends RelativeLayout {

    private Path clipPath;
    private RectF rect;
    private Paint paint;
    private float radius;
    private boolean clipBackground;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        // Without attributes the radius is 0, which gives square corners, and clipBackground is
        // true.
        radius = a.getDimension(R.styleable.RoundRelativeLayout_rlRadius, 0f);
        clipBackground = a.getBoolean(R.styleable.RoundRelativeLayout_rlClipBackground, true);
        a.recycle();

        clipPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        // DST_OUT with an inverse-filled path clears the layer pixels outside the rounded rect,
        // so everything outside it becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    //设置圆角半径
    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate lets the radius be changed from a non-UI thread; the next draw rebuilds
        // the path with the new value.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawWithClipPath(canvas);
        } else {
            drawWithLayer(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawWithClipPath(canvas);
        } else {
            dispatchDrawWithLayer(canvas);
        }
    }

    private void drawWithLayer(Canvas canvas) {
        if (clipBackground) {
            // The offscreen layer is limited to rect, so the erase pass affects only this view's
            // own pixels.
            canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            Path mask = buildClipPath();
            // INVERSE_WINDING fills everything outside the rounded rectangle, which is exactly the
            // area the DST_OUT paint clears.
            mask.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(mask, paint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    //在Android P 及以上使用 Canvas.clipPath 方式绘制
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void drawWithClipPath(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(buildClipPath());
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void dispatchDrawWithLayer(Canvas canvas) {
        // Children are clipped here whatever clipBackground is set to.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        Path mask = buildClipPath();
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mask, paint);
        canvas.restore();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void dispatchDrawWithClipPath(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private Path buildClipPath() {
        clipPath.reset();
        // The same radius is used for the x and y axes, so every corner is a circular quarter.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return clipPath;
    }
}
