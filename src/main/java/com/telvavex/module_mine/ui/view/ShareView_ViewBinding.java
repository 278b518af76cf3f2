/*
 * Binds ShareView's root_view by ID under a source view. Unbind nulls it and throws if the binding
 * was already cleared.
 */
package com.telvavex.module_mine.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class ShareView_ViewBinding implements Unbinder {
    private ShareView target;

    public ShareView_ViewBinding(ShareView target) {
        // Uses the ShareView itself as the root for the ID lookup.
        this(target, target);
    }

    public ShareView_ViewBinding(ShareView target, View source) {
        this.target = target;
        // Throws IllegalStateException when the layout lacks this ID.
        target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
    }

    @Override
    public void unbind() {
        ShareView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.root_view = null;
        }
    }
}
