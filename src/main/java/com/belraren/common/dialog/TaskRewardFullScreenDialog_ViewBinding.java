/*
 * Wires a TaskRewardFullScreenDialog to its layout. The constructor looks up each view by resource
 * id and stores it in the dialog's fields. Nine views get debounced click listeners that all call
 * the dialog's single onViewClicked handler. The private View fields keep those nine clickable
 * views so unbind can detach their listeners later. The constructor must run after the dialog's
 * layout exists, and unbind may run only once; it nulls every dialog field it set and every
 * listener it attached, so the dialog stops holding the views.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.belraren.common.R;

public class TaskRewardFullScreenDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It stays non-null from construction until unbind, which reads null
   * here as proof that bindings were already cleared.
   */
  private TaskRewardFullScreenDialog target;

  /**
   * Each field ending in View holds a view that received a click listener, kept only so unbind can
   * remove that listener. The ad close button has no dialog field, so adIvCloseView is its only
   * reference here.
   */
  private View llDoubleView;

  private View ivCloseAView;

  private View ivCloseBView;

  private View ivCloseCView;

  private View ivCloseDView;

  private View ivCloseEView;

  private View flMistakeClickVideoView;

  private View rlRootView;

  private View adIvCloseView;

  /**
   * Binds against the window's decor view, so the dialog's content layout must already be set; an
   * id missing from that tree makes the first lookup throw.
   */
  public TaskRewardFullScreenDialog_ViewBinding(TaskRewardFullScreenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. The first missing id or wrong view class stops binding with an
   * IllegalStateException that carries the quoted field description, and fields later in the order
   * stay unset.
   */
  public TaskRewardFullScreenDialog_ViewBinding(final TaskRewardFullScreenDialog target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so the listener goes on
    // the same instance the cast produced.
    View view;
    target.tvRewardUnit = Utils.findRequiredViewAsType(source, R.id.tvRewardUnit, "field 'tvRewardUnit'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tvRewardNum, "field 'tvRewardNum'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.llReward, "field 'llReward'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.btnDoubleReward = Utils.findRequiredViewAsType(source, R.id.btnDoubleReward, "field 'btnDoubleReward'", TextView.class);
    // Clickable views are found untyped first and cast afterwards for the field, so the raw View
    // can also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.llDouble, "field 'llDouble' and method 'onViewClicked'");
    target.llDouble = Utils.castView(view, R.id.llDouble, "field 'llDouble'", LinearLayout.class);
    llDoubleView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable step has run on the main thread. A fast double tap on any bound view therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click target here calls the same handler with the clicked view, so the dialog must
        // tell the targets apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.flContainerBanner = Utils.findRequiredViewAsType(source, R.id.flContainerBanner, "field 'flContainerBanner'", FrameLayout.class);
    // Both ad container fields are cast to BBNativeAdContainer; a plain layout under either id
    // fails the cast and aborts binding.
    target.adFlContainer = Utils.findRequiredViewAsType(source, R.id.ad_fl_container, "field 'adFlContainer'", BBNativeAdContainer.class);
    target.adFlad = Utils.findRequiredViewAsType(source, R.id.ad_fl_ad, "field 'adFlad'", FrameLayout.class);
    target.adTvButton = Utils.findRequiredViewAsType(source, R.id.ad_tv_buttom, "field 'adTvButton'", TextView.class);
    target.adTvGold = Utils.findRequiredViewAsType(source, R.id.ad_reward_tv_gold, "field 'adTvGold'", TextView.class);
    target.adTvDes = Utils.findRequiredViewAsType(source, R.id.ad_tv_des, "field 'adTvDes'", TextView.class);
    target.bbAdFlRoot = Utils.findRequiredViewAsType(source, R.id.bb_ad_fl_container_root, "field 'bbAdFlRoot'", BBNativeAdContainer.class);
    target.fl_ad_click_buttom = Utils.findRequiredViewAsType(source, R.id.fl_ad_click_buttom, "field 'fl_ad_click_buttom'", FrameLayout.class);
    target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.llMyBalance, "field 'llMyBalance'", LinearLayout.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tvMyBalance, "field 'tvMyBalance'", TextView.class);
    target.tvMyRmb = Utils.findRequiredViewAsType(source, R.id.tvMyRmb, "field 'tvMyRmb'", TextView.class);
    target.fLayoutA = Utils.findRequiredViewAsType(source, R.id.fLayoutA, "field 'fLayoutA'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseA, "field 'ivCloseA' and method 'onViewClicked'");
    target.ivCloseA = Utils.castView(view, R.id.ivCloseA, "field 'ivCloseA'", ImageView.class);
    ivCloseAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountA = Utils.findRequiredViewAsType(source, R.id.tvCountA, "field 'tvCountA'", TextView.class);
    target.fLayoutB = Utils.findRequiredViewAsType(source, R.id.fLayoutB, "field 'fLayoutB'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseB, "field 'ivCloseB' and method 'onViewClicked'");
    target.ivCloseB = Utils.castView(view, R.id.ivCloseB, "field 'ivCloseB'", ImageView.class);
    ivCloseBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountB = Utils.findRequiredViewAsType(source, R.id.tvCountB, "field 'tvCountB'", TextView.class);
    target.fLayoutC = Utils.findRequiredViewAsType(source, R.id.fLayoutC, "field 'fLayoutC'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseC, "field 'ivCloseC' and method 'onViewClicked'");
    target.ivCloseC = Utils.castView(view, R.id.ivCloseC, "field 'ivCloseC'", ImageView.class);
    ivCloseCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountC = Utils.findRequiredViewAsType(source, R.id.tvCountC, "field 'tvCountC'", TextView.class);
    target.fLayoutD = Utils.findRequiredViewAsType(source, R.id.fLayoutD, "field 'fLayoutD'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseD, "field 'ivCloseD' and method 'onViewClicked'");
    target.ivCloseD = Utils.castView(view, R.id.ivCloseD, "field 'ivCloseD'", ImageView.class);
    ivCloseDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountD = Utils.findRequiredViewAsType(source, R.id.tvCountD, "field 'tvCountD'", TextView.class);
    target.fLayoutE = Utils.findRequiredViewAsType(source, R.id.fLayoutE, "field 'fLayoutE'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCloseE, "field 'ivCloseE' and method 'onViewClicked'");
    target.ivCloseE = Utils.castView(view, R.id.ivCloseE, "field 'ivCloseE'", ImageView.class);
    ivCloseEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCountE = Utils.findRequiredViewAsType(source, R.id.tvCountE, "field 'tvCountE'", TextView.class);
    target.btnAdA = Utils.findRequiredViewAsType(source, R.id.btnAdA, "field 'btnAdA'", Button.class);
    target.flMistakeClick = Utils.findRequiredViewAsType(source, R.id.flMistakeClick, "field 'flMistakeClick'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.flMistakeClickVideo, "field 'flMistakeClickVideo' and method 'onViewClicked'");
    target.flMistakeClickVideo = Utils.castView(view, R.id.flMistakeClickVideo, "field 'flMistakeClickVideo'", FrameLayout.class);
    flMistakeClickVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAdBTitle = Utils.findRequiredViewAsType(source, R.id.tvAdBTitle, "field 'tvAdBTitle'", TextView.class);
    target.flAdA = Utils.findRequiredViewAsType(source, R.id.flAdA, "field 'flAdA'", FrameLayout.class);
    target.tvAdATile = Utils.findRequiredViewAsType(source, R.id.tvAdATile, "field 'tvAdATile'", TextView.class);
    // The root layout also sends its clicks to the handler. A tap on any part of the root not
    // consumed by a clickable child therefore lands in onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot' and method 'onViewClicked'");
    target.rlRoot = Utils.castView(view, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ad close button is bound for its click only: the description names just the method, and
    // no dialog field receives the view.
    view = Utils.findRequiredView(source, R.id.ad_iv_close, "method 'onViewClicked'");
    adIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind fails fast instead of
    // touching already-nulled references.
    TaskRewardFullScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each dialog field stops the dialog from holding its views. Code that reads one of
    // these fields after unbind gets null.
    target.tvRewardUnit = null;
    target.tvRewardNum = null;
    target.llReward = null;
    target.ivVideo = null;
    target.btnDoubleReward = null;
    target.llDouble = null;
    target.flContainerBanner = null;
    target.adFlContainer = null;
    target.adFlad = null;
    target.adTvButton = null;
    target.adTvGold = null;
    target.adTvDes = null;
    target.bbAdFlRoot = null;
    target.fl_ad_click_buttom = null;
    target.llMyBalance = null;
    target.tvMyBalance = null;
    target.tvMyRmb = null;
    target.fLayoutA = null;
    target.ivCloseA = null;
    target.tvCountA = null;
    target.fLayoutB = null;
    target.ivCloseB = null;
    target.tvCountB = null;
    target.fLayoutC = null;
    target.ivCloseC = null;
    target.tvCountC = null;
    target.fLayoutD = null;
    target.ivCloseD = null;
    target.tvCountD = null;
    target.fLayoutE = null;
    target.ivCloseE = null;
    target.tvCountE = null;
    target.btnAdA = null;
    target.flMistakeClick = null;
    target.flMistakeClickVideo = null;
    target.tvAdBTitle = null;
    target.flAdA = null;
    target.tvAdATile = null;
    target.rlRoot = null;

    // Each anonymous listener captures the dialog, so removing it breaks the link from the view
    // back to the dialog. The stored references are what make this removal possible once per
    // clickable view.
    llDoubleView.setOnClickListener(null);
    llDoubleView = null;
    ivCloseAView.setOnClickListener(null);
    ivCloseAView = null;
    ivCloseBView.setOnClickListener(null);
    ivCloseBView = null;
    ivCloseCView.setOnClickListener(null);
    ivCloseCView = null;
    ivCloseDView.setOnClickListener(null);
    ivCloseDView = null;
    ivCloseEView.setOnClickListener(null);
    ivCloseEView = null;
    flMistakeClickVideoView.setOnClickListener(null);
    flMistakeClickVideoView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    adIvCloseView.setOnClickListener(null);
    adIvCloseView = null;
  }
}
