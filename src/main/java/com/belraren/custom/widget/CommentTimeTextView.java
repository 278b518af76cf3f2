package com.belraren.custom.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 评论内容后面紧跟较小的灰色时间，如 "说得好  3小时前"
 */
public class CommentTimeTextView extends AppCompatTextView {

    private static final int TIME_COLOR = Color.parseColor("#999999");

    public CommentTimeTextView(Context context) {
        super(context);
    }

    public CommentTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentTime(String content, String time) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (!TextUtils.isEmpty(time)) {
            builder.append("  ");
            int start = builder.length();
            builder.append(time);
            int timeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics());
            builder.setSpan(new ForegroundColorSpan(TIME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(timeSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
