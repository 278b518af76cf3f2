/*
 * Binds the RecyclerView and SmartRefreshLayout of the shared activity_base_recycler layout to
 * SearchDynamicFragment's fields. It throws an exception naming the field if either id is missing
 * or the view has another type. unbind nulls both fields after clearing the stored fragment, so
 * calling it a second time throws IllegalStateException instead of running again.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDynamicFragment_ViewBinding implements Unbinder {
  private SearchDynamicFragment fragment;

  public SearchDynamicFragment_ViewBinding(SearchDynamicFragment fragment, View source) {
    this.fragment = fragment;

    fragment.baserecycleView = Utils.findRequiredViewAsType(source, R.id.BaserecycleView, "field 'baserecycleView'", RecyclerView.class);
    fragment.baserefreshLayout = Utils.findRequiredViewAsType(source, R.id.BaserefreshLayout, "field 'baserefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchDynamicFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.baserecycleView = null;
    target.baserefreshLayout = null;
  }
}
