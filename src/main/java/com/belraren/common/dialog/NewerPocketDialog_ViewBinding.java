/*
 * Wires NewerPocketDialog to its layout. The pocket animation is bound as a plain field. The
 * button animation and the reward text are each bound and given a debounced click listener that
 * calls onViewClicked with the tapped view, which is how that method tells them apart by id.
 * unbind nulls the three dialog fields and then detaches both listeners through the references
 * kept here; calling it twice throws.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.common.R;

public class NewerPocketDialog_ViewBinding implements Unbinder {
  private NewerPocketDialog target;

  /**
   * Held so that unbind can detach this listener after the dialog's own field is nulled.
   */
  private View viewAnimViewPocketBtn;

  private View viewTvYouKeReward;

  public NewerPocketDialog_ViewBinding(NewerPocketDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewerPocketDialog_ViewBinding(final NewerPocketDialog target, View source) {
    this.target = target;

    View view;
    // Bound only as a field, with no click listener.
    target.animViewPocket = Utils.findRequiredViewAsType(source, R.id.animViewPocket, "field 'animViewPocket'", LottieAnimationView.class);
    // The description appears in the IllegalStateException thrown when the id is missing, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.animViewPocketBtn, "field 'animViewPocketBtn' and method 'onViewClicked'");
    target.animViewPocketBtn = Utils.castView(view, R.id.animViewPocketBtn, "field 'animViewPocketBtn'", LottieAnimationView.class);
    viewAnimViewPocketBtn = view;
    // A tap is forwarded only if no earlier debounced click is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouKeReward, "field 'tvYouKeReward' and method 'onViewClicked'");
    target.tvYouKeReward = Utils.castView(view, R.id.tvYouKeReward, "field 'tvYouKeReward'", TextView.class);
    viewTvYouKeReward = view;
    // Same forwarding as the button's listener; onViewClicked reads the view id to pick cancel
    // rather than dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewerPocketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.animViewPocket = null;
    target.animViewPocketBtn = null;
    target.tvYouKeReward = null;

    viewAnimViewPocketBtn.setOnClickListener(null);
    viewAnimViewPocketBtn = null;
    viewTvYouKeReward.setOnClickListener(null);
    viewTvYouKeReward = null;
  }
}
