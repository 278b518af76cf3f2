/*
 * Binds InviteCodeDialog's input field and attaches a debounced listener to each of the cancel and
 * confirm views. Both listeners route into onViewClicked, which separates them by id. unbind may
 * run only once; it nulls the dialog's field and detaches both listeners.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  private InviteCodeDialog target;

  private View cancelView;
  private View okView;

  public InviteCodeDialog_ViewBinding(InviteCodeDialog target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeDialog_ViewBinding(final InviteCodeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or if the view found is not an EditText.
    target.etBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.etBindPhoneNum, "field 'etBindPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvInviteCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInviteOk, "method 'onViewClicked'");
    okView = view;
    // Debouncing stops rapid double taps from sending the same code to the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindPhoneNum = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
