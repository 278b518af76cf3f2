/*
 * Connects DynamicPublishActivity's view fields to the layout by id and routes clicks on the
 * publish and location views to its onViewClicked. unbind clears every field and both listeners,
 * and it throws if called twice.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.belraren.custom.widget.textview.SuperTextView;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  private DynamicPublishActivity target;

  private View publishView;

  private View locationView;

  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is missing or is not of the expected class,
    // and the quoted field text names it in the error.
    target.recyclerPictures = Utils.findRequiredViewAsType(source, R.id.recycler_pictures, "field 'recyclerPictures'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recyclerTheme = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'recyclerTheme'", RecyclerView.class);
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_save_local, "field 'cbSaveLocal'", CheckBox.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // One lookup serves the field, the click listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.t_publish, "field 'tPublish' and method 'onViewClicked'");
    target.tPublish = Utils.castView(view, R.id.t_publish, "field 'tPublish'", TextView.class);
    publishView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tvContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", SuperTextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPictures = null;
    target.etContent = null;
    target.etTitle = null;
    target.recyclerTheme = null;
    target.cbSaveLocal = null;
    target.rlRoot = null;
    target.tPublish = null;
    target.tvTitleText = null;
    target.tvContentText = null;
    target.tvLocation = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    publishView.setOnClickListener(null);
    publishView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
