/*
 * Looks up the title, content, left and right button, divider and scroll views in the dialog's
 * view tree and assigns them into fields of a PromptCenterDialog. Clicks on both button views go
 * to that dialog's single onViewClicked, which must tell them apart by the id of the view it
 * receives. The binding keeps its own references to the two clickable views so that unbind can
 * detach their listeners. unbind clears every field it assigned and works only once per binding.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class PromptCenterDialog_ViewBinding implements Unbinder {
  private PromptCenterDialog target;

  private View tvDialogLeftView;

  private View tvDialogRightView;

  @UiThread
  public PromptCenterDialog_ViewBinding(PromptCenterDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set.
    // Otherwise the required lookups below throw because the views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptCenterDialog_ViewBinding(final PromptCenterDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
    // The view is looked up once, then cast for the typed field and also kept in tvDialogLeftView,
    // because unbind needs the plain View to remove the listener.
    view = Utils.findRequiredView(source, R.id.tvDialogLeft, "field 'tvDialogLeft' and method 'onViewClicked'");
    target.tvDialogLeft = Utils.castView(view, R.id.tvDialogLeft, "field 'tvDialogLeft'", TextView.class);
    tvDialogLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewCenterLine is stored only as a plain View, with no cast and no listener.
    target.viewCenterLine = Utils.findRequiredView(source, R.id.viewCenterLine, "field 'viewCenterLine'");
    view = Utils.findRequiredView(source, R.id.tvDialogRight, "field 'tvDialogRight' and method 'onViewClicked'");
    target.tvDialogRight = Utils.castView(view, R.id.tvDialogRight, "field 'tvDialogRight'", TextView.class);
    tvDialogRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptCenterDialog target = this.target;
    // target is cleared before the views are touched, so a second call fails here instead of on
    // the listener fields, which are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvDialogLeft = null;
    target.viewCenterLine = null;
    target.tvDialogRight = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views
    // stop reaching the dialog.
    tvDialogLeftView.setOnClickListener(null);
    tvDialogLeftView = null;
    tvDialogRightView.setOnClickListener(null);
    tvDialogRightView = null;
  }
}
