/*
 * Static helpers that load remote or local images into views with Glide. Each loader checks for a
 * null view, then uses isDestroy to skip requests whose activity is finishing or destroyed, builds
 * RequestOptions (placeholder, error drawable, cache strategy or a transform) and starts the
 * request. Some requests are bound to the application context from Utils.getApp() and others to
 * the view's own context. The listener-based methods add their own behavior: loadPicsFitWidth
 * resizes the view to match the image's aspect ratio, loadViewBg preloads the image and sets it as
 * a background, and preloadGifFirstFrame shows only a GIF's first frame. The avatar loaders pass
 * the url through getFirstUrl, which keeps only the part before the first '|'.
 */
package com.belraren.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belraren.common.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GlideBlurTransform;

/**
 * 图片加载显示统一工具类
 */
public class ImageLoaderUtil {

    /**
     * A null view throws here, unlike the other loaders, which return silently. A finishing
     * activity makes the call a no-op. With isSmall the fixed query suffix is appended verbatim,
     * so "a.jpg" is loaded as "a.jpg?imageView2/0/w/600/h/600". DiskCacheStrategy.ALL caches both
     * the source and the decoded result.
     */
    public static void load(String url, final ImageView imageView, boolean isSmall) throws RuntimeException {
        if (imageView == null) {
            throw new RuntimeException("图片控件不能为null");
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(R.drawable.drawable_image_placeholder_default)
                .error(R.drawable.drawable_image_placeholder_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Binding the request to the application context means Glide follows the app's lifecycle,
        // not the activity's, so the request is not paused or cleared when the screen stops.
        Glide.with(Utils.getApp())
                .load(isSmall ? url + "?imageView2/0/w/600/h/600" : url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same flow as load, but with no placeholder or error drawable, so nothing is shown while
     * loading or after a failure.
     */
    public static void loadNoDefault(String url, final ImageView imageView) throws RuntimeException {
        if (imageView == null) {
            throw new RuntimeException("图片控件不能为null");
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(Utils.getApp())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Full-size load with no query suffix appended.
     */
    public static void load(String url, final ImageView imageView) throws RuntimeException {
        load(url, imageView, false);
    }

    /**
     * A null, empty or leading-'|' url, or a null view, returns without touching the view. The
     * error drawable is chosen from the login state at the moment of the call.
     */
    public static void loadCircleImage(String url, ImageView imageView) {
        String realUrl = getFirstUrl(url);
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }
        if (imageView == null) {
            return;
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(UserInfoUtil.isLogin() ? R.drawable.icon_default_head : R.drawable.icon_default_head_nologin);

        Glide.with(Utils.getApp())
                .load(realUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * The view must be non-null and already have layout params, because neither is checked. Width
     * is forced to the full screen width and height to a temporary 100 px until the image arrives.
     * Corners are rounded by 10 px.
     */
    public static void loadPicsFitWidth(String url, ImageView imageView) {

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int withScreen = Resources.getSystem().getDisplayMetrics().widthPixels;
        params.width = withScreen;
        params.height = 100;
        imageView.setLayoutParams(params);

        Glide.with(Utils.getApp())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself. No error drawable
                        // is set, so the view keeps its 100 px height.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }

                        // FIT_XY stretches the drawable to exactly the box computed below, so the
                        // view shows the whole image without cropping.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int vw = params.width;
                        // The scale uses the width set above, which is the screen width, not a
                        // measured width. Example: screen 1080, image 540x300 gives scale 2.0 and
                        // height 600 plus top and bottom padding.
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        params.height = vh;
                        imageView.setLayoutParams(params);
                        // Returning false still lets Glide put the drawable into the view after
                        // the resize.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same as loadCircleImage, but without an explicit disk cache strategy, so Glide's default
     * applies.
     */
    public static void loadImageToCircleHeader(String url, CircleImageView imageView) {
        String realUrl = getFirstUrl(url);
        if (TextUtils.isEmpty(realUrl)) {
            return;
        }
        if (imageView == null) {
            return;
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }

        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform())
                .error(UserInfoUtil.isLogin() ? R.drawable.icon_default_head : R.drawable.icon_default_head_nologin);

        Glide.with(Utils.getApp())
                .load(realUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Example: "a.jpg|b.jpg" returns "a.jpg". A url with no '|' is returned unchanged, including
     * null and "", and callers treat an empty result as nothing to load.
     */
    private static String getFirstUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("|")) {
            return url;
        }

        String[] retUrls = url.split("[|]");
        List<String> urlList = new ArrayList<>(Arrays.asList(retUrls));
        return urlList.get(0);
    }

    public static void loadRound5Image(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }

        // CenterCrop runs before RoundedCorners so the 5 dp corners, converted to pixels, are cut
        // on the final cropped bounds. Using the view's context ties the request to that screen's
        // lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(5))))
                .into(imageView);
    }

    public static void loadBlurImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (isDestroy(imageView.getContext())) {
            return;
        }
        // bitmapTransform replaces Glide's default transformations with the blur alone.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransform(imageView.getContext())))
                .into(imageView);
    }

    public static void loadViewBg(String url, View targetView) {
        if (targetView == null) {
            return;
        }
        if (isDestroy(targetView.getContext())) {
            return;
        }
        // preload() has no view target, so the listener is the only place the result reaches the
        // view. On failure the background is left as it was.
        Glide.with(targetView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // post到对应的View中设置背景
                        targetView.post(() -> {
                            setBackgroundDrawable(targetView, resource);
                        });
                        // Returning true tells Glide the resource was consumed here.
                        return true;
                    }
                })
                .preload();
    }

    private static void setBackgroundDrawable(View targetView, Drawable resource) {
        targetView.setBackground(resource);
    }

    public static void loadLocalResource(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        if (isDestroy(imageView.getContext())) {
            return;
        }
        // Same options as load, applied to a drawable resource id instead of a url.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_image_placeholder_default)
                .error(R.drawable.drawable_image_placeholder_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public static void preloadGifFirstFrame(Object url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (isDestroy(imageView.getContext())) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.drawable_image_placeholder_default)
                .error(R.drawable.drawable_image_placeholder_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // asGif makes a non-GIF source fail. Because the request ends in preload(), the ImageView
        // changes only when onResourceReady sets the bitmap.
        Glide.with(imageView.getContext())
                .asGif()
                .load(url)
                .apply(options)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap firstFrame = resource.getFirstFrame();
                        // The copy gives the view its own immutable ARGB_8888 bitmap, separate
                        // from the frame bitmap owned by the GifDrawable.
                        imageView.setImageBitmap(firstFrame.copy(Bitmap.Config.ARGB_8888, false));
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Null counts as destroyed. Any context that is not directly an Activity, such as the
     * application or a wrapper, counts as alive, so only an Activity can report finishing or
     * destroyed.
     */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        return ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }
}
