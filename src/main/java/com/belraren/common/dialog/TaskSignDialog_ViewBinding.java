/*
 * Wires a TaskSignDialog to its layout. The constructor resolves each view by id into the dialog's
 * fields, checking its class, including the RecyclerView, Lottie and custom widget types. It
 * routes clicks on five views, among them a CheckBox, to the dialog's onViewClicked through
 * debounced listeners. Those five views are also held privately so unbind can detach their
 * listeners. Binding must happen after the layout is set, and unbind may run only once, after
 * which the dialog's bound fields are null.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;
import com.belraren.common.R;
import com.belraren.custom.widget.SquareProcessView;
import com.belraren.custom.widget.textview.RandomTextView;

public class TaskSignDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog. Clearing it in unbind marks this binder as spent, and a later unbind call
   * throws.
   */
  private TaskSignDialog target;

  /**
   * References to each view that got a listener. adIvCloseView is the only one with no matching
   * dialog field, so without it the close button's listener could not be removed.
   */
  private View ivCloseDialogView;

  private View llDoubleView;

  private View llDoubleSignView;

  private View cbRemindView;

  private View adIvCloseView;

  /**
   * Uses the window's decor view as the search root, which only holds the dialog's views once its
   * content has been set.
   */
  public TaskSignDialog_ViewBinding(TaskSignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failed lookup or cast throws IllegalStateException naming the quoted field and stops binding
   * partway, leaving the remaining fields null.
   */
  public TaskSignDialog_ViewBinding(final TaskSignDialog target, View source) {
    this.target = target;

    View view;
    // Plain display views are found and cast in one call, since nothing else here needs their
    // untyped reference.
    target.tvCloseCount = Utils.findRequiredViewAsType(source, R.id.tvCloseCount, "field 'tvCloseCount'", TextView.class);
    // The close icon is found as a plain View, cast for the field, then stored and given a
    // listener, all on the same instance.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = Utils.castView(view, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
    ivCloseDialogView = view;
    // The debounce state is shared by every DebouncingOnClickListener, so a click on one view can
    // be dropped if another bound view was clicked an instant earlier.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.ivRewardUnit = Utils.findRequiredViewAsType(source, R.id.ivRewardUnit, "field 'ivRewardUnit'", ImageView.class);
    target.ivSignWarnReward = Utils.findRequiredViewAsType(source, R.id.ivSignWarnReward, "field 'ivSignWarnReward'", ImageView.class);
    target.tvSignWarnReward = Utils.findRequiredViewAsType(source, R.id.tvSignWarnReward, "field 'tvSignWarnReward'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tvRewardNum, "field 'tvRewardNum'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.llReward, "field 'llReward'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.btnDoubleReward = Utils.findRequiredViewAsType(source, R.id.btnDoubleReward, "field 'btnDoubleReward'", TextView.class);
    // The cast checks for the RandomTextView type, so a plain TextView under this id makes binding
    // throw.
    target.btnDoubleRewardSing = Utils.findRequiredViewAsType(source, R.id.btnDoubleRewardSing, "field 'btnDoubleRewardSing'", RandomTextView.class);
    view = Utils.findRequiredView(source, R.id.llDouble, "field 'llDouble' and method 'onViewClicked'");
    target.llDouble = Utils.castView(view, R.id.llDouble, "field 'llDouble'", LinearLayout.class);
    llDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDoubleSign, "field 'llDoubleSign' and method 'onViewClicked'");
    target.llDoubleSign = Utils.castView(view, R.id.llDoubleSign, "field 'llDoubleSign'", LinearLayout.class);
    llDoubleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rlReward, "field 'rlReward'", RelativeLayout.class);
    // Three Lottie animation views are bound as LottieAnimationView, so each id must point at that
    // class in the layout.
    target.animView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'animView'", LottieAnimationView.class);
    target.animVideAD = Utils.findRequiredViewAsType(source, R.id.animVideAD, "field 'animVideAD'", LottieAnimationView.class);
    target.animBurstOpen = Utils.findRequiredViewAsType(source, R.id.animBurstOpen, "field 'animBurstOpen'", LottieAnimationView.class);
    target.flContainerBanner = Utils.findRequiredViewAsType(source, R.id.flContainerBanner, "field 'flContainerBanner'", FrameLayout.class);
    target.flContainerBanner26B = Utils.findRequiredViewAsType(source, R.id.flContainerBanner26B, "field 'flContainerBanner26B'", FrameLayout.class);
    target.rlSignList = Utils.findRequiredViewAsType(source, R.id.rlSignList, "field 'rlSignList'", FrameLayout.class);
    // Only the RecyclerView instances are bound here. Adapters and layout managers must be
    // attached by the dialog after binding.
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rvSignList, "field 'rvSignList'", RecyclerView.class);
    target.rvCashList = Utils.findRequiredViewAsType(source, R.id.rvCashList, "field 'rvCashList'", RecyclerView.class);
    target.adFlContainer = Utils.findRequiredViewAsType(source, R.id.ad_fl_container, "field 'adFlContainer'", BBNativeAdContainer.class);
    target.adFlad = Utils.findRequiredViewAsType(source, R.id.ad_fl_ad, "field 'adFlad'", FrameLayout.class);
    target.adTvButton = Utils.findRequiredViewAsType(source, R.id.ad_tv_buttom, "field 'adTvButton'", TextView.class);
    target.adTvGold = Utils.findRequiredViewAsType(source, R.id.ad_reward_tv_gold, "field 'adTvGold'", TextView.class);
    target.adTvDes = Utils.findRequiredViewAsType(source, R.id.ad_tv_des, "field 'adTvDes'", TextView.class);
    target.bbAdFlRoot = Utils.findRequiredViewAsType(source, R.id.bb_ad_fl_container_root, "field 'bbAdFlRoot'", BBNativeAdContainer.class);
    target.rlContentDialog = Utils.findRequiredViewAsType(source, R.id.rl_content_dialog, "field 'rlContentDialog'", RelativeLayout.class);
    target.fl_ad_click_buttom = Utils.findRequiredViewAsType(source, R.id.fl_ad_click_buttom, "field 'fl_ad_click_buttom'", FrameLayout.class);
    target.llSignTomorrowTip = Utils.findRequiredViewAsType(source, R.id.llSignTomorrowTip, "field 'llSignTomorrowTip'", LinearLayout.class);
    // The remind CheckBox uses a click listener rather than a checked-change listener.
    // CompoundButton toggles its checked state before dispatching the click, so onViewClicked sees
    // the new state.
    view = Utils.findRequiredView(source, R.id.cbRemind, "field 'cbRemind' and method 'onViewClicked'");
    target.cbRemind = Utils.castView(view, R.id.cbRemind, "field 'cbRemind'", CheckBox.class);
    cbRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.sqareProcess = Utils.findRequiredViewAsType(source, R.id.sqareProcess, "field 'sqareProcess'", SquareProcessView.class);
    target.tvRewardTextOne = Utils.findRequiredViewAsType(source, R.id.tvRewardTextOne, "field 'tvRewardTextOne'", TextView.class);
    target.tvRewardTextTwo = Utils.findRequiredViewAsType(source, R.id.tvRewardTextTwo, "field 'tvRewardTextTwo'", TextView.class);
    target.llRewardPlanB = Utils.findRequiredViewAsType(source, R.id.llRewardPlanB, "field 'llRewardPlanB'", LinearLayout.class);
    target.ivRewardUnitPlanB = Utils.findRequiredViewAsType(source, R.id.ivRewardUnitPlanB, "field 'ivRewardUnitPlanB'", ImageView.class);
    target.tvRewardNumPlanB = Utils.findRequiredViewAsType(source, R.id.tvRewardNumPlanB, "field 'tvRewardNumPlanB'", TextView.class);
    target.rvCashListPlanB = Utils.findRequiredViewAsType(source, R.id.rvCashListPlanB, "field 'rvCashListPlanB'", RecyclerView.class);
    target.sqareProcessPlanB = Utils.findRequiredViewAsType(source, R.id.sqareProcessPlanB, "field 'sqareProcessPlanB'", SquareProcessView.class);
    target.tvRewardPlanC = Utils.findRequiredViewAsType(source, R.id.tvRewardPlanC, "field 'tvRewardPlanC'", TextView.class);
    target.llRewardPlanC = Utils.findRequiredViewAsType(source, R.id.llRewardPlanC, "field 'llRewardPlanC'", LinearLayout.class);
    target.ivRewardUnitPlanC = Utils.findRequiredViewAsType(source, R.id.ivRewardUnitPlanC, "field 'ivRewardUnitPlanC'", ImageView.class);
    target.tvRewardNumPlanC = Utils.findRequiredViewAsType(source, R.id.tvRewardNumPlanC, "field 'tvRewardNumPlanC'", TextView.class);
    // No field is assigned for the ad close button; its clicks still go through the shared
    // handler.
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
    // Reading and then clearing the target makes unbind single-use: the second call finds null and
    // throws.
    TaskSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared here. Code in the dialog that runs after unbind
    // must not use these views without a null check.
    target.tvCloseCount = null;
    target.ivCloseDialog = null;
    target.tvTaskName = null;
    target.ivRewardUnit = null;
    target.ivSignWarnReward = null;
    target.tvSignWarnReward = null;
    target.tvRewardNum = null;
    target.llReward = null;
    target.ivVideo = null;
    target.btnDoubleReward = null;
    target.btnDoubleRewardSing = null;
    target.llDouble = null;
    target.llDoubleSign = null;
    target.rlReward = null;
    target.animView = null;
    target.animVideAD = null;
    target.animBurstOpen = null;
    target.flContainerBanner = null;
    target.flContainerBanner26B = null;
    target.rlSignList = null;
    target.rvSignList = null;
    target.rvCashList = null;
    target.adFlContainer = null;
    target.adFlad = null;
    target.adTvButton = null;
    target.adTvGold = null;
    target.adTvDes = null;
    target.bbAdFlRoot = null;
    target.rlContentDialog = null;
    target.fl_ad_click_buttom = null;
    target.llSignTomorrowTip = null;
    target.cbRemind = null;
    target.tvRemind = null;
    target.sqareProcess = null;
    target.tvRewardTextOne = null;
    target.tvRewardTextTwo = null;
    target.llRewardPlanB = null;
    target.ivRewardUnitPlanB = null;
    target.tvRewardNumPlanB = null;
    target.rvCashListPlanB = null;
    target.sqareProcessPlanB = null;
    target.tvRewardPlanC = null;
    target.llRewardPlanC = null;
    target.ivRewardUnitPlanC = null;
    target.tvRewardNumPlanC = null;

    // Detaching the listeners removes the captured dialog reference from each clicked view, so a
    // view that outlives the dialog no longer keeps it reachable.
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
    llDoubleView.setOnClickListener(null);
    llDoubleView = null;
    llDoubleSignView.setOnClickListener(null);
    llDoubleSignView = null;
    cbRemindView.setOnClickListener(null);
    cbRemindView = null;
    adIvCloseView.setOnClickListener(null);
    adIvCloseView = null;
  }
}
