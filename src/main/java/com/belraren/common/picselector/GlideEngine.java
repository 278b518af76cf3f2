package com.belraren.common.picselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.belraren.common.R;

/**
 * 图片选择器与列表使用的Glide图片加载引擎(单例)
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 普通加载
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.drawable_image_placeholder_default)
                .into(imageView);
    }

    /**
     * 圆形裁剪(头像)
     */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new CircleCrop())
                        .placeholder(R.drawable.icon_default_head)
                        .error(R.drawable.icon_default_head))
                .into(imageView);
    }

    /**
     * 圆角(radius为像素)
     */
    @Override
    public void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                        .placeholder(R.drawable.drawable_image_placeholder_default))
                .into(imageView);
    }
}
