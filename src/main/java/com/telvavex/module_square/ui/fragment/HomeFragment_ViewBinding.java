/*
 * Looks up the views of a HomeFragment layout by resource id, stores each one in the matching
 * fragment field, and wires five of them to the fragment's onViewClicked. The constructor does
 * every lookup in one pass against an inflated root that must contain every id, because each
 * lookup is required and throws if its view is missing or of the wrong class. unbind reverses this
 * by nulling the fragment's fields and detaching the click listeners. It may run only once per
 * binding.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_square.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These five fields keep the clickable views apart from the fragment's own fields. unbind nulls
   * the fragment fields before it detaches the listeners, so it still needs these references at
   * that point.
   */
  private View llMarqueeBoxTaskView;

  private View ivSearchView;

  private View llMarqueeWaterView;

  private View llMarqueeAnswerView;

  private View llMarqueeCoinTaskView;

  /**
   * source must be the view tree that holds all the ids below. The lookups run in order, so a
   * failure partway through leaves the fields set before it already bound.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvTreasureTime = Utils.findRequiredViewAsType(source, R.id.tvTreasureTime, "field 'tvTreasureTime'", TextView.class);
    // Clickable views are first found as plain View objects. The same instance is then cast into
    // the fragment field and also kept locally for unbind. The description names both the field
    // and onViewClicked so that a lookup error shows both uses.
    view = Utils.findRequiredView(source, R.id.llMarqueeBoxTask, "field 'llMarqueeBoxTask' and method 'onViewClicked'");
    target.llMarqueeBoxTask = Utils.castView(view, R.id.llMarqueeBoxTask, "field 'llMarqueeBoxTask'", FrameLayout.class);
    llMarqueeBoxTaskView = view;
    // The listener captures the fragment and passes on the clicked view. All five views share
    // onViewClicked, so that method must tell them apart by the view it receives. The debouncing
    // base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display views get no listener, so findRequiredViewAsType does the lookup and the cast
    // in one call, and no local copy is kept.
    target.marqueeLayout = Utils.findRequiredViewAsType(source, R.id.marqueeLayout, "field 'marqueeLayout'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", LinearLayout.class);
    target.rbtnSquare = Utils.findRequiredViewAsType(source, R.id.rbtnSquare, "field 'rbtnSquare'", RadioButton.class);
    target.rbtnHot = Utils.findRequiredViewAsType(source, R.id.rbtnHot, "field 'rbtnHot'", RadioButton.class);
    target.rGroup = Utils.findRequiredViewAsType(source, R.id.rGroup, "field 'rGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.llMarqueeWater, "field 'llMarqueeWater' and method 'onViewClicked'");
    target.llMarqueeWater = Utils.castView(view, R.id.llMarqueeWater, "field 'llMarqueeWater'", FrameLayout.class);
    llMarqueeWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMarqueeAnswer, "field 'llMarqueeAnswer' and method 'onViewClicked'");
    target.llMarqueeAnswer = Utils.castView(view, R.id.llMarqueeAnswer, "field 'llMarqueeAnswer'", FrameLayout.class);
    llMarqueeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMarqueeCoinTask, "field 'llMarqueeCoinTask' and method 'onViewClicked'");
    target.llMarqueeCoinTask = Utils.castView(view, R.id.llMarqueeCoinTask, "field 'llMarqueeCoinTask'", FrameLayout.class);
    llMarqueeCoinTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMqTask = Utils.findRequiredViewAsType(source, R.id.tvMqTask, "field 'tvMqTask'", TextView.class);
    // The four Lottie views are bound the same way as the other plain views. They must have that
    // exact view class in the layout, or the cast fails.
    target.animBox = Utils.findRequiredViewAsType(source, R.id.animBox, "field 'animBox'", LottieAnimationView.class);
    target.animCoin = Utils.findRequiredViewAsType(source, R.id.animCoin, "field 'animCoin'", LottieAnimationView.class);
    target.animWater = Utils.findRequiredViewAsType(source, R.id.animWater, "field 'animWater'", LottieAnimationView.class);
    target.animAnswer = Utils.findRequiredViewAsType(source, R.id.animAnswer, "field 'animAnswer'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other step, so a repeated call always hits the check
    // above, even if a later step throws.
    this.target = null;

    target.viewPager = null;
    target.tvTreasureTime = null;
    target.llMarqueeBoxTask = null;
    target.ivSearch = null;
    target.marqueeLayout = null;
    target.rlTop = null;
    target.rbtnSquare = null;
    target.rbtnHot = null;
    target.rGroup = null;
    target.llMarqueeWater = null;
    target.tvWater = null;
    target.llMarqueeAnswer = null;
    target.tvAnswer = null;
    target.llMarqueeCoinTask = null;
    target.tvMqTask = null;
    target.animBox = null;
    target.animCoin = null;
    target.animWater = null;
    target.animAnswer = null;

    // Each anonymous listener holds the fragment. Removing the listeners means these views no
    // longer point back to the fragment after unbinding.
    llMarqueeBoxTaskView.setOnClickListener(null);
    llMarqueeBoxTaskView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llMarqueeWaterView.setOnClickListener(null);
    llMarqueeWaterView = null;
    llMarqueeAnswerView.setOnClickListener(null);
    llMarqueeAnswerView = null;
    llMarqueeCoinTaskView.setOnClickListener(null);
    llMarqueeCoinTaskView = null;
  }
}
