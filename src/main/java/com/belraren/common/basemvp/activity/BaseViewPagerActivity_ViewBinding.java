/*
 * Binds BaseViewPagerActivity's TabLayout and ViewPager fields to views found by id in the given
 * source, by default the decor view, and nulls them on unbind. A missing or mistyped view makes
 * findRequiredViewAsType throw during construction. A second unbind() throws IllegalStateException
 * because target is already cleared.
 */
package com.belraren.common.basemvp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belraren.common.R;

public class BaseViewPagerActivity_ViewBinding implements Unbinder {
  private BaseViewPagerActivity target;

  public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target, View source) {
    this.target = target;

    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.baseTabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.baseViewPager, "field 'baseViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTabLayout = null;
    target.baseViewPager = null;
  }
}
