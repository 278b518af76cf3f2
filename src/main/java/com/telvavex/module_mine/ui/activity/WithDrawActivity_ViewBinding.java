/*
 * Connects a WithDrawActivity to the views under a root view. The constructor looks up each
 * required view by ID and stores it in the activity's matching field. Clicks on the rule text, the
 * withdraw-now text and the wxState row are routed to the activity's onViewClicked. Those three
 * views are also kept here so that unbind can detach their listeners. unbind clears every field it
 * set and may run only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.CustomProgView;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.SuperTextView;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and the check in unbind uses it to reject a second call.
   */
  private WithDrawActivity target;

  private View tvWithDrawNowRuleView;

  private View tvWithDrawNowView;

  private View wxStateView;

  /**
   * The activity window's decor view is the root that is searched, so the activity's content view
   * must already be set.
   */
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a listed ID is missing from source, or is a view of a different type, the ButterKnife
   * lookup throws and names the field from the given description.
   */
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerView.class);
    target.tvWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.tvWithdrawDesc, "field 'tvWithdrawDesc'", TextView.class);
    target.customProgView = Utils.findRequiredViewAsType(source, R.id.customProgView, "field 'customProgView'", CustomProgView.class);
    target.llTheProg = Utils.findRequiredViewAsType(source, R.id.llTheProg, "field 'llTheProg'", LinearLayout.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rlDesc, "field 'rlDesc'", RelativeLayout.class);
    // One holder is reused for each clickable view. The view is cast into the activity's field and
    // also kept in a field here for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.tvWithDrawNowRule, "field 'tvWithDrawNowRule' and method 'onViewClicked'");
    target.tvWithDrawNowRule = Utils.castView(view, R.id.tvWithDrawNowRule, "field 'tvWithDrawNowRule'", TextView.class);
    tvWithDrawNowRuleView = view;
    // DebouncingOnClickListener suppresses a repeat click that follows immediately after one it
    // already handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithDrawNow, "field 'tvWithDrawNow' and method 'onViewClicked'");
    target.tvWithDrawNow = Utils.castView(view, R.id.tvWithDrawNow, "field 'tvWithDrawNow'", TextView.class);
    tvWithDrawNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tvTotalCoin, "field 'tvTotalCoin'", DINBoldTypeFaceTextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvWithDrawNeed = Utils.findRequiredViewAsType(source, R.id.tvWithDrawNeed, "field 'tvWithDrawNeed'", TextView.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tvDescTitle, "field 'tvDescTitle'", TextView.class);
    target.stvIncome = Utils.findRequiredViewAsType(source, R.id.stvIncome, "field 'stvIncome'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.wxState, "field 'wxState' and method 'onViewClicked'");
    target.wxState = Utils.castView(view, R.id.wxState, "field 'wxState'", SuperTextView.class);
    wxStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a call that fails partway through is
    // rejected by the check above next time.
    this.target = null;

    target.rvMoney = null;
    target.tvWithdrawDesc = null;
    target.customProgView = null;
    target.llTheProg = null;
    target.rlDesc = null;
    target.tvWithDrawNowRule = null;
    target.tvWithDrawNow = null;
    target.tvTotalCoin = null;
    target.tvTotalMoney = null;
    target.tvWithDrawNeed = null;
    target.tvDescTitle = null;
    target.stvIncome = null;
    target.wxState = null;
    target.fl_ad = null;

    // Each listener holds a reference to the activity. Removing them and dropping the views lets
    // the activity be released after unbinding.
    tvWithDrawNowRuleView.setOnClickListener(null);
    tvWithDrawNowRuleView = null;
    tvWithDrawNowView.setOnClickListener(null);
    tvWithDrawNowView = null;
    wxStateView.setOnClickListener(null);
    wxStateView = null;
  }
}
