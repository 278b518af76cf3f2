/*
 * Connects an edit-profile screen to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward either to the activity's onViewClicked or to its onUserPicClicked. The View fields
 * below keep every clicked view so unbind can detach its listener later. The expected order is one
 * constructor call followed by one unbind; a second unbind throws because target has already been
 * cleared.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.textview.SuperTextView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in here; it is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private EditUserInfoActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. rlEditCoverView has no
     * matching activity field because that view only receives a click handler.
     */
    private View tvUserInfoNameView;
    private View tvUserInfoDescView;
    private View tvUserInfoGenderView;
    private View tvUserInfoBrithdayView;
    private View tvUserInfoAreaView;
    private View tvUserTagsView;
    private View btnModifySubmitView;
    private View userPic1View;
    private View userPic2View;
    private View userPic3View;
    private View userPic4View;
    private View userPic5View;
    private View userPic6View;
    private View rlEditCoverView;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        // The layout must already be inflated, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The cover image only gets a field and no listener; taps on the cover area arrive through
        // rlEditCover further down.
        target.ivUserInfoCover = Utils.findRequiredViewAsType(source, R.id.ivUserInfoCover, "field 'ivUserInfoCover'", ImageView.class);
        // Each clickable view is fetched as a plain View, then cast. The quoted description names
        // both the field and the handler, and ButterKnife shows it in the error when the id is
        // missing or the type does not match.
        view = Utils.findRequiredView(source, R.id.tvUserInfoName, "field 'tvUserInfoName' and method 'onViewClicked'");
        target.tvUserInfoName = Utils.castView(view, R.id.tvUserInfoName, "field 'tvUserInfoName'", SuperTextView.class);
        // Kept so unbind can clear this listener.
        tvUserInfoNameView = view;
        // Every non-picture view here shares onViewClicked, so the activity must tell them apart
        // by the id of the View passed in. The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserInfoDesc, "field 'tvUserInfoDesc' and method 'onViewClicked'");
        target.tvUserInfoDesc = Utils.castView(view, R.id.tvUserInfoDesc, "field 'tvUserInfoDesc'", SuperTextView.class);
        tvUserInfoDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserInfoGender, "field 'tvUserInfoGender' and method 'onViewClicked'");
        target.tvUserInfoGender = Utils.castView(view, R.id.tvUserInfoGender, "field 'tvUserInfoGender'", SuperTextView.class);
        tvUserInfoGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserInfoBrithday, "field 'tvUserInfoBrithday' and method 'onViewClicked'");
        target.tvUserInfoBrithday = Utils.castView(view, R.id.tvUserInfoBrithday, "field 'tvUserInfoBrithday'", SuperTextView.class);
        tvUserInfoBrithdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserInfoArea, "field 'tvUserInfoArea' and method 'onViewClicked'");
        target.tvUserInfoArea = Utils.castView(view, R.id.tvUserInfoArea, "field 'tvUserInfoArea'", SuperTextView.class);
        tvUserInfoAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserTags, "field 'tvUserTags' and method 'onViewClicked'");
        target.tvUserTags = Utils.castView(view, R.id.tvUserTags, "field 'tvUserTags'", SuperTextView.class);
        tvUserTagsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnModifySubmit, "field 'btnModifySubmit' and method 'onViewClicked'");
        target.btnModifySubmit = Utils.castView(view, R.id.btnModifySubmit, "field 'btnModifySubmit'", Button.class);
        btnModifySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The six picture slots route to onUserPicClicked instead, again told apart by the passed
        // view's id.
        view = Utils.findRequiredView(source, R.id.userPic1, "field 'userPic1' and method 'onUserPicClicked'");
        target.userPic1 = Utils.castView(view, R.id.userPic1, "field 'userPic1'", ImageView.class);
        userPic1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userPic2, "field 'userPic2' and method 'onUserPicClicked'");
        target.userPic2 = Utils.castView(view, R.id.userPic2, "field 'userPic2'", ImageView.class);
        userPic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userPic3, "field 'userPic3' and method 'onUserPicClicked'");
        target.userPic3 = Utils.castView(view, R.id.userPic3, "field 'userPic3'", ImageView.class);
        userPic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userPic4, "field 'userPic4' and method 'onUserPicClicked'");
        target.userPic4 = Utils.castView(view, R.id.userPic4, "field 'userPic4'", ImageView.class);
        userPic4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userPic5, "field 'userPic5' and method 'onUserPicClicked'");
        target.userPic5 = Utils.castView(view, R.id.userPic5, "field 'userPic5'", ImageView.class);
        userPic5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userPic6, "field 'userPic6' and method 'onUserPicClicked'");
        target.userPic6 = Utils.castView(view, R.id.userPic6, "field 'userPic6'", ImageView.class);
        userPic6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserPicClicked(v);
            }
        });
        // rlEditCover is bound for clicks only and is not stored on the activity, so
        // rlEditCoverView is the sole reference kept to it.
        view = Utils.findRequiredView(source, R.id.rlEditCover, "method 'onViewClicked'");
        rlEditCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail fast
        // with IllegalStateException instead of touching released views.
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to views of a layout that is going away.
        target.ivUserInfoCover = null;
        target.tvUserInfoName = null;
        target.tvUserInfoDesc = null;
        target.tvUserInfoGender = null;
        target.tvUserInfoBrithday = null;
        target.tvUserInfoArea = null;
        target.tvUserTags = null;
        target.btnModifySubmit = null;
        target.userPic1 = null;
        target.userPic2 = null;
        target.userPic3 = null;
        target.userPic4 = null;
        target.userPic5 = null;
        target.userPic6 = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // callbacks into the activity. rlEditCover is handled here too, even though the activity
        // never had a field for it.
        tvUserInfoNameView.setOnClickListener(null);
        tvUserInfoNameView = null;
        tvUserInfoDescView.setOnClickListener(null);
        tvUserInfoDescView = null;
        tvUserInfoGenderView.setOnClickListener(null);
        tvUserInfoGenderView = null;
        tvUserInfoBrithdayView.setOnClickListener(null);
        tvUserInfoBrithdayView = null;
        tvUserInfoAreaView.setOnClickListener(null);
        tvUserInfoAreaView = null;
        tvUserTagsView.setOnClickListener(null);
        tvUserTagsView = null;
        btnModifySubmitView.setOnClickListener(null);
        btnModifySubmitView = null;
        userPic1View.setOnClickListener(null);
        userPic1View = null;
        userPic2View.setOnClickListener(null);
        userPic2View = null;
        userPic3View.setOnClickListener(null);
        userPic3View = null;
        userPic4View.setOnClickListener(null);
        userPic4View = null;
        userPic5View.setOnClickListener(null);
        userPic5View = null;
        userPic6View.setOnClickListener(null);
        userPic6View = null;
        rlEditCoverView.setOnClickListener(null);
        rlEditCoverView = null;
    }
}
