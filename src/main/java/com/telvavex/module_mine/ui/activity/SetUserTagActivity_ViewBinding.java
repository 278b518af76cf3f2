/*
 * Connects SetUserTagActivity to its layout through ButterKnife: the constructor finds the label
 * view by id and stores it in the activity's field, and unbind clears that field again.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.telvavex.module_mine.R;

public class SetUserTagActivity_ViewBinding implements Unbinder {
  private SetUserTagActivity target;

  public SetUserTagActivity_ViewBinding(SetUserTagActivity target) {
    // With no root given, lookup starts from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserTagActivity_ViewBinding(SetUserTagActivity target, View source) {
    this.target = target;

    target.lvAllTags = Utils.findRequiredViewAsType(source, R.id.lvAllTags, "field 'lvAllTags'", LabelsView.class);
  }

  @Override
  public void unbind() {
    SetUserTagActivity target = this.target;
    // A second unbind fails here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAllTags = null;
  }
}
