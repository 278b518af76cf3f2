/*
 * Routes taps on the cancel and sure buttons of AccountCancelConfirmActivity to onViewClicked.
 * unbind clears both listeners and stored views. Both ids must exist in the activity's view, and
 * unbind may run only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class AccountCancelConfirmActivity_ViewBinding implements Unbinder {
  private AccountCancelConfirmActivity target;

  private View viewCancel;

  private View viewSure;

  public AccountCancelConfirmActivity_ViewBinding(AccountCancelConfirmActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelConfirmActivity_ViewBinding(final AccountCancelConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stvCancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debounced, so a quick double tap on either button is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvSure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
