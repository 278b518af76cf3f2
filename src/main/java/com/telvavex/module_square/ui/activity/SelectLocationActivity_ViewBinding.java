/*
 * Assigns the map view and the list view from the activity's layout to SelectLocationActivity's
 * fields, checking each type, and nulls both fields on unbind. Without a source view, the
 * constructor searches the window's decor view. A second unbind throws because target is cleared
 * first.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telvavex.module_square.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.rvPois = Utils.findRequiredViewAsType(source, R.id.rvPois, "field 'rvPois'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.rvPois = null;
  }
}
