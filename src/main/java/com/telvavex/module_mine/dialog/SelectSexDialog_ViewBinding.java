/*
 * Binds the sex dialog's views for ButterKnife: the two check images and the two rows are stored
 * in the dialog's fields. The two rows plus the cancel row each get a debouncing click listener
 * that forwards to onViewClicked. The cancel row is looked up only for its click, so it has a
 * listener slot but no field. unbind clears the fields and listeners and may run only once.
 */
package com.telvavex.module_mine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

/**
 * 性别选择器
 */

public class SelectSexDialog_ViewBinding implements Unbinder {
    private SelectSexDialog target;

    private View viewBoy;
    private View viewGirl;
    private View viewCancel;

    /**
     * Looks up views under the dialog window's decor view, which holds the layout once
     * setContentView has run.
     */
    public SelectSexDialog_ViewBinding(SelectSexDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectSexDialog_ViewBinding(final SelectSexDialog target, View source) {
        this.target = target;

        View view;
        target.imgBoy = Utils.findRequiredViewAsType(source, R.id.img_boy, "field 'imgBoy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_boy, "field 'rlBoy' and method 'onViewClicked'");
        target.rlBoy = Utils.castView(view, R.id.rl_boy, "field 'rlBoy'", RelativeLayout.class);
        viewBoy = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap reports only one choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgGirl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'imgGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_girl, "field 'rlGirl' and method 'onViewClicked'");
        target.rlGirl = Utils.castView(view, R.id.rl_girl, "field 'rlGirl'", RelativeLayout.class);
        viewGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectSexDialog target = this.target;
        // Clearing target before the field resets makes a repeated unbind throw instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBoy = null;
        target.rlBoy = null;
        target.imgGirl = null;
        target.rlGirl = null;

        viewBoy.setOnClickListener(null);
        viewBoy = null;
        viewGirl.setOnClickListener(null);
        viewGirl = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
