/*
 * Finds the animation and close views in the dialog's view tree, stores them into TaskPopDialog's
 * fields, and sends clicks on both to its onViewClicked. unbind clears the fields and detaches
 * both listeners, and it can run only once.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.common.R;

public class TaskPopDialog_ViewBinding implements Unbinder {
  private TaskPopDialog target;

  private View animViewClickView;

  private View ivCloseDialogView;

  @UiThread
  public TaskPopDialog_ViewBinding(TaskPopDialog target) {
    // The decor view is the search root, so the content view must be set before binding or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskPopDialog_ViewBinding(final TaskPopDialog target, View source) {
    this.target = target;

    View view;
    // The animation view is bound as clickable, because tapping it opens the pop-up's scheme in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.animView, "field 'animView' and method 'onViewClicked'");
    target.animView = Utils.castView(view, R.id.animView, "field 'animView'", LottieAnimationView.class);
    animViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = Utils.castView(view, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
    ivCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPopDialog target = this.target;
    // target is cleared first, so a second unbind throws here instead of failing on null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.ivCloseDialog = null;

    // Removing the listeners drops the anonymous listeners that capture the dialog.
    animViewClickView.setOnClickListener(null);
    animViewClickView = null;
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
  }
}
