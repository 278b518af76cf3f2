/*
 * Connects UserGalleryActivity to its layout through ButterKnife: the constructor finds the
 * container, the banner pager and its indicator by id and stores them in the activity's fields,
 * and unbind clears them again.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public class UserGalleryActivity_ViewBinding implements Unbinder {
  private UserGalleryActivity target;

  public UserGalleryActivity_ViewBinding(UserGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserGalleryActivity_ViewBinding(UserGalleryActivity target, View source) {
    this.target = target;

    target.rlUserPics = Utils.findRequiredViewAsType(source, R.id.rlUserPics, "field 'rlUserPics'", RelativeLayout.class);
    // The banner's type parameters cannot be checked at runtime, so only the raw BannerViewPager
    // class is verified.
    target.bvUserPics = Utils.findRequiredViewAsType(source, R.id.bvUserPics, "field 'bvUserPics'", BannerViewPager.class);
    target.bvIndicator = Utils.findRequiredViewAsType(source, R.id.bvIndicator, "field 'bvIndicator'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    UserGalleryActivity target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUserPics = null;
    target.bvUserPics = null;
    target.bvIndicator = null;
  }
}
