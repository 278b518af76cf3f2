/*
 * Finds the required containerView in the KSContentListFragment layout and assigns it to the
 * fragment's container field, throwing an exception if it is missing or is not a FrameLayout.
 * unbind clears that field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;

public class KSContentListFragment_ViewBinding implements Unbinder {
  private KSContentListFragment fragment;

  public KSContentListFragment_ViewBinding(KSContentListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.container = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KSContentListFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.container = null;
  }
}
