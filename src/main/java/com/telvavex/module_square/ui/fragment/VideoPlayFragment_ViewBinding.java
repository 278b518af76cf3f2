/*
 * Binds the pager and the content container of VideoPlayFragment from its layout, throwing if
 * either id is missing or has the wrong type. unbind clears both fields and throws if it is called
 * again after the target was released.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.belraren.custom.widget.CustomViewPager;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.content = null;
  }
}
