/*
 * Binds the RecyclerView, SmartRefreshLayout and LinearLayout of the shared activity_base_recycler
 * layout to SearchUserFragment's fields. It throws an exception naming the field if any id is
 * missing or the view has another type. unbind releases the fragment reference before clearing the
 * three fields, so a second call throws IllegalStateException instead of running again.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment fragment;

  public SearchUserFragment_ViewBinding(SearchUserFragment fragment, View source) {
    this.fragment = fragment;

    fragment.baserecycleView = Utils.findRequiredViewAsType(source, R.id.BaserecycleView, "field 'baserecycleView'", RecyclerView.class);
    fragment.baserefreshLayout = Utils.findRequiredViewAsType(source, R.id.BaserefreshLayout, "field 'baserefreshLayout'", SmartRefreshLayout.class);
    fragment.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.baserecycleView = null;
    target.baserefreshLayout = null;
    target.llBaseLayout = null;
  }
}
