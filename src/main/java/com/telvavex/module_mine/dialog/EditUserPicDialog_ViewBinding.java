/*
 * Generated view binding for EditUserPicDialog. It finds the three picture rows and the cancel row
 * in the dialog window, stores the rows in the dialog's fields and routes every click to
 * onViewClicked. unbind undoes all of this once, clearing fields and listeners so the views no
 * longer point back to the dialog.
 */
package com.telvavex.module_mine.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class EditUserPicDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its marker for "already
     * cleared".
     */
    private EditUserPicDialog target;

    /**
     * Views are kept here only so unbind can remove their click listeners.
     */
    private View rlOneView;
    private View rlTwoView;
    private View rlThreeView;
    private View cancelView;

    public EditUserPicDialog_ViewBinding(EditUserPicDialog target) {
        // The decor view is the root of the dialog window, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserPicDialog_ViewBinding(final EditUserPicDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method when the id
        // is absent, so a layout missing any row fails at bind time.
        view = Utils.findRequiredView(source, R.id.rlOne, "field 'rlOne' and method 'onViewClicked'");
        target.rlOne = Utils.castView(view, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
        rlOneView = view;
        // DebouncingOnClickListener ignores repeat clicks that land before the first one has been
        // handled, so a double tap reports one index.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTwo, "field 'rlTwo' and method 'onViewClicked'");
        target.rlTwo = Utils.castView(view, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
        rlTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlThree, "field 'rlThree' and method 'onViewClicked'");
        target.rlThree = Utils.castView(view, R.id.rlThree, "field 'rlThree'", RelativeLayout.class);
        rlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The cancel row only needs a listener, so it is looked up without a cast or field.
        cancelView = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserPicDialog target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOne = null;
        target.rlTwo = null;
        target.rlThree = null;


        // Listeners are cleared because each anonymous listener holds the dialog, which would keep
        // it reachable from its views.
        rlOneView.setOnClickListener(null);
        rlOneView = null;
        rlTwoView.setOnClickListener(null);
        rlTwoView = null;
        rlThreeView.setOnClickListener(null);
        rlThreeView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
