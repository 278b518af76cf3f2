/*
 * Looks up AuthorizationDialog's seven views by id, stores them in the dialog's fields and wires
 * both buttons' clicks to onViewClicked, and unbind undoes all of it. Each lookup uses a
 * required-view call, so a layout missing any of these ids fails at bind time with a message
 * naming the field. The two buttons are also kept in this class's own fields so unbind can detach
 * their listeners after the dialog's references are cleared.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class AuthorizationDialog_ViewBinding implements Unbinder {
  private AuthorizationDialog target;

  private View viewDialogLeft;

  private View viewDialogRight;

  public AuthorizationDialog_ViewBinding(AuthorizationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizationDialog_ViewBinding(final AuthorizationDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
    // The single local view is reused for each button: look it up, cast it into the dialog field,
    // keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tvDialogLeft, "field 'tvDialogLeft' and method 'onViewClicked'");
    target.tvDialogLeft = Utils.castView(view, R.id.tvDialogLeft, "field 'tvDialogLeft'", TextView.class);
    viewDialogLeft = view;
    // The debouncing listener makes a fast double tap count once. For example, 拒绝 then switches to
    // 跳过, and a bounced second tap would close the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewCenterLine = Utils.findRequiredView(source, R.id.viewCenterLine, "field 'viewCenterLine'");
    view = Utils.findRequiredView(source, R.id.tvDialogRight, "field 'tvDialogRight' and method 'onViewClicked'");
    target.tvDialogRight = Utils.castView(view, R.id.tvDialogRight, "field 'tvDialogRight'", TextView.class);
    viewDialogRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivAuthIcon = Utils.findRequiredViewAsType(source, R.id.ivAuthIcon, "field 'ivAuthIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthorizationDialog target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvDialogLeft = null;
    target.viewCenterLine = null;
    target.tvDialogRight = null;
    target.scrollView = null;
    target.ivAuthIcon = null;

    // Detaching the listeners stops the buttons from holding references back to the dialog.
    viewDialogLeft.setOnClickListener(null);
    viewDialogLeft = null;
    viewDialogRight.setOnClickListener(null);
    viewDialogRight = null;
  }
}
