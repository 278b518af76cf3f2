/*
 * An image view that can paint a cover drawable over the image after the image itself has been
 * drawn. The cover is enabled by an XML attribute or by setIsShowCover. On each draw with the
 * cover on, the cover drawable is loaded and rendered into a bitmap the size of the view, and that
 * bitmap is drawn at the origin.
 */
package com.belraren.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bbsdk.custom.R;

/**
 * 可在图片上叠加绘制遮罩阴影的图片控件
 */
public class ShadowImageView extends AppCompatImageView {
    private boolean showShadow;
    private Paint paint;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        showShadow = false;
        paint = new Paint();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowImageView);
        // The cover is off unless the attribute is set to true.
        showShadow = a.getBoolean(R.styleable.ShadowImageView_siv_show_shadow, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showShadow) {
            drawShadow(canvas);
        }
    }

    private void drawShadow(Canvas canvas) {
        // The drawable is loaded and rasterized to a new bitmap on every draw while the cover is
        // on, sized to the view's current width and height.
        Drawable drawable = getResources().getDrawable(R.drawable.shape_image_cover);
        Bitmap source = drawableToBitmap(drawable, getWidth(), getHeight());
        if (source != null) {
            canvas.drawBitmap(source, 0, 0, paint);
        }
    }

    /**
     * 设置是否绘制阴影
     *
     * @param isShow 是否绘制阴影
     */
    public void setIsShowCover(boolean isShow) {
        // invalidate triggers a redraw, so the cover appears or disappears on the next frame.
        showShadow = isShow;
        invalidate();
    }

    /**
     * 把drawable 转换成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        // A drawable that is not fully opaque gets ARGB_4444 so its transparency is kept; an
        // opaque one uses RGB_565, which has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the bitmap size stretches the drawable to fill the whole bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
