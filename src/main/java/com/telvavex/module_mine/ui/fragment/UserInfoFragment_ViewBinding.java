/*
 * Wires the user-info fragment's views to its fields through ButterKnife. The constructor looks up
 * each ID inside the source view, assigns the fragment's fields, and attaches debounced click
 * listeners to five views, all of which forward to the fragment's single onViewClicked handler.
 * The five clickable views are kept in fields so that unbind can later detach their listeners and
 * null every bound fragment field. The constructor must run after the layout is inflated, and
 * unbind must be called at most once per instance.
 */
package com.telvavex.module_mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.telvavex.module_mine.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Target fragment. Unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private UserInfoFragment fragment;
    /**
     * The five View fields hold the clickable views in binding order (tEdit, ivBack, ll_fans_root,
     * tvFans, tvFocus), only so that unbind can remove their click listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Each required lookup throws IllegalStateException when the ID is absent under source or the
     * view has the wrong class, and the quoted description goes into the message, so the layout
     * must contain every ID used here.
     */
    public UserInfoFragment_ViewBinding(final UserInfoFragment fragment, View source) {
        this.fragment = fragment;
        fragment.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        fragment.civ_head_on_top = Utils.findRequiredViewAsType(source, R.id.civ_head_on_top, "field 'civ_head_on_top'", CircleImageView.class);
        // This local shadows the field of the same name and is reused for each clickable view, so
        // the field has to be written through this.
        View view;
        view = Utils.findRequiredView(source, R.id.t_edit, "field 'tEdit' and method 'onViewClicked'");
        fragment.tEdit = Utils.castView(view, R.id.t_edit, "field 'tEdit'", TextView.class);
        this.view = view;
        // Every listener calls the same onViewClicked, so the fragment must tell the source apart
        // by the view's ID. The debouncing base class drops further taps until the main thread has
        // processed the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.rlHeadRoot = Utils.findRequiredViewAsType(source, R.id.rl_head_root, "field 'rlHeadRoot'", RelativeLayout.class);
        fragment.rl_top_root = Utils.findRequiredViewAsType(source, R.id.rl_top_root, "field 'rl_top_root'", RelativeLayout.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        fragment.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        fragment.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        fragment.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
        fragment.bvUserPics = Utils.findRequiredViewAsType(source, R.id.bvUserPics, "field 'bvUserPics'", BannerViewPager.class);
        fragment.ivUserPicsNoupload = Utils.findRequiredViewAsType(source, R.id.ivUserPicsNoupload, "field 'ivUserPicsNoupload'", ImageView.class);
        fragment.rlUserPics = Utils.findRequiredViewAsType(source, R.id.rlUserPics, "field 'rlUserPics'", RelativeLayout.class);
        fragment.bvIndicator = Utils.findRequiredViewAsType(source, R.id.bvIndicator, "field 'bvIndicator'", IndicatorView.class);
        fragment.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        fragment.tv_nick_name_on_top = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_on_top, "field 'tv_nick_name_on_top'", TextView.class);
        fragment.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        fragment.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        fragment.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // No local is named view2, so this assignment goes straight to the field.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        fragment.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        fragment.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", DINBoldTypeFaceTextView.class);
        fragment.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", DINBoldTypeFaceTextView.class);
        fragment.lvUserTags = Utils.findRequiredViewAsType(source, R.id.lvUserTags, "field 'lvUserTags'", LabelsView.class);
        fragment.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        fragment.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // These three views are bound only for clicks. The fragment has no field for them, so only
        // the View fields here keep them for unbind.
        view = Utils.findRequiredView(source, R.id.ll_fans_root, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFans, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFocus, "method 'onViewClicked'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    /**
     * After unbind returns, every bound fragment field is null, so fragment code that runs later
     * must not dereference them. Calling it again throws.
     */
    @Override
    public void unbind() {
        UserInfoFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that any later unbind call hits the exception above.
            this.fragment = null;
            fragment.civHead = null;
            fragment.civ_head_on_top = null;
            fragment.tEdit = null;
            fragment.rlHeadRoot = null;
            fragment.rl_top_root = null;
            fragment.toolbar = null;
            fragment.appbarLayout = null;
            fragment.magicIndicator = null;
            fragment.viewpager = null;
            fragment.container = null;
            fragment.bvUserPics = null;
            fragment.ivUserPicsNoupload = null;
            fragment.rlUserPics = null;
            fragment.bvIndicator = null;
            fragment.tvNickName = null;
            fragment.tv_nick_name_on_top = null;
            fragment.tvInfo = null;
            fragment.tvId = null;
            fragment.ivBack = null;
            fragment.tvSignature = null;
            fragment.rlTop = null;
            fragment.tvFansNum = null;
            fragment.tvFocusNum = null;
            fragment.lvUserTags = null;
            fragment.tv1 = null;
            fragment.tv2 = null;
            // Here view is the field, since no local shadows it. Removing the listeners drops the
            // anonymous classes' references to the fragment.
            view.setOnClickListener(null);
            this.view = null;
            view2.setOnClickListener(null);
            this.view2 = null;
            view3.setOnClickListener(null);
            this.view3 = null;
            view4.setOnClickListener(null);
            this.view4 = null;
            view5.setOnClickListener(null);
            this.view5 = null;
        }
    }
}
