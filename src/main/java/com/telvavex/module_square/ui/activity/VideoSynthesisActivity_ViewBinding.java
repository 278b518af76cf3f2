/*
 * Binds VideoSynthesisActivity's views by id, wires clicks on close and Next to onViewClicked, and
 * undoes all of it in unbind.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.belraren.common.widget.JzvdStdFull;
import com.belraren.custom.widget.HorizontalProgressBar;

public class VideoSynthesisActivity_ViewBinding implements Unbinder {
  private VideoSynthesisActivity target;

  private View ivCloseView;

  private View btnNextView;

  /**
   * Binding an activity uses its window's decor view as the root for every lookup.
   */
  public VideoSynthesisActivity_ViewBinding(VideoSynthesisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSynthesisActivity_ViewBinding(final VideoSynthesisActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing from the layout; the string names the
    // field in that error.
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlay'", JzvdStdFull.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so close or Next
    // cannot fire twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.uploadProgress, "field 'uploadProgress'", HorizontalProgressBar.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoSynthesisActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are what the activity's progress callback checks before touching views.
    target.videoPlay = null;
    target.ivClose = null;
    target.btnNext = null;
    target.tvUpload = null;
    target.uploadProgress = null;
    target.llLoading = null;

    // Listeners are removed so the views stop pointing at the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
