/*
 * Binds the agreement check box into AccountCancelCheckActivity.cbAgree and routes taps on the
 * confirm button and the agreement link to onViewClicked. unbind clears the field, the listeners
 * and the stored views, and it throws if called twice.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class AccountCancelCheckActivity_ViewBinding implements Unbinder {
  private AccountCancelCheckActivity target;

  private View viewSure;

  private View viewLogoffProtocal;

  public AccountCancelCheckActivity_ViewBinding(AccountCancelCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelCheckActivity_ViewBinding(final AccountCancelCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if cbAgree is missing or is not an AppCompatCheckBox.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.stvSure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogoffProtocal, "method 'onViewClicked'");
    viewLogoffProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's field can still be cleared after this.target is set to
    // null.
    AccountCancelCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the check box from the activity once the bindings end.
    target.cbAgree = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLogoffProtocal.setOnClickListener(null);
    viewLogoffProtocal = null;
  }
}
