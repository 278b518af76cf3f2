/*
 * Connects MainActivity's view fields to their layout views and sends clicks on four views to
 * target.onViewClicked. Each view is looked up inside the source view, which the one-argument
 * constructor takes from the window's decor view; a required view that is missing makes the lookup
 * fail. The four clickable views are kept in fields so that unbind can remove their listeners.
 * unbind may run only once and nulls the activity's view fields.
 */
package com.telvavex.module_app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_app.R;
import com.telvavex.module_app.widget.MainBottomTabBar;
import com.belraren.common.widget.FloatTreasureBox;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvBtnNameView;
  private View floatTreasureBoxView;
  private View ivCloseGiftView;
  private View ivCloseCameraView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", MainBottomTabBar.class);
    target.llNewGift = Utils.findRequiredViewAsType(source, R.id.llNewGift, "field 'llNewGift'", LinearLayout.class);
    target.tvNewTips = Utils.findRequiredViewAsType(source, R.id.tvNewTips, "field 'tvNewTips'", TextView.class);
    // One local is reused for each clickable view, because each one both gets a listener and is
    // kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tvBtnName, "field 'tvBtnName' and method 'onViewClicked'");
    target.tvBtnName = Utils.castView(view, R.id.tvBtnName, "field 'tvBtnName'", TextView.class);
    tvBtnNameView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has already
    // handled, so quick repeated taps reach onViewClicked once. All four views share that one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCameraGuide = Utils.findRequiredViewAsType(source, R.id.rlCameraGuide, "field 'rlCameraGuide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.float_treasure_box, "field 'float_treasure_box' and method 'onViewClicked'");
    target.float_treasure_box = Utils.castView(view, R.id.float_treasure_box, "field 'float_treasure_box'", FloatTreasureBox.class);
    floatTreasureBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCloseGift and ivCloseCamera have no field in the activity, only a click binding, so the
    // view is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.ivCloseGift, "method 'onViewClicked'");
    ivCloseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseCamera, "method 'onViewClicked'");
    ivCloseCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.mainTab = null;
    target.llNewGift = null;
    target.tvNewTips = null;
    target.tvBtnName = null;
    target.rlCameraGuide = null;
    target.float_treasure_box = null;

    // Each listener holds a reference to the activity, so removing them stops the kept views from
    // holding onto it after unbind.
    tvBtnNameView.setOnClickListener(null);
    tvBtnNameView = null;
    floatTreasureBoxView.setOnClickListener(null);
    floatTreasureBoxView = null;
    ivCloseGiftView.setOnClickListener(null);
    ivCloseGiftView = null;
    ivCloseCameraView.setOnClickListener(null);
    ivCloseCameraView = null;
  }
}
