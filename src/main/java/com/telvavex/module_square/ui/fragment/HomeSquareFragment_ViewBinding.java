/*
 * Wires HomeSquareFragment's eight view fields from the inflated root and clears them on unbind.
 * Each lookup fails if its id is missing or holds another view type. After unbind those fields are
 * null, which is why the fragment's delayed tab runnable checks magicIndicator for null.
 */
package com.telvavex.module_square.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavex.module_square.R;
import com.belraren.custom.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeSquareFragment_ViewBinding implements Unbinder {
  private HomeSquareFragment target;

  public HomeSquareFragment_ViewBinding(HomeSquareFragment target, View source) {
    this.target = target;

    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.rlUploadProgress = Utils.findRequiredViewAsType(source, R.id.rlUploadProgress, "field 'rlUploadProgress'", RelativeLayout.class);
    target.ivUplaodImg = Utils.findRequiredViewAsType(source, R.id.ivUplaodImg, "field 'ivUplaodImg'", ImageView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.uploadProgress, "field 'uploadProgress'", ProgressBar.class);
    target.uploadProgress2 = Utils.findRequiredViewAsType(source, R.id.uploadProgress2, "field 'uploadProgress2'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSquareFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then each bound field is set to null.
    this.target = null;

    target.llTop = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rlUploadProgress = null;
    target.ivUplaodImg = null;
    target.uploadProgress = null;
    target.uploadProgress2 = null;
    target.tvProgress = null;
  }
}
