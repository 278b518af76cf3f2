/*
 * Binds the login fragment's views to its fields and connects their click handlers. The
 * constructor finds each id in the source view, checks it against the expected type and assigns it
 * to the target. Seven clickable views, four of them without a field, all forward to
 * target.onViewClicked through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat
 * taps. unbind must follow the constructor exactly once: it nulls the target's fields and detaches
 * every listener, and a second call throws.
 */
package com.telvavex.module_mine.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavex.module_mine.R;
import com.belraren.custom.widget.input.SplitEditTextView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields; setting it to null is what marks the
   * bindings as cleared.
   */
  private LoginFragment target;

  /**
   * Each clickable view is held here as well, so unbind can detach its listener even when the
   * target has no field for it.
   */
  private View viewBtnGetCode;

  private View viewLlWxLogin;

  private View viewIvCloseCode;

  private View viewTvPrivacy;

  private View viewQuickLogin;

  private View viewQqLogin;

  private View viewTvUserProtocal;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so the same found View is both cast into the
    // field and given the listener.
    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvPhoneLastLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLastLogin, "field 'tvPhoneLastLogin'", TextView.class);
    // The description string only goes into the exception message when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so the fragment has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWxLogin, "field 'llWxLogin' and method 'onViewClicked'");
    target.llWxLogin = Utils.castView(view, R.id.llWxLogin, "field 'llWxLogin'", LinearLayout.class);
    viewLlWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWXTip = Utils.findRequiredViewAsType(source, R.id.tvWXTip, "field 'tvWXTip'", TextView.class);
    target.tvQQLastLogin = Utils.findRequiredViewAsType(source, R.id.tvQQLastLogin, "field 'tvQQLastLogin'", TextView.class);
    target.tvQuickLastLogin = Utils.findRequiredViewAsType(source, R.id.tvQuickLastLogin, "field 'tvQuickLastLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickLogin, "field 'quickLogin' and method 'onViewClicked'");
    target.quickLogin = Utils.castView(view, R.id.quickLogin, "field 'quickLogin'", TextView.class);
    viewQuickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "field 'qqLogin' and method 'onViewClicked'");
    target.qqLogin = Utils.castView(view, R.id.qqLogin, "field 'qqLogin'", TextView.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tvLoginTips, "field 'tvLoginTips'", TextView.class);
    target.animView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'animView'", LottieAnimationView.class);
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.etCodeInput, "field 'etCodeInput'", SplitEditTextView.class);
    target.llInputNum = Utils.findRequiredViewAsType(source, R.id.llInputNum, "field 'llInputNum'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    // ivCloseCode is looked up only for its click handler; the target has no field for it, so only
    // viewIvCloseCode keeps the reference.
    view = Utils.findRequiredView(source, R.id.ivCloseCode, "method 'onViewClicked'");
    viewIvCloseCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocal, "method 'onViewClicked'");
    viewTvUserProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call sees the bindings as gone.
    this.target = null;

    target.etPhoneNum = null;
    target.tvPhoneLastLogin = null;
    target.btnGetCode = null;
    target.llWxLogin = null;
    target.tvWXTip = null;
    target.tvQQLastLogin = null;
    target.tvQuickLastLogin = null;
    target.quickLogin = null;
    target.qqLogin = null;
    target.tvLoginTips = null;
    target.animView = null;
    target.etCodeInput = null;
    target.llInputNum = null;
    target.tvPhoneNum = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewLlWxLogin.setOnClickListener(null);
    viewLlWxLogin = null;
    viewQuickLogin.setOnClickListener(null);
    viewQuickLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewIvCloseCode.setOnClickListener(null);
    viewIvCloseCode = null;
    viewTvUserProtocal.setOnClickListener(null);
    viewTvUserProtocal = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
