/*
 * Connects an InviteDialog to the views in its layout. The one-argument constructor searches the
 * dialog window's decor view; the two-argument one looks up each required id under the given root
 * and stores it in the dialog's package-visible field. The animation view and the close button
 * also get debounced click listeners that forward the tapped view to the dialog's onViewClicked.
 * unbind reverses all of this by nulling the dialog's fields and detaching both listeners, and it
 * may run only once.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.belraren.common.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  /**
   * Kept here as well as in the dialog's field so that unbind can still detach the click listener
   * after the dialog's references are cleared.
   */
  private View viewAnimView;

  private View viewIvCloseDialog;

  public InviteDialog_ViewBinding(InviteDialog target) {
    // Searching the whole decor view lets ids from any part of the dialog's content layout be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public InviteDialog_ViewBinding(final InviteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout without animView fails at bind time instead of later on a null field.
    view = Utils.findRequiredView(source, R.id.animView, "field 'animView' and method 'onViewClicked'");
    target.animView = Utils.castView(view, R.id.animView, "field 'animView'", LottieAnimationView.class);
    viewAnimView = view;
    // DebouncingOnClickListener passes a click on only when no earlier debounced click is still
    // pending on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flContainerBanner = Utils.findRequiredViewAsType(source, R.id.flContainerBanner, "field 'flContainerBanner'", FrameLayout.class);
    target.animVideAD = Utils.findRequiredViewAsType(source, R.id.animVideAD, "field 'animVideAD'", LottieAnimationView.class);
    target.animBurstOpen = Utils.findRequiredViewAsType(source, R.id.animBurstOpen, "field 'animBurstOpen'", LottieAnimationView.class);
    target.tvCloseCount = Utils.findRequiredViewAsType(source, R.id.tvCloseCount, "field 'tvCloseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = Utils.castView(view, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
    viewIvCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id name and the field name differ here, so a change to either one in the layout or the
    // dialog must keep this pairing.
    target.bbAdFlRoot = Utils.findRequiredViewAsType(source, R.id.bb_ad_fl_container_root, "field 'bbAdFlRoot'", BBNativeAdContainer.class);
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.flContainerBanner = null;
    target.animVideAD = null;
    target.animBurstOpen = null;
    target.tvCloseCount = null;
    target.ivCloseDialog = null;
    target.bbAdFlRoot = null;

    // The listeners hold the dialog through the captured target, so detaching them releases that
    // reference from the views.
    viewAnimView.setOnClickListener(null);
    viewAnimView = null;
    viewIvCloseDialog.setOnClickListener(null);
    viewIvCloseDialog = null;
  }
}
