/*
 * Wires FirstShowTaskDialog's annotated fields and click handler to views found under a source
 * view, which defaults to the dialog window's decor view. Three clickable views share one routing
 * into onViewClicked through debounced listeners, while the three text views are only looked up.
 * unbind undoes this once: it nulls the dialog's fields, detaches the listeners, and throws if
 * called again.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belraren.common.R;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;

public class FirstShowTaskDialog_ViewBinding implements Unbinder {
  private FirstShowTaskDialog target;

  private View rlTaskGuideView;
  private View stvTaskGuideView;
  private View tvGetNowView;

  public FirstShowTaskDialog_ViewBinding(FirstShowTaskDialog target) {
    // Binding to the decor view only works after setContentView has run, which is why the dialog
    // binds inside init.
    this(target, target.getWindow().getDecorView());
  }

  public FirstShowTaskDialog_ViewBinding(final FirstShowTaskDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlTaskGuide, "field 'rlTaskGuide' and method 'onViewClicked'");
    target.rlTaskGuide = Utils.castView(view, R.id.rlTaskGuide, "field 'rlTaskGuide'", RelativeLayout.class);
    rlTaskGuideView = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup also checks the view's type, so a layout change to a different widget class
    // fails here rather than later.
    target.tvSignCoins = Utils.findRequiredViewAsType(source, R.id.tvSignCoins, "field 'tvSignCoins'", DINBoldTypeFaceTextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tvSignNum, "field 'tvSignNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stvTaskGuide, "method 'onViewClicked'");
    stvTaskGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetNow, "method 'onViewClicked'");
    tvGetNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FirstShowTaskDialog target = this.target;
    // target is cleared first so that a second unbind throws instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTaskGuide = null;
    target.tvSignCoins = null;
    target.tvLeftTime = null;
    target.tvSignNum = null;

    // Removing the listeners drops their anonymous classes' reference to the dialog.
    rlTaskGuideView.setOnClickListener(null);
    rlTaskGuideView = null;
    stvTaskGuideView.setOnClickListener(null);
    stvTaskGuideView = null;
    tvGetNowView.setOnClickListener(null);
    tvGetNowView = null;
  }
}
