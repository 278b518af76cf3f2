package com.belraren.common.login;

import android.app.Activity;

import com.belraren.common.mob.listener.SecVerifyListener;

public class LoginVerify {
  // 空实现
  public static void verify(Activity activity, SecVerifyListener listener, boolean isOneKeyRetry){
  }
}
