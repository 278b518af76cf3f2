/*
 * Wires the four rows of the about screen to AboutActivity.onViewClicked and undoes that wiring in
 * unbind. The constructor finds each row under the given root, keeps a reference to it and sets a
 * debouncing click listener. unbind clears the listeners and references, so the views no longer
 * hold the activity, and it may run only once.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvavex.module_mine.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewProtocal;

  private View viewPrivacy;

  private View viewCopyRight;

  private View viewLicence;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, the activity's decor view is searched, so every id must be in the
    // activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.rlAboutProtocal, "method 'onViewClicked'");
    viewProtocal = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after another, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutPrivacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutCopyRight, "method 'onViewClicked'");
    viewCopyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutLicence, "method 'onViewClicked'");
    viewLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the link from the view to the activity that the anonymous
    // listener holds.
    viewProtocal.setOnClickListener(null);
    viewProtocal = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewCopyRight.setOnClickListener(null);
    viewCopyRight = null;
    viewLicence.setOnClickListener(null);
    viewLicence = null;
  }
}
