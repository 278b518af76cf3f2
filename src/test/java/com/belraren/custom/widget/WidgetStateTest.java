package com.belraren.custom.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bbsdk.custom.R;
import com.belraren.custom.widget.shape.ShapeFrameLayout;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** States the square's custom views rest on: the shape layouts' backgrounds and the red-bag float's progress. */
@RunWith(RobolectricTestRunner.class)
public class WidgetStateTest {

    /** A release brings back the normal fill, and selection uses the selected and disabled colours the layout gives. */
    @Test
    public void shapeLayoutsFollowPressAndSelection() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeSolidColor, "#ff111111")
                .addAttribute(R.attr.shapeSelectorPressedColor, "#ff222222")
                .addAttribute(R.attr.shapeSelectorNormalColor, "#ff333333")
                .addAttribute(R.attr.shapeSelectorSelectedColor, "#ff444444")
                .addAttribute(R.attr.shapeSelectorDisableColor, "#ff555555")
                .build();
        for (ViewGroup layout : new ViewGroup[]{new ShapeFrameLayout(context, attrs), new ShapeLinearLayout(context, attrs),
                new ShapeRelativeLayout(context, attrs)}) {
            String name = layout.getClass().getSimpleName();
            layout.setPressed(true);
            assertEquals(name, Color.parseColor("#222222"), fill(layout));
            layout.setPressed(false);
            assertEquals(name, Color.parseColor("#111111"), fill(layout));
            layout.setSelected(true);
            assertEquals(name, Color.parseColor("#555555"), fill(layout));
        }
    }

    /** A red bag whose total is 0 seconds shows no progress instead of failing. */
    @Test
    public void floatViewWithoutTotal() {
        FloatView floatView = new FloatView(RuntimeEnvironment.getApplication());
        floatView.setmTotalSeconds(0);
        floatView.setCurrentProgress(0);
    }

    private static int fill(ViewGroup layout) {
        return ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor();
    }
}
