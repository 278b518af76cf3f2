/*
 * Binds the focus layout's indicator, pager and title bar into MyFocusActivity's fields, and
 * connects the back view's click to onViewClicked. The back view has no field on the activity and
 * is kept here only so its listener can be removed. unbind clears all of this and may run only
 * once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFocusActivity_ViewBinding implements Unbinder {
    private MyFocusActivity target;

    private View backButtonView;

    /**
     * Searches from the window's decor view, so it needs the content view to be set already.
     */
    public MyFocusActivity_ViewBinding(MyFocusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        // Looked up only to attach the click listener; it is not assigned to the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyFocusActivity target = this.target;
        // Throws on a second call because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
        target.rlTitle = null;

        // Detaching the listener releases the anonymous class that captured the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
