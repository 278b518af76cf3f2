/*
 * Connects SettingActivity to its layout through ButterKnife. The constructor looks up all ten
 * views by id, stores them in the activity's fields, and gives the six clickable rows a listener
 * that forwards to onViewClicked, keeping those six views so unbind can detach their listeners.
 * unbind then clears the activity's fields and its own references, and can run only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;
import com.belraren.custom.widget.textview.SuperTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listener; clearing the activity's field alone would
   * leave the listener on the view.
   */
  private View editInfoView;
  private View privacyView;
  private View clearCacheView;
  private View checkUpdateView;
  private View aboutView;
  private View exitLoginView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with a message naming both the field
    // and the method bound to it.
    view = Utils.findRequiredView(source, R.id.rlSettingEditInfo, "field 'rlSettingEditInfo' and method 'onViewClicked'");
    target.rlSettingEditInfo = Utils.castView(view, R.id.rlSettingEditInfo, "field 'rlSettingEditInfo'", SuperTextView.class);
    editInfoView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first is
    // handled, then passes the view to onViewClicked, which tells rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSettingPrivacy, "field 'rlSettingPrivacy' and method 'onViewClicked'");
    target.rlSettingPrivacy = Utils.castView(view, R.id.rlSettingPrivacy, "field 'rlSettingPrivacy'", SuperTextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The push row gets no click listener here; its switch icon listener is set in initView.
    target.rlSettingPush = Utils.findRequiredViewAsType(source, R.id.rlSettingPush, "field 'rlSettingPush'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.rlSettingClearCache, "field 'rlSettingClearCache' and method 'onViewClicked'");
    target.rlSettingClearCache = Utils.castView(view, R.id.rlSettingClearCache, "field 'rlSettingClearCache'", SuperTextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise the auto-download row, whose switch is wired in setupAutoDownload.
    target.rlAutoDownload = Utils.findRequiredViewAsType(source, R.id.rlAutoDownload, "field 'rlAutoDownload'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.rlSettingCheckUpdate, "field 'rlSettingCheckUpdate' and method 'onViewClicked'");
    target.rlSettingCheckUpdate = Utils.castView(view, R.id.rlSettingCheckUpdate, "field 'rlSettingCheckUpdate'", SuperTextView.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSettingAbout, "field 'rlSettingAbout' and method 'onViewClicked'");
    target.rlSettingAbout = Utils.castView(view, R.id.rlSettingAbout, "field 'rlSettingAbout'", SuperTextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlExitLogin, "field 'rlExitLogin' and method 'onViewClicked'");
    target.rlExitLogin = Utils.castView(view, R.id.rlExitLogin, "field 'rlExitLogin'", SuperTextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound as plain views with no cast, since the activity only changes their
    // visibility.
    target.rlExitLoginHead = Utils.findRequiredView(source, R.id.rlExitLoginHead, "field 'rlExitLoginHead'");
    target.rlExitLoginFoot = Utils.findRequiredView(source, R.id.rlExitLoginFoot, "field 'rlExitLoginFoot'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSettingEditInfo = null;
    target.rlSettingPrivacy = null;
    target.rlSettingPush = null;
    target.rlSettingClearCache = null;
    target.rlAutoDownload = null;
    target.rlSettingCheckUpdate = null;
    target.rlSettingAbout = null;
    target.rlExitLogin = null;
    target.rlExitLoginHead = null;
    target.rlExitLoginFoot = null;

    // Each listener is removed before its reference is dropped, so the rows stop calling into the
    // activity after unbind.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
