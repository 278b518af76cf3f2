/*
 * Binds the birth-date dialog's views for ButterKnife: the constructor finds the cancel text, the
 * confirm text and the date wheel in the given root view, stores them in the dialog's fields, and
 * sends clicks on both texts to the dialog's onViewClicked. unbind reverses this and may run only
 * once, because a second call finds no target and throws.
 */
package com.telvavex.module_mine.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.telvavex.module_mine.R;

public class SelectBrithDialog_ViewBinding implements Unbinder {
    private SelectBrithDialog target;

    private View viewTimeCancel;
    private View viewTimeOk;

    /**
     * Uses the dialog window's decor view as the lookup root, so the dialog's content must already
     * be set.
     */
    public SelectBrithDialog_ViewBinding(SelectBrithDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectBrithDialog_ViewBinding(final SelectBrithDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a missing view fails at
        // bind time instead of showing up later as a null.
        view = Utils.findRequiredView(source, R.id.t_time_cancel, "field 'tTimeCancel' and method 'onViewClicked'");
        target.tTimeCancel = Utils.castView(view, R.id.t_time_cancel, "field 'tTimeCancel'", TextView.class);
        viewTimeCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.t_time_ok, "field 'tTimeOk' and method 'onViewClicked'");
        target.tTimeOk = Utils.castView(view, R.id.t_time_ok, "field 'tTimeOk'", TextView.class);
        viewTimeOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wheelDate = Utils.findRequiredViewAsType(source, R.id.wheel_date, "field 'wheelDate'", WheelDatePicker.class);
    }

    @Override
    public void unbind() {
        SelectBrithDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tTimeCancel = null;
        target.tTimeOk = null;
        target.wheelDate = null;

        // Detaching the listeners stops these views from calling back into the released dialog.
        viewTimeCancel.setOnClickListener(null);
        viewTimeCancel = null;
        viewTimeOk.setOnClickListener(null);
        viewTimeOk = null;
    }
}
