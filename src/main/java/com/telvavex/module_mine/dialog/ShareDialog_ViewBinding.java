/*
 * Binds the share dialog's views for ButterKnife: six views go into the dialog's fields, and the
 * cancel row and five share rows each get a debouncing click listener. Each listener forwards to
 * onViewClicked, which picks the action by view id. The clickable rows have no fields, so this
 * class keeps them only to detach their listeners later. unbind releases both sets and may run
 * only once.
 */
package com.telvavex.module_mine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

/**
 * 分享
 */

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    private View viewCancel;
    private View viewWechat;
    private View viewWechatFriend;
    private View viewSina;
    private View viewQq;
    private View viewQqZone;

    /**
     * Looks up views under the dialog window's decor view, so setContentView must have run first;
     * ShareDialog binds only after setting its layout.
     */
    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing or its view has another type, so a
        // layout change that drops or retypes one of these views fails here at bind time.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.module_mine_iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.module_mine_tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.module_mine_tv_money, "field 'tvMoney'", TextView.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.module_mine_tv_coins, "field 'tvCoins'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.module_mine_iv_qrcode, "field 'ivQrcode'", ImageView.class);
        // svShare is the view later captured as the shared image, so it must be a ScrollView in
        // the layout.
        target.svShare = Utils.findRequiredViewAsType(source, R.id.module_mine_sv_share, "field 'svShare'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.share_tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap starts only one share or cancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "method 'onViewClicked'");
        viewWechatFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sina, "method 'onViewClicked'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq_zone, "method 'onViewClicked'");
        viewQqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // target is cleared first, so a second unbind throws instead of running on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvCoins = null;
        target.ivQrcode = null;
        target.svShare = null;

        // Removing the listeners stops these views from holding the anonymous classes, which
        // reference the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatFriend.setOnClickListener(null);
        viewWechatFriend = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQqZone.setOnClickListener(null);
        viewQqZone = null;
    }
}
