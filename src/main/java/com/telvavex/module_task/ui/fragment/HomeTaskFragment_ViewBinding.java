/*
 * Binds a HomeTaskFragment to its inflated layout by finding each required view by resource id and
 * storing it in the fragment's fields. It then sends clicks on eight views to the fragment's
 * single onViewClicked(View) handler through debouncing listeners. The constructor does all the
 * wiring in one pass and keeps its own references to the clickable views, including some the
 * fragment never holds, so that unbind can later detach those listeners. unbind nulls every bound
 * field and listener and may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.telvavex.module_task.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_task.R;
import com.telvavex.module_task.ui.widget.RiseNumberTextView;
import com.belraren.common.widget.TimeCountView;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.textview.RandomTextView;
import com.belraren.custom.widget.textview.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holding this object keeps the fragment and the listened views reachable until unbind clears
 * them.
 */
public class HomeTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that was already released,
   * which is what unbind's guard checks.
   */
  private HomeTaskFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the seven fields below serve
   * the same purpose for the other clickable views.
   */
  private View viewTvGetNow;

  private View viewTvLeftTime;

  private View viewRlGoWithDraw;

  private View viewAnimPigViewFrame;

  private View viewTvNoLogin;

  private View viewGoWithdraw;

  private View viewGotoWithdraw;

  private View viewRlLeftTop;

  /**
   * source is the root whose subtree is searched for every id. A missing id, or a view of the
   * wrong class, fails with an exception whose message uses the description string, so the layout
   * must contain every id listed here.
   */
  public HomeTaskFragment_ViewBinding(final HomeTaskFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    // Each findRequiredViewAsType call finds the view and also casts it to the given class, so if
    // the layout switches to a different widget type, the failure happens here rather than later
    // when the fragment uses the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tvTotalCoin, "field 'tvTotalCoin'", DINBoldTypeFaceTextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.taskFreshLayout = Utils.findRequiredViewAsType(source, R.id.taskFreshLayout, "field 'taskFreshLayout'", SmartRefreshLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.taskBannerContainer = Utils.findRequiredViewAsType(source, R.id.taskBannerContainer, "field 'taskBannerContainer'", RelativeLayout.class);
    target.tvMyCoinNum = Utils.findRequiredViewAsType(source, R.id.tvMyCoinNum, "field 'tvMyCoinNum'", RiseNumberTextView.class);
    target.tvMyRmbNum = Utils.findRequiredViewAsType(source, R.id.tvMyRmbNum, "field 'tvMyRmbNum'", TextView.class);
    target.tvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tvCoinUnit, "field 'tvCoinUnit'", TextView.class);
    target.tvTaskMainTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskMainTitle, "field 'tvTaskMainTitle'", TextView.class);
    target.tvTaskSubTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskSubTitle, "field 'tvTaskSubTitle'", TextView.class);
    target.tvTaskMainCoinNumX = Utils.findRequiredViewAsType(source, R.id.tvTaskMainCoinNumX, "field 'tvTaskMainCoinNumX'", TextView.class);
    target.tvTaskMainCoinNum = Utils.findRequiredViewAsType(source, R.id.tvTaskMainCoinNum, "field 'tvTaskMainCoinNum'", RandomTextView.class);
    target.rvLongVideo = Utils.findRequiredViewAsType(source, R.id.rvLongVideo, "field 'rvLongVideo'", RecyclerView.class);
    target.rlBigReward = Utils.findRequiredViewAsType(source, R.id.rlBigReward, "field 'rlBigReward'", LinearLayout.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TimeCountView.class);
    target.ivTaskMainCoin = Utils.findRequiredViewAsType(source, R.id.ivTaskMainCoin, "field 'ivTaskMainCoin'", ImageView.class);
    target.animPigView = Utils.findRequiredViewAsType(source, R.id.animPigView, "field 'animPigView'", LottieAnimationView.class);
    target.rvNovice = Utils.findRequiredViewAsType(source, R.id.rvNovice, "field 'rvNovice'", RecyclerView.class);
    target.rvEveryDay = Utils.findRequiredViewAsType(source, R.id.rvEveryDay, "field 'rvEveryDay'", RecyclerView.class);
    target.rvAdvance = Utils.findRequiredViewAsType(source, R.id.rvAdvance, "field 'rvAdvance'", RecyclerView.class);
    target.tvNovice = Utils.findRequiredViewAsType(source, R.id.tvNovice, "field 'tvNovice'", TextView.class);
    target.tvEveryDay = Utils.findRequiredViewAsType(source, R.id.tvEveryDay, "field 'tvEveryDay'", TextView.class);
    target.tvAdvance = Utils.findRequiredViewAsType(source, R.id.tvAdvance, "field 'tvAdvance'", TextView.class);
    target.taskBanner = Utils.findRequiredViewAsType(source, R.id.taskBanner, "field 'taskBanner'", BannerViewPager.class);
    // Found untyped first so the same reference can be cast for the field, stored for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvGetNow, "field 'tvGetNow' and method 'onViewClicked'");
    target.tvGetNow = Utils.castView(view, R.id.tvGetNow, "field 'tvGetNow'", SuperTextView.class);
    viewTvGetNow = view;
    // All eight listeners forward to the same onViewClicked, so the handler can tell the sources
    // apart only through the view it receives. The debouncing base class swallows a rapid repeat
    // tap before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTaskCard = Utils.findRequiredViewAsType(source, R.id.flTaskCard, "field 'flTaskCard'", FrameLayout.class);
    target.rvTaskCard = Utils.findRequiredViewAsType(source, R.id.rvTaskCard, "field 'rvTaskCard'", RecyclerView.class);
    target.flTaskCard2 = Utils.findRequiredViewAsType(source, R.id.flTaskCard2, "field 'flTaskCard2'", FrameLayout.class);
    target.rvTaskCard2 = Utils.findRequiredViewAsType(source, R.id.rvTaskCard2, "field 'rvTaskCard2'", RecyclerView.class);
    // Bound like tvGetNow: the field gets the cast view and the click goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvLeftTime, "field 'tvLeftTime' and method 'onViewClicked'");
    target.tvLeftTime = Utils.castView(view, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
    viewTvLeftTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tvSignNum, "field 'tvSignNum'", TextView.class);
    target.tvCollectingHint = Utils.findRequiredViewAsType(source, R.id.tvCollectingHint, "field 'tvCollectingHint'", TextView.class);
    target.taskIndicator = Utils.findRequiredViewAsType(source, R.id.taskIndicator, "field 'taskIndicator'", IndicatorView.class);
    target.llTaskTitle = Utils.findRequiredViewAsType(source, R.id.llTaskTitle, "field 'llTaskTitle'", LinearLayout.class);
    target.taskScrollView = Utils.findRequiredViewAsType(source, R.id.taskScrollView, "field 'taskScrollView'", NestedScrollView.class);
    target.ivPig = Utils.findRequiredViewAsType(source, R.id.ivPig, "field 'ivPig'", ImageView.class);
    target.llReceive = Utils.findRequiredViewAsType(source, R.id.llReceive, "field 'llReceive'", LinearLayout.class);
    target.tvSignCoins = Utils.findRequiredViewAsType(source, R.id.tvSignCoins, "field 'tvSignCoins'", DINBoldTypeFaceTextView.class);
    // No class is given here, so bvNovice receives whatever view sits at that id, with no type
    // check.
    target.bvNovice = Utils.findRequiredView(source, R.id.bvNovice, "field 'bvNovice'");
    target.rtv = Utils.findRequiredViewAsType(source, R.id.rtv, "field 'rtv'", RandomTextView.class);
    // Only a listener is attached here; the fragment gets no field for tvNoLogin, so viewTvNoLogin
    // is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tvNoLogin, "method 'onViewClicked'");
    viewTvNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The animPigView bound above gets no listener of its own; clicks are taken from this frame id
    // instead.
    view = Utils.findRequiredView(source, R.id.animPigViewFrame, "method 'onViewClicked'");
    viewAnimPigViewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoWithDraw, "method 'onViewClicked'");
    viewRlGoWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlGoWithDraw, goWithdraw and goto_withdraw are three separate ids. Each must exist in the
    // layout, and each sends its clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.goWithdraw, "method 'onViewClicked'");
    viewGoWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_withdraw, "method 'onViewClicked'");
    viewGotoWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of these lookups matters only for which missing id is reported first, since the
    // first failure stops the constructor.
    view = Utils.findRequiredView(source, R.id.rlLeftTop, "method 'onViewClicked'");
    viewRlLeftTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down in three steps: it clears target, then every field the constructor set, then the
   * listeners it attached. Afterwards the fragment's view fields read as null.
   */
  @Override
  public void unbind() {
    HomeTaskFragment target = this.target;
    // Guards against a double unbind: the first call nulls this.target, so any second call throws
    // here before reaching the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the binding already counts as released while the
    // fields are being nulled.
    this.target = null;

    // Only fields the constructor assigned are cleared; click-only ids such as tvNoLogin have no
    // field on target.
    target.ivHead = null;
    target.tvTotalCoin = null;
    target.tvTotalMoney = null;
    target.taskFreshLayout = null;
    target.rlMain = null;
    target.taskBannerContainer = null;
    target.tvMyCoinNum = null;
    target.tvMyRmbNum = null;
    target.tvCoinUnit = null;
    target.tvTaskMainTitle = null;
    target.tvTaskSubTitle = null;
    target.tvTaskMainCoinNumX = null;
    target.tvTaskMainCoinNum = null;
    target.rvLongVideo = null;
    target.rlBigReward = null;
    target.timeCount = null;
    target.ivTaskMainCoin = null;
    target.animPigView = null;
    target.rvNovice = null;
    target.rvEveryDay = null;
    target.rvAdvance = null;
    target.tvNovice = null;
    target.tvEveryDay = null;
    target.tvAdvance = null;
    target.taskBanner = null;
    target.tvGetNow = null;
    target.flTaskCard = null;
    target.rvTaskCard = null;
    target.flTaskCard2 = null;
    target.rvTaskCard2 = null;
    target.tvLeftTime = null;
    target.tvSignNum = null;
    target.tvCollectingHint = null;
    target.taskIndicator = null;
    target.llTaskTitle = null;
    target.taskScrollView = null;
    target.ivPig = null;
    target.llReceive = null;
    target.tvSignCoins = null;
    target.bvNovice = null;
    target.rtv = null;

    // Listeners are removed through the stored views rather than target's fields, because those
    // were nulled just above and some clickable views never had one. Removing each anonymous
    // listener also drops the reference to the fragment that it captured.
    viewTvGetNow.setOnClickListener(null);
    viewTvGetNow = null;
    viewTvLeftTime.setOnClickListener(null);
    viewTvLeftTime = null;
    viewTvNoLogin.setOnClickListener(null);
    viewTvNoLogin = null;
    viewAnimPigViewFrame.setOnClickListener(null);
    viewAnimPigViewFrame = null;
    viewRlGoWithDraw.setOnClickListener(null);
    viewRlGoWithDraw = null;
    viewGoWithdraw.setOnClickListener(null);
    viewGoWithdraw = null;
    viewGotoWithdraw.setOnClickListener(null);
    viewGotoWithdraw = null;
    // After this line every reference the binding held is null, and only the cleared object itself
    // remains.
    viewRlLeftTop.setOnClickListener(null);
    viewRlLeftTop = null;
  }
}
