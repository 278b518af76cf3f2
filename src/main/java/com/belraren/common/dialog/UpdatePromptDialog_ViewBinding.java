/*
 * Wires UpdatePromptDialog's ButterKnife fields and click handler. ButterKnife.bind(this) in the
 * dialog's init finds this class and runs the one-argument constructor, which searches the dialog
 * window's decor view. Both buttons forward clicks to onViewClicked, and unbind reverses all of
 * it.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class UpdatePromptDialog_ViewBinding implements Unbinder {
    private UpdatePromptDialog target;

    private View leftButton;

    private View rightButton;

    @UiThread
    public UpdatePromptDialog_ViewBinding(UpdatePromptDialog target) {
        // Uses the decor view, so setContentView must have run before binding, as it does in init.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePromptDialog_ViewBinding(final UpdatePromptDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type; the string
        // names the field in that error.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDialogLeft, "field 'tvDialogLeft' and method 'onViewClicked'");
        target.tvDialogLeft = Utils.castView(view, R.id.tvDialogLeft, "field 'tvDialogLeft'", TextView.class);
        leftButton = view;
        // The debouncing listener drops a second tap that arrives before its re-enable, posted to
        // the main thread, has run. A quick double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewCenterLine = Utils.findRequiredView(source, R.id.viewCenterLine, "field 'viewCenterLine'");
        view = Utils.findRequiredView(source, R.id.tvDialogRight, "field 'tvDialogRight' and method 'onViewClicked'");
        target.tvDialogRight = Utils.castView(view, R.id.tvDialogRight, "field 'tvDialogRight'", TextView.class);
        rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePromptDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogContent = null;
        target.tvDialogLeft = null;
        target.viewCenterLine = null;
        target.tvDialogRight = null;
        target.scrollView = null;

        // Removing the listeners drops the anonymous listeners' reference to the dialog.
        leftButton.setOnClickListener(null);
        leftButton = null;
        rightButton.setOnClickListener(null);
        rightButton = null;
    }
}
