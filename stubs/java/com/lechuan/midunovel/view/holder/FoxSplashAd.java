// Stand-in for Tuia Fox ad SDK (not served here): the splash ad view, an image view described as "AD".
package com.lechuan.midunovel.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FoxSplashAd {

    private final ImageView view;

    FoxSplashAd(Context context) {
        view = new ImageView(context);
        view.setContentDescription("AD");
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
    }

    public View getView() {
        return view;
    }
}
