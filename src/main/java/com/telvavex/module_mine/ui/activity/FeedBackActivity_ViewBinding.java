/*
 * Binds FeedBackActivity's fields to views found under a root view. It routes clicks on the submit
 * and continue buttons to the activity's onViewClicked through debounced listeners. unbind clears
 * those fields and listeners, and it may be called only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_mine.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View btnFeedSUbmitView;
    private View btnContinueView;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // The decor view is the root, so the activity's content must already be inflated for the
        // required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.etMineFeedBack = Utils.findRequiredViewAsType(source, R.id.etMineFeedBack, "field 'etMineFeedBack'", EditText.class);
        target.tvInputFeedNums = Utils.findRequiredViewAsType(source, R.id.tvInputFeedNums, "field 'tvInputFeedNums'", TextView.class);
        target.tvFeedPhotoNum = Utils.findRequiredViewAsType(source, R.id.tvFeedPhotoNum, "field 'tvFeedPhotoNum'", TextView.class);
        target.rvFeedPhoto = Utils.findRequiredViewAsType(source, R.id.rvFeedPhoto, "field 'rvFeedPhoto'", RecyclerView.class);
        target.feedScrollView = Utils.findRequiredViewAsType(source, R.id.feedScrollView, "field 'feedScrollView'", NestedScrollView.class);
        // The submit button is both stored on the activity and given a click listener; its plain
        // View is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.btnFeedSUbmit, "field 'btnFeedSUbmit' and method 'onViewClicked'");
        target.btnFeedSUbmit = Utils.castView(view, R.id.btnFeedSUbmit, "field 'btnFeedSUbmit'", Button.class);
        btnFeedSUbmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout id animationViewBack fills the field named animationView, and the description
        // string uses the field name.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationViewBack, "field 'animationView'", LottieAnimationView.class);
        target.llFeedComplete = Utils.findRequiredViewAsType(source, R.id.llFeedComplete, "field 'llFeedComplete'", LinearLayout.class);
        // btnContinue only gets a listener and has no activity field, so btnContinueView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onViewClicked'");
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // Nulling target first makes a second unbind throw rather than repeat the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMineFeedBack = null;
        target.tvInputFeedNums = null;
        target.tvFeedPhotoNum = null;
        target.rvFeedPhoto = null;
        target.feedScrollView = null;
        target.btnFeedSUbmit = null;
        target.animationView = null;
        target.llFeedComplete = null;

        // Listeners are removed so the buttons stop calling into the activity after unbinding.
        btnFeedSUbmitView.setOnClickListener(null);
        btnFeedSUbmitView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
