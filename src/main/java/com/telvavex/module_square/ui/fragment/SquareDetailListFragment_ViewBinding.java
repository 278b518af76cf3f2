/*
 * Wires the views of a SquareDetailListFragment layout into the fragment's fields and sends the
 * clicks of six views to its single onViewClicked handler. The constructor looks up every view in
 * the given source view and keeps its own reference to each clickable one. unbind undoes this: it
 * clears the fragment's fields and detaches the listeners. It may run only once for each binding.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.telvavex.module_square.R;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.custom.widget.shape.ShapeLinearLayout;
import com.belraren.custom.widget.shape.ShapeRelativeLayout;

public class SquareDetailListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SquareDetailListFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the other five View
   * fields below.
   */
  private View floatViewClickTarget;

  private View rlContentRootView;

  private View flShortchainAdVideoView;

  private View ivShortChainClose14EView;

  private View llContentRootView;

  private View ivShortChainCloseView;

  /**
   * Each lookup throws when the id is missing from source or the view is not of the expected
   * class, so this constructor never leaves the fragment with a partly bound layout.
   */
  public SquareDetailListFragment_ViewBinding(final SquareDetailListFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Reused for each clickable view. The view is looked up once as a plain View, cast for the
    // fragment field, remembered for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'onViewClicked'");
    target.floatView = Utils.castView(view, R.id.float_view, "field 'floatView'", FloatView.class);
    floatViewClickTarget = view;
    // All six listeners call the same onViewClicked, so the handler must tell views apart by their
    // id. The debouncing base class ignores further taps, on this or any other debounced view,
    // until its re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content_root, "field 'rlContentRoot' and method 'onViewClicked'");
    target.rlContentRoot = Utils.castView(view, R.id.rl_content_root, "field 'rlContentRoot'", RelativeLayout.class);
    rlContentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivContentBackground = Utils.findRequiredViewAsType(source, R.id.iv_content_background, "field 'ivContentBackground'", ImageView.class);
    target.rlMainRoot = Utils.findRequiredViewAsType(source, R.id.rl_main_root, "field 'rlMainRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.flBoxTio = Utils.findRequiredViewAsType(source, R.id.fl_box_tip, "field 'flBoxTio'", FrameLayout.class);
    target.tvBoxTip = Utils.findRequiredViewAsType(source, R.id.tv_box_tip, "field 'tvBoxTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flShortchainAdVideo, "field 'flShortchainAdVideo' and method 'onViewClicked'");
    target.flShortchainAdVideo = Utils.castView(view, R.id.flShortchainAdVideo, "field 'flShortchainAdVideo'", FrameLayout.class);
    flShortchainAdVideoView = view;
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
    ivShortChainClose14EView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlShortChain14B = Utils.findRequiredViewAsType(source, R.id.srlShortChain14B, "field 'srlShortChain14B'", ShapeRelativeLayout.class);
    target.rvGold = Utils.findRequiredViewAsType(source, R.id.rvGold, "field 'rvGold'", RecyclerView.class);
    target.flRewardAnim = Utils.findRequiredViewAsType(source, R.id.flRewardAnim, "field 'flRewardAnim'", FrameLayout.class);
    target.mLottie = Utils.findRequiredViewAsType(source, R.id.lottieAnim, "field 'mLottie'", LottieAnimationView.class);
    target.t_gold = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 't_gold'", TextView.class);
    // ll_content_root and ivShortChainClose get a click listener but no fragment field. Their
    // local references exist only so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ll_content_root, "method 'onViewClicked'");
    llContentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShortChainClose, "method 'onViewClicked'");
    ivShortChainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a repeated call throw instead of touching
   * fields that are already null.
   */
  @Override
  public void unbind() {
    SquareDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment does not keep views from a layout
    // that is being destroyed.
    target.titleBar = null;
    target.recyclerView = null;
    target.floatView = null;
    target.rlContentRoot = null;
    target.ivContentBackground = null;
    target.rlMainRoot = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNickName = null;
    target.tvReadNum = null;
    target.flBoxTio = null;
    target.tvBoxTip = null;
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
    target.rvGold = null;
    target.flRewardAnim = null;
    target.mLottie = null;
    target.t_gold = null;

    // Listeners are removed through the saved view references, not through the fragment's fields,
    // so the two views that have no field are still detached.
    floatViewClickTarget.setOnClickListener(null);
    floatViewClickTarget = null;
    rlContentRootView.setOnClickListener(null);
    rlContentRootView = null;
    flShortchainAdVideoView.setOnClickListener(null);
    flShortchainAdVideoView = null;
    ivShortChainClose14EView.setOnClickListener(null);
    ivShortChainClose14EView = null;
    llContentRootView.setOnClickListener(null);
    llContentRootView = null;
    ivShortChainCloseView.setOnClickListener(null);
    ivShortChainCloseView = null;
  }
}
