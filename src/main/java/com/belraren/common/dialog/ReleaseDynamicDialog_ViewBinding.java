/*
 * Finds the animation view, close button, task list, share and video containers and the video
 * label in the dialog's view tree, and stores them into ReleaseDynamicDialog's fields. It wires
 * clicks on the close, share and video views to the dialog's one onViewClicked handler. The
 * dialog's init relies on these fields being filled as soon as binding returns, since it
 * configures rvTasks immediately. unbind clears the fields and detaches the three listeners; a
 * second call throws.
 */
package com.belraren.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belraren.common.R;

public class ReleaseDynamicDialog_ViewBinding implements Unbinder {
  private ReleaseDynamicDialog target;

  private View ivCloseDialogView;

  private View flShareView;

  private View flLookVideoView;

  @UiThread
  public ReleaseDynamicDialog_ViewBinding(ReleaseDynamicDialog target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicDialog_ViewBinding(final ReleaseDynamicDialog target, View source) {
    this.target = target;

    View view;
    target.animView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'animView'", LottieAnimationView.class);
    // Each clickable view is looked up once, cast for the typed field and also kept as a plain
    // View, so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "field 'ivCloseDialog' and method 'onViewClicked'");
    target.ivCloseDialog = Utils.castView(view, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
    ivCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvTasks, animView and tvLookVideo are bound without listeners; the dialog fills them in
    // showReleaseDialog and setPageData.
    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rvTasks, "field 'rvTasks'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'onViewClicked'");
    target.flShare = Utils.castView(view, R.id.flShare, "field 'flShare'", FrameLayout.class);
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video container routes to the same handler, which separates the three sources by view
    // id.
    view = Utils.findRequiredView(source, R.id.flLookVideo, "field 'flLookVideo' and method 'onViewClicked'");
    target.flLookVideo = Utils.castView(view, R.id.flLookVideo, "field 'flLookVideo'", FrameLayout.class);
    flLookVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLookVideo = Utils.findRequiredViewAsType(source, R.id.tvLookVideo, "field 'tvLookVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDynamicDialog target = this.target;
    // target is nulled before the views are cleared, so repeated unbinding fails here rather than
    // on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.ivCloseDialog = null;
    target.rvTasks = null;
    target.flShare = null;
    target.flLookVideo = null;
    target.tvLookVideo = null;

    // Clearing the listeners releases the anonymous listeners, which hold target.
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    flLookVideoView.setOnClickListener(null);
    flLookVideoView = null;
  }
}
