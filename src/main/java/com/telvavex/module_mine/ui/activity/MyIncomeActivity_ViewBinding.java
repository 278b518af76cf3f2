/*
 * Binds MyIncomeActivity's annotated fields and its click handler to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each required lookup throws if a view is missing or has the wrong type,
 * so the layout must contain every id listed. The three clickable views are kept in fields so that
 * unbind can remove their listeners.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  private View coinLoginView;

  private View gotoWithdrawView;

  private View tvShowView;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.llMyIncomeRoot = Utils.findRequiredViewAsType(source, R.id.llMyIncomeRoot, "field 'llMyIncomeRoot'", LinearLayout.class);
    target.rlCoinAndMoney = Utils.findRequiredViewAsType(source, R.id.rlCoinAndMoney, "field 'rlCoinAndMoney'", RelativeLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'tvCoins'", DINBoldTypeFaceTextView.class);
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
    target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tvCoinTips, "field 'tvCoinTips'", TextView.class);
    target.tvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit, "field 'tvCoinUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_show_coin, "method 'onViewClicked'");
    coinLoginView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its reset, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All three views go to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.goto_withdraw, "method 'onViewClicked'");
    gotoWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShow, "method 'onViewClicked'");
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners drops every reference from these views back to the
    // activity, so a late click cannot reach it.
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvMoney = null;
    target.llMyIncomeRoot = null;
    target.rlCoinAndMoney = null;
    target.tvCoins = null;
    target.fl_ad = null;
    target.tvCoinTips = null;
    target.tvCoinUnit = null;

    coinLoginView.setOnClickListener(null);
    coinLoginView = null;
    gotoWithdrawView.setOnClickListener(null);
    gotoWithdrawView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}
