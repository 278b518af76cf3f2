/*
 * Binds the list view of UserInfoDynamicFragment from its layout and clears it on unbind, which
 * may run only once. A missing or mistyped recycler_dynamic view makes the constructor throw.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;

public class UserInfoDynamicFragment_ViewBinding implements Unbinder {
  private UserInfoDynamicFragment target;

  public UserInfoDynamicFragment_ViewBinding(UserInfoDynamicFragment target, View source) {
    this.target = target;

    target.recyclerDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'recyclerDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDynamic = null;
  }
}
