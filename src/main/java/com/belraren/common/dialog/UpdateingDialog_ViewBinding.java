/*
 * Assigns UpdateingDialog's three ButterKnife fields from its window when init calls
 * ButterKnife.bind, and clears them in unbind. No click handlers are bound.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belraren.common.R;
import com.belraren.custom.widget.HorizontalProgressBar;

public class UpdateingDialog_ViewBinding implements Unbinder {
    private UpdateingDialog target;

    @UiThread
    public UpdateingDialog_ViewBinding(UpdateingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateingDialog_ViewBinding(UpdateingDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
        target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgress'", HorizontalProgressBar.class);
        target.tvProg = Utils.findRequiredViewAsType(source, R.id.tvProg, "field 'tvProg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateingDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.downloadProgress = null;
        target.tvProg = null;
    }
}
