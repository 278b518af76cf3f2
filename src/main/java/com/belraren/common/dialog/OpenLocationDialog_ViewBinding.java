/*
 * Attaches a debounced click listener to the dialog's tvOpenSetting view that calls the
 * no-argument onViewClicked. No view is stored in a dialog field; only the clicked view is kept
 * here, so that unbind can detach its listener. unbind throws if the bindings were already
 * cleared.
 */
package com.belraren.common.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class OpenLocationDialog_ViewBinding implements Unbinder {
  private OpenLocationDialog target;

  private View viewTvOpenSetting;

  public OpenLocationDialog_ViewBinding(OpenLocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenLocationDialog_ViewBinding(final OpenLocationDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onViewClicked if the layout lacks tvOpenSetting.
    view = Utils.findRequiredView(source, R.id.tvOpenSetting, "method 'onViewClicked'");
    viewTvOpenSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is not passed on, because the dialog's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled below, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvOpenSetting.setOnClickListener(null);
    viewTvOpenSetting = null;
  }
}
