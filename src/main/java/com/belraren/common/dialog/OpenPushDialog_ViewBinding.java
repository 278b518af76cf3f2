/*
 * Binds OpenPushDialog's two buttons, its content and title texts and its image to views under the
 * dialog window or a given root. Both buttons get debounced listeners that pass the tapped view to
 * onViewClicked, which chooses the action by id. unbind nulls all five dialog fields and detaches
 * both listeners, and it throws if it runs a second time.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;

public class OpenPushDialog_ViewBinding implements Unbinder {
  private OpenPushDialog target;

  /**
   * Kept so that unbind can remove this button's listener after the dialog's fields are nulled.
   */
  private View viewTvPushCancel;

  private View viewTvOpenPush;

  public OpenPushDialog_ViewBinding(OpenPushDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenPushDialog_ViewBinding(final OpenPushDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if tvPushCancel is missing, or from
    // castView if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvPushCancel, "field 'tvPushCancel' and method 'onViewClicked'");
    target.tvPushCancel = Utils.castView(view, R.id.tvPushCancel, "field 'tvPushCancel'", TextView.class);
    viewTvPushCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so that onViewClicked can tell cancel from open by
        // its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenPush, "field 'tvOpenPush' and method 'onViewClicked'");
    target.tvOpenPush = Utils.castView(view, R.id.tvOpenPush, "field 'tvOpenPush'", TextView.class);
    viewTvOpenPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The title field is bound to R.id.tvTitle and the image field to R.id.tvPush, so field names
    // and ids differ; layout changes must follow the ids.
    target.tvPushTitles = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvPushTitles'", TextView.class);
    target.ivPushs = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'ivPushs'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenPushDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than touch nulled views.
    this.target = null;

    target.tvPushCancel = null;
    target.tvOpenPush = null;
    target.tvContent = null;
    target.tvPushTitles = null;
    target.ivPushs = null;

    viewTvPushCancel.setOnClickListener(null);
    viewTvPushCancel = null;
    viewTvOpenPush.setOnClickListener(null);
    viewTvOpenPush = null;
  }
}
