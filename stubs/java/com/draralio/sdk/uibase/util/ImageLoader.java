// Stand-in for the draralio content SDK (not available here): image loading (Glide).
package com.draralio.sdk.uibase.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void loadCpRound(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).circleCrop().into(view);
    }

    public static void loadWithDefault(ImageView view, String url, int defaultRes) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        Glide.with(view).load(url).placeholder(defaultRes).error(defaultRes).into(view);
    }
}
