/*
 * Ties the fragment's view fields to the inflated layout. The constructor looks up each id in
 * source and assigns the typed view, failing if a required view is missing or has another type.
 * unbind sets the same six fields and the stored target to null, so the fragment's null checks
 * then see null; a second unbind call throws IllegalStateException.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSquareChildFragment_ViewBinding implements Unbinder {
  private HomeSquareChildFragment target;

  public HomeSquareChildFragment_ViewBinding(HomeSquareChildFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when that view is missing or has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.t_tips = Utils.findRequiredViewAsType(source, R.id.t_tips, "field 't_tips'", TextView.class);
    target.ivLocationBg = Utils.findRequiredViewAsType(source, R.id.ivLocationBg, "field 'ivLocationBg'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btnOpen, "field 'btnOpen'", Button.class);
  }

  @Override
  public void unbind() {
    HomeSquareChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.t_tips = null;
    target.ivLocationBg = null;
    target.scrollview = null;
    target.btnOpen = null;
  }
}
