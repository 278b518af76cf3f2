/*
 * Connects the login layout's views to LoginActivity's fields and click handler. The constructor
 * looks up each view by id, fails if a required view is missing or of the wrong type, and routes
 * clicks on the close and help views to onViewClicked. unbind reverses this and may run only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View ivLoginCloseView;
    private View tvHelpView;

    /**
     * Searches from the window's decor view, so it only finds views after the activity's content
     * view has been set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivLoginClose, "field 'ivLoginClose' and method 'onViewClicked'");
        target.ivLoginClose = Utils.castView(view, R.id.ivLoginClose, "field 'ivLoginClose'", ImageView.class);
        // Kept separately so unbind can still detach the listener after the target field has been
        // cleared.
        ivLoginCloseView = view;
        // The debouncing listener collapses rapid repeated taps, so onViewClicked receives the
        // clicked view only once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
        target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager has no click handler, so a typed lookup is enough.
        target.loginPager = Utils.findRequiredViewAsType(source, R.id.loginPager, "field 'loginPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoginClose = null;
        target.tvHelp = null;
        target.loginPager = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it alive.
        ivLoginCloseView.setOnClickListener(null);
        ivLoginCloseView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
    }
}
