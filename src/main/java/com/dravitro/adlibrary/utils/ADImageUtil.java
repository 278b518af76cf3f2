/*
 * Loads images with Glide in two ways. loadImage fetches a center-cropped bitmap with rounded
 * corners and reports success or failure to an optional listener. loadPicsFitWidth puts an image
 * into an ImageView and resizes the view's height so the image keeps its aspect ratio at the
 * view's width. loadImageToCache reuses loadImage with no listener, so the image is only fetched.
 */
package com.dravitro.adlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravitro.adlibrary.R;

public class ADImageUtil {

    public static void loadImage(Context context,String imgUrl, final OnLoadADImageListener imageListener) {
        try {
            // Corners use ADSizeUtils.dp2px(5f) as the radius and are applied after the crop. The
            // placeholder shows while loading, and exceptions raised while building the request
            // are printed and swallowed.
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ADSizeUtils.dp2px(5f))).placeholder(R.drawable.drawable_default_placeholder))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            showBitmap(bitmap, transition);
                        }

                        public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (imageListener != null)
                                imageListener.onLoadImageSuccess(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A null listener is allowed, since loadImageToCache passes one; the
                            // failure then goes unreported.
                            if (imageListener != null)
                                imageListener.onLoadImageFailed(errorDrawable);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives loadImage results: the transformed bitmap, or the error drawable Glide supplies on
     * failure.
     */
    public interface OnLoadADImageListener {
        void onLoadImageSuccess(Bitmap bitmap);

        void onLoadImageFailed(Drawable errorDrawable);
    }

    /**
     * 自适应宽度
     *
     * @param imgAddress
     * @param imageView
     */
    public static void loadPicsFitWidth(final Context context,String imgAddress, final ImageView imageView) {
        Glide.with(context)
                .load(imgAddress)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide pass the failure on to the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // fitViewToDrawable returns false on every path, so Glide still sets the
                        // drawable on the view after the view has been resized. Returning true
                        // would stop the target from receiving it.
                        if (fitViewToDrawable(resource, model, target, dataSource, isFirstResource)) {
                            return true;
                        }
                        return false;
                    }

                    public boolean fitViewToDrawable(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }

                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            // FIT_XY stretches the image to the view's bounds, which match the
                            // image's aspect ratio once the height is set below.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams vl = imageView.getLayoutParams();
                        int imgH, imgW;
                        float widthScale;

                        // An explicit layout width wins. For MATCH_PARENT or WRAP_CONTENT
                        // (negative values), the laid-out width minus horizontal padding is used,
                        // and that width is 0 before layout.
                        imgW = vl.width > 0 ? vl.width : imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        widthScale = (float) imgW / (float) drawable.getIntrinsicWidth();
                        // For example, a width of 300 and a 600x400 drawable give a scale of 0.5
                        // and a height of 200, plus vertical padding.
                        imgH = Math.round(drawable.getIntrinsicHeight() * widthScale);
                        vl.height = imgH + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(vl);
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImageToCache(Context context,String imageUrl) {
        loadImage(context, imageUrl, null);
    }
}
