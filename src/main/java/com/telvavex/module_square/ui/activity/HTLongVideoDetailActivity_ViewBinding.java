/*
 * Finds seven views in the activity's layout by id and assigns them to the activity's fields, then
 * sets those fields back to null on unbind. The one-argument constructor uses the window's decor
 * view as the root to search. The two-argument constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is missing or has a different type. unbind may
 * run only once per binding.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_square.R;
import com.belraren.custom.widget.FloatView;
import com.belraren.custom.widget.textview.StrokeTextView;

public class HTLongVideoDetailActivity_ViewBinding implements Unbinder {
  private HTLongVideoDetailActivity target;

  public HTLongVideoDetailActivity_ViewBinding(HTLongVideoDetailActivity target) {
    // Using the decor view as the root means every view in the activity's window can be found. The
    // layout must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HTLongVideoDetailActivity_ViewBinding(HTLongVideoDetailActivity target, View source) {
    this.target = target;

    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", FloatView.class);
    target.rvGold = Utils.findRequiredViewAsType(source, R.id.rvGold, "field 'rvGold'", RecyclerView.class);
    target.lottieAnim = Utils.findRequiredViewAsType(source, R.id.lottieAnim, "field 'lottieAnim'", LottieAnimationView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", StrokeTextView.class);
    target.flRewardAnim = Utils.findRequiredViewAsType(source, R.id.flRewardAnim, "field 'flRewardAnim'", FrameLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rlTips, "field 'rlTips'", LinearLayout.class);
    target.tvRewardCoin = Utils.findRequiredViewAsType(source, R.id.tvRewardCoin, "field 'tvRewardCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    HTLongVideoDetailActivity target = this.target;
    // target is the marker for an active binding, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means that even a call that fails partway still
    // counts as unbound.
    this.target = null;

    target.mFloatView = null;
    target.rvGold = null;
    target.lottieAnim = null;
    target.tvReward = null;
    target.flRewardAnim = null;
    target.rlTips = null;
    target.tvRewardCoin = null;
  }
}
