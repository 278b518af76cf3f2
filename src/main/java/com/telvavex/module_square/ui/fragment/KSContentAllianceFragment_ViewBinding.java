/*
 * Binds the views of a KSContentAllianceFragment layout to the fragment's fields, sends clicks on
 * three of them to the fragment's onViewClicked, and undoes both in unbind. The constructor runs
 * once, with the fragment's inflated root as source. Each lookup throws an exception naming the
 * field if the id is absent or the view has another type. The three clickable views are also held
 * here, so unbind can detach their listeners after the fragment's fields are nulled. unbind may
 * run only once per binding.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.telvavex.module_square.R;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;
import com.belraren.custom.widget.textview.StrokeTextView;

public class KSContentAllianceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is what makes a second unbind call
   * fail.
   */
  private KSContentAllianceFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners. closeView has no matching field
   * on the fragment.
   */
  private View shortchainAdVideoView;

  private View closeView14E;

  private View closeView;

  public KSContentAllianceFragment_ViewBinding(final KSContentAllianceFragment target,
      View source) {
    this.target = target;

    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", FloatView.class);
    target.rvGold = Utils.findRequiredViewAsType(source, R.id.rvGold, "field 'rvGold'", RecyclerView.class);
    target.flRewardAnim = Utils.findRequiredViewAsType(source, R.id.flRewardAnim, "field 'flRewardAnim'", FrameLayout.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottieAnim, "field 'mLottie'", LottieAnimationView.class);
    target.t_gold = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 't_gold'", StrokeTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Reused for each view that needs both a field and a listener: the view is found untyped once,
    // cast for the field, then kept for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.flShortchainAdVideo, "field 'flShortchainAdVideo' and method 'onViewClicked'");
    target.flShortchainAdVideo = Utils.castView(view, R.id.flShortchainAdVideo, "field 'flShortchainAdVideo'", FrameLayout.class);
    shortchainAdVideoView= view;
    // All three listeners forward to the same onViewClicked, so the fragment must tell them apart
    // by the clicked view's id. DebouncingOnClickListener ignores further clicks until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sllShortchainAdVideo = Utils.findRequiredViewAsType(source, R.id.sllShortchainAdVideo, "field 'sllShortchainAdVideo'", ShapeLinearLayout.class);
    target.containerShortShainAd = Utils.findRequiredViewAsType(source, R.id.containerShortShainAd, "field 'containerShortShainAd'", BBNativeAdContainer.class);
    target.flShortChainAd = Utils.findRequiredViewAsType(source, R.id.flShortChainAd, "field 'flShortChainAd'", FrameLayout.class);
    target.tvAdText = Utils.findRequiredViewAsType(source, R.id.tvAdText, "field 'tvAdText'", TextView.class);
    target.tvShortchainTile = Utils.findRequiredViewAsType(source, R.id.tvShortchainTile, "field 'tvShortchainTile'", TextView.class);
    target.ivShortchainIcon = Utils.findRequiredViewAsType(source, R.id.ivShortchainIcon, "field 'ivShortchainIcon'", ImageView.class);
    target.flShortChain14E = Utils.findRequiredViewAsType(source, R.id.flShortChain14E, "field 'flShortChain14E'", FrameLayout.class);
    target.flAdContainer14E = Utils.findRequiredViewAsType(source, R.id.flAdContainer14E, "field 'flAdContainer14E'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivShortChainClose14E, "field 'ivShortChainClose14E' and method 'onViewClicked'");
    target.ivShortChainClose14E = Utils.castView(view, R.id.ivShortChainClose14E, "field 'ivShortChainClose14E'", ImageView.class);
    closeView14E= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlShortChain14B = Utils.findRequiredViewAsType(source, R.id.srlShortChain14B, "field 'srlShortChain14B'", ShapeRelativeLayout.class);
    // This close button is looked up only for its click handler, because the fragment has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.ivShortChainClose, "method 'onViewClicked'");
    closeView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KSContentAllianceFragment target = this.target;
    // Reading the field into a local and nulling it first makes a repeated unbind throw instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatView = null;
    target.rvGold = null;
    target.flRewardAnim = null;
    target.mLottie = null;
    target.t_gold = null;
    target.ivBack = null;
    target.flShortchainAdVideo = null;
    target.sllShortchainAdVideo = null;
    target.containerShortShainAd = null;
    target.flShortChainAd = null;
    target.tvAdText = null;
    target.tvShortchainTile = null;
    target.ivShortchainIcon = null;
    target.flShortChain14E = null;
    target.flAdContainer14E = null;
    target.ivShortChainClose14E = null;
    target.srlShortChain14B = null;

    // Listeners are removed through the held views, not the fragment fields, because those fields
    // are already null at this point.
    shortchainAdVideoView.setOnClickListener(null);
    shortchainAdVideoView = null;
    closeView14E.setOnClickListener(null);
    closeView14E = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
