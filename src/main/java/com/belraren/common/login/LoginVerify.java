/*
 * Starts one-key login verification through MobSecVerify with two fixed flags and the "loginType"
 * string saved in the "times" preferences.
 */
package com.belraren.common.login;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.belraren.common.mob.listener.SecVerifyListener;
import com.belraren.common.mob.secverify.MobSecVerify;

public class LoginVerify {
  // 一键登录；不可用时MobSecVerify转到登录页/module_mine/activity/loginAndRegister
  public static void verify(Activity activity, SecVerifyListener listener, boolean isOneKeyRetry){
    MobSecVerify.verify(activity, listener, true, false, SPUtils.getInstance("times").getString("loginType"));
  }
}
