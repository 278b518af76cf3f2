package com.telvavex.module_mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.common.basemvp.fragment.BaseRecycleViewFragment_ViewBinding;

/**
 * Extends the base recycler-view binder to also bind ivMyFocusHead. unbind clears that field first
 * and then hands off to super.unbind for the base class's bindings.
 */
public class MyFocusChildFragment_ViewBinding extends BaseRecycleViewFragment_ViewBinding {
  private MyFocusChildFragment target;

  public MyFocusChildFragment_ViewBinding(MyFocusChildFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivMyFocusHead = Utils.findRequiredViewAsType(source, R.id.ivMyFocusHead, "field 'ivMyFocusHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFocusChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared here so that a repeated unbind throws before super.unbind runs again.
    this.target = null;

    target.ivMyFocusHead = null;

    super.unbind();
  }
}
