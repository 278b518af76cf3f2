package com.belraren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 封面铺满控件的播放器(封面按中心裁剪填满)
 */
public class JzvdStdFull extends JzvdStd {

    public JzvdStdFull(Context context) {
        super(context);
    }

    public JzvdStdFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (posterImageView != null) {
            posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
