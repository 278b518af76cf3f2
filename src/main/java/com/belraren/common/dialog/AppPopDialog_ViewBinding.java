/*
 * Finds AppPopDialog's image view, stores it in the dialog's field and routes its clicks to
 * onViewClicked, and unbind undoes both. The one-argument constructor searches the dialog window's
 * decor view, so the content view must already be set. Clicks pass through
 * DebouncingOnClickListener, so a quick double tap is handled once.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class AppPopDialog_ViewBinding implements Unbinder {
  private AppPopDialog target;

  private View view;

  public AppPopDialog_ViewBinding(AppPopDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPopDialog_ViewBinding(final AppPopDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, with a message naming the
    // field and method.
    target.ivImg = Utils.castView(view = Utils.findRequiredView(source, R.id.app_pop_iv_img, "field 'ivImg' and method 'onViewClicked'"), R.id.app_pop_iv_img, "field 'ivImg'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppPopDialog target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    view.setOnClickListener(null);
    view = null;
  }
}
