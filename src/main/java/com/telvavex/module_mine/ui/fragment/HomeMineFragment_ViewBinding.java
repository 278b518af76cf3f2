/*
 * Connects HomeMineFragment to its inflated layout. The constructor finds twenty-five views by id
 * in the source view and stores them in the fragment's fields. It also gives thirteen views a
 * debounced click listener, and every listener forwards to the fragment's single onViewClicked
 * handler. Those clickable views are kept in this object's own fields, because unbind still needs
 * them after the fragment's fields are cleared. The layout must exist before construction, and
 * unbind may be called only once; a second call throws.
 */
package com.telvavex.module_mine.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.SuperTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment being bound plus one reference per clickable view, so the fragment can
 * release all of it through the single unbind call of the Unbinder contract.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind detects that
   * the bindings were already released.
   */
  private HomeMineFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; every View field below follows the
   * same pattern.
   */
  private View ivHeadView;

  private View rlIncomeRecordNewView;

  private View rlEarnMoneyView;

  private View rlInviteView;

  private View rlShopView;

  private View rlCollectView;

  private View rlFeedBackView;

  private View rlSettingView;

  private View tvCopyView;

  private View rlUserRootView;

  /**
   * This field and the next two belong to views that have a click listener but no matching
   * fragment field, so these references are unbind's only handle on them.
   */
  private View loginShowCoinView;

  private View gotoWithdrawView;

  private View ivSettingView;

  /**
   * source is the root searched by id. Fields are written directly on target, so each bound
   * fragment field must be visible from this package. A missing id or a wrong view class throws
   * here, before any later field is set.
   */
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once, cast into the fragment field, remembered in
    // this object, then given a listener.
    View view;
    target.flMyMoney = Utils.findRequiredViewAsType(source, R.id.flMyMoney, "field 'flMyMoney'", FrameLayout.class);
    // The description string is used only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // Each anonymous listener captures target, which is why unbind must detach them. The
    // debouncing base class drops a repeat click that arrives before the previous one is released,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one method, so the fragment tells the views apart
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income_record_new, "field 'rl_income_record_new' and method 'onViewClicked'");
    target.rl_income_record_new = Utils.castView(view, R.id.rl_income_record_new, "field 'rl_income_record_new'", RelativeLayout.class);
    rlIncomeRecordNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.tv_mine_top = Utils.findRequiredViewAsType(source, R.id.tv_mine_top, "field 'tv_mine_top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_earn_money, "field 'rlEarnMoney' and method 'onViewClicked'");
    target.rlEarnMoney = Utils.castView(view, R.id.rl_earn_money, "field 'rlEarnMoney'", SuperTextView.class);
    rlEarnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'onViewClicked'");
    target.rl_invite = Utils.castView(view, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_invite_coin = Utils.findRequiredViewAsType(source, R.id.ll_invite_coin, "field 'll_invite_coin'", LinearLayout.class);
    target.tv_invite_textview_pre = Utils.findRequiredViewAsType(source, R.id.tv_invite_textview_pre, "field 'tv_invite_textview_pre'", TextView.class);
    target.tv_invite_textview = Utils.findRequiredViewAsType(source, R.id.tv_invite_textview, "field 'tv_invite_textview'", TextView.class);
    target.tv_invite_textview_unit = Utils.findRequiredViewAsType(source, R.id.tv_invite_textview_unit, "field 'tv_invite_textview_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", SuperTextView.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", SuperTextView.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", SuperTextView.class);
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", SuperTextView.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_root, "field 'rlUserRoot' and method 'onViewClicked'");
    target.rlUserRoot = Utils.castView(view, R.id.rl_user_root, "field 'rlUserRoot'", RelativeLayout.class);
    rlUserRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAdImgOne = Utils.findRequiredViewAsType(source, R.id.rl_ad_img_one, "field 'rlAdImgOne'", RelativeLayout.class);
    target.rlAdImgTwo = Utils.findRequiredViewAsType(source, R.id.rl_ad_img_two, "field 'rlAdImgTwo'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // Cast to the custom DIN bold text view; if the layout declares a different class for this id,
    // the lookup throws instead of binding.
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tvCoins, "field 'tvCoins'", DINBoldTypeFaceTextView.class);
    target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tvCoinTips, "field 'tvCoinTips'", TextView.class);
    target.tvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit, "field 'tvCoinUnit'", TextView.class);
    // Only the click is bound for this id; the fragment has no field for it, so the description
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.rl_login_show_coin, "method 'onViewClicked'");
    loginShowCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_withdraw, "method 'onViewClicked'");
    gotoWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    HomeMineFragment target = this.target;
    // A second unbind call lands here and throws, because the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its layout is torn down;
    // fragment code that touches these fields after unbind sees null.
    target.flMyMoney = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.rl_income_record_new = null;
    target.llRoot = null;
    target.tv_mine_top = null;
    target.rlEarnMoney = null;
    target.rl_invite = null;
    target.ll_invite_coin = null;
    target.tv_invite_textview_pre = null;
    target.tv_invite_textview = null;
    target.tv_invite_textview_unit = null;
    target.rlShop = null;
    target.rlCollect = null;
    target.rlFeedBack = null;
    target.rlSetting = null;
    target.tvInviteCode = null;
    target.tvCopy = null;
    target.rlUserRoot = null;
    target.rlAdImgOne = null;
    target.rlAdImgTwo = null;
    target.tvMoney = null;
    target.tvCoins = null;
    target.tvCoinTips = null;
    target.tvCoinUnit = null;

    // Detaching listeners removes the path from each view back to target through the captured
    // listener; the View references kept here are then dropped as well.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlIncomeRecordNewView.setOnClickListener(null);
    rlIncomeRecordNewView = null;
    rlEarnMoneyView.setOnClickListener(null);
    rlEarnMoneyView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    rlUserRootView.setOnClickListener(null);
    rlUserRootView = null;
    loginShowCoinView.setOnClickListener(null);
    loginShowCoinView = null;
    gotoWithdrawView.setOnClickListener(null);
    gotoWithdrawView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
