// Stand-in for the draralio content SDK (not available here): one-time "swipe up" hint over the short-video page; a
// touch hides it and it is recorded as shown (Item.PREF_HAS_SHOW_GUIDE).
package com.draralio.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;

public class GestureGuide extends FrameLayout {
    private final TextView hint;

    public GestureGuide(Context context) {
        this(context, null);
    }

    public GestureGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        hint = new TextView(context);
        hint.setText("上滑查看更多视频");
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(GONE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show() {
        setVisibility(VISIBLE);
        setBackgroundColor(0x99000000);
        hint.setVisibility(VISIBLE);
        Preference.instance().putBoolean(Item.PREF_HAS_SHOW_GUIDE, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hint.getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
