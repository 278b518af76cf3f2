package com.belraren.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belraren.common.R;

/**
 * 首页悬浮宝箱:宝箱图标下方显示开启倒计时/状态文字
 */
public class FloatTreasureBox extends LinearLayout {

    private TextView treasureCounter;

    public FloatTreasureBox(Context context) {
        this(context, null);
    }

    public FloatTreasureBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.icon_task_gold_24);
        int iconSize = dp(48);
        addView(icon, new LayoutParams(iconSize, iconSize));

        treasureCounter = new TextView(context);
        treasureCounter.setTextColor(Color.WHITE);
        treasureCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        treasureCounter.setGravity(Gravity.CENTER);
        treasureCounter.setBackgroundResource(R.drawable.shape_4_black35);
        treasureCounter.setPadding(dp(4), 0, dp(4), 0);
        addView(treasureCounter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 倒计时文字
     */
    public TextView getTreasureCounter() {
        return treasureCounter;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
