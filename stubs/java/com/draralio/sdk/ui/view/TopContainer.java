// Stand-in for the draralio content SDK (not available here): row of icon buttons at the top of a video page.
package com.draralio.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class TopContainer extends LinearLayout {

    public TopContainer(Context context) {
        this(context, null);
    }

    public TopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void addImageIcon(String url, OnClickListener listener) {
        ImageView icon = new ImageView(getContext());
        int size = UiUtil.dip2px(getContext(), 32);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = UiUtil.dip2px(getContext(), 8);
        icon.setOnClickListener(listener);
        addView(icon, params);
        ImageLoader.loadCpRound(icon, url);
    }
}
