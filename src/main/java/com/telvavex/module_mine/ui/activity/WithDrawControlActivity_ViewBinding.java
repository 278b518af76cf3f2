/*
 * Fills WithDrawControlActivity's view fields from one root view and wires the confirm-withdraw
 * text and the WeChat name row to the activity's onViewClicked. The constructor must run after the
 * activity's layout is set, since every lookup here is required and fails if its id is absent.
 * unbind reverses this once: it nulls each field and detaches both click listeners so the views no
 * longer hold the activity.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_mine.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.SuperTextView;

public class WithDrawControlActivity_ViewBinding implements Unbinder {
  private WithDrawControlActivity target;

  /**
   * Kept only so unbind can remove the click listener; the matching field on the target is nulled
   * separately.
   */
  private View tvSureWithdrawView;

  private View tvWeChatNameView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be in place.
   */
  public WithDrawControlActivity_ViewBinding(WithDrawControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawControlActivity_ViewBinding(final WithDrawControlActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", DINBoldTypeFaceTextView.class);
    target.rlMoneyContainer = Utils.findRequiredViewAsType(source, R.id.rlMoneyContainer, "field 'rlMoneyContainer'", RelativeLayout.class);
    // Looked up once and used for both the field and the click listener; the message names both,
    // so a missing id reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.tvSureWithdraw, "field 'tvSureWithdraw' and method 'onViewClicked'");
    target.tvSureWithdraw = Utils.castView(view, R.id.tvSureWithdraw, "field 'tvSureWithdraw'", TextView.class);
    tvSureWithdrawView = view;
    // Both clickable views share onViewClicked, which receives the clicked view and has to tell
    // them apart by id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.rlConfirm, "field 'rlConfirm'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvWeChatName, "field 'tvWeChatName' and method 'onViewClicked'");
    target.tvWeChatName = Utils.castView(view, R.id.tvWeChatName, "field 'tvWeChatName'", SuperTextView.class);
    tvWeChatNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tvWithdrawStatus, "field 'tvWithdrawStatus'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tvReason2, "field 'tvReason2'", TextView.class);
    target.rvTaskCard = Utils.findRequiredViewAsType(source, R.id.rvTaskCard, "field 'rvTaskCard'", RecyclerView.class);
    // splitView is bound as a RecyclerView, so the layout element with this id must be one or the
    // cast fails.
    target.splitView = Utils.findRequiredViewAsType(source, R.id.splitView, "field 'splitView'", RecyclerView.class);
    target.stvWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.stvWithDrawMoney, "field 'stvWithDrawMoney'", SuperTextView.class);
    target.stvWithDrawId = Utils.findRequiredViewAsType(source, R.id.stvWithDrawId, "field 'stvWithDrawId'", SuperTextView.class);
    target.lvWithdrawStep0 = Utils.findRequiredViewAsType(source, R.id.lvWithdrawStep0, "field 'lvWithdrawStep0'", LottieAnimationView.class);
    target.ivWithdrawStep1 = Utils.findRequiredViewAsType(source, R.id.ivWithdrawStep1, "field 'ivWithdrawStep1'", ImageView.class);
    target.ivWithdrawStepFail = Utils.findRequiredViewAsType(source, R.id.ivWithdrawStepFail, "field 'ivWithdrawStepFail'", ImageView.class);
    target.tvWithdrawStatusLast = Utils.findRequiredViewAsType(source, R.id.tvWithdrawStatusLast, "field 'tvWithdrawStatusLast'", TextView.class);
    target.tvTimeApply = Utils.findRequiredViewAsType(source, R.id.tvTimeApply, "field 'tvTimeApply'", TextView.class);
    target.tvTimeSH = Utils.findRequiredViewAsType(source, R.id.tvTimeSH, "field 'tvTimeSH'", TextView.class);
    target.tvTimeLast = Utils.findRequiredViewAsType(source, R.id.tvTimeLast, "field 'tvTimeLast'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawControlActivity target = this.target;
    // A second unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer reaches the activity, and so a repeated call hits the
    // check above.
    this.target = null;

    target.tvMoney = null;
    target.rlMoneyContainer = null;
    target.tvSureWithdraw = null;
    target.rlConfirm = null;
    target.tvReason = null;
    target.rlStatus = null;
    target.tvWeChatName = null;
    target.tvWithdrawStatus = null;
    target.tvReason2 = null;
    target.rvTaskCard = null;
    target.splitView = null;
    target.stvWithDrawMoney = null;
    target.stvWithDrawId = null;
    target.lvWithdrawStep0 = null;
    target.ivWithdrawStep1 = null;
    target.ivWithdrawStepFail = null;
    target.tvWithdrawStatusLast = null;
    target.tvTimeApply = null;
    target.tvTimeSH = null;
    target.tvTimeLast = null;

    // The anonymous listeners capture target, so they are removed from the views before the stored
    // references are dropped.
    tvSureWithdrawView.setOnClickListener(null);
    tvSureWithdrawView = null;
    tvWeChatNameView.setOnClickListener(null);
    tvWeChatNameView = null;
  }
}
