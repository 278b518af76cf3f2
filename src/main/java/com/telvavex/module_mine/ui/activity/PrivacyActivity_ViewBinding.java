/*
 * Binds PrivacyActivity's three SuperTextView rows and the rlAccountOff click to views under a
 * root view, by default the window's decor view, and undoes this in unbind. Each lookup throws if
 * an id is missing or has the wrong type. The click goes through DebouncingOnClickListener to the
 * no-argument onViewClicked.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.textview.SuperTextView;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View rlAccountOffView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.rlBindAccountPhoneNum = Utils.findRequiredViewAsType(source, R.id.rlBindAccountPhoneNum, "field 'rlBindAccountPhoneNum'", SuperTextView.class);
    target.rlBindWX = Utils.findRequiredViewAsType(source, R.id.rlBindWX, "field 'rlBindWX'", SuperTextView.class);
    target.rlBindQQ = Utils.findRequiredViewAsType(source, R.id.rlBindQQ, "field 'rlBindQQ'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.rlAccountOff, "method 'onViewClicked'");
    rlAccountOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // unbind may run only once: target is set to null so a second call throws, and the listener is
    // removed so the view no longer reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBindAccountPhoneNum = null;
    target.rlBindWX = null;
    target.rlBindQQ = null;

    rlAccountOffView.setOnClickListener(null);
    rlAccountOffView = null;
  }
}
