/*
 * Authorizes with QQ (type 1) or WeChat (type 2) through ShareSDK and hands the result to
 * subscribers. It first checks that the client app is installed, showing a toast and returning if
 * not. Authorization is asynchronous. On completion the platform's stored data is exported as
 * JSON, parsed into MobAuthEntity and posted as a MobAuthEvent on EventBus. Callers must therefore
 * subscribe to that event rather than wait on this method.
 */
package com.belraren.common.mob.auth;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belraren.common.base.BaseApplication;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.utils.LauncherUtils;
import com.belraren.net.http.response.entity.MobAuthEntity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MobAuth {
  /**
   * @param type 1 qq 2 微信 
   */
  public static void auth(final int type){
    if (type == 2){ // 微信
      boolean isInstall = LauncherUtils.isWeixinAvilible(BaseApplication.getContext());
      if (!isInstall) {
        ToastUtils.showLong("请先安装并登录微信");
        return;
      }
    } else if (type == 1){ // qq
      boolean isInstall = LauncherUtils.isQQClientAvailable(BaseApplication.getContext());
      if (!isInstall){
        ToastUtils.showLong("请先安装并登录QQ");
        return;
      }
    }

    // Any type other than 1 selects WechatMoments, but only types 1 and 2 get an install check.
    final Platform platform = ShareSDK.getPlatform(type == 1? QQ.NAME : WechatMoments.NAME);
    if (type == 1){
      // For QQ the stored account is removed first, so each call authorizes afresh instead of
      // reusing saved credentials.
      platform.removeAccount(true);
    }
    platform.setPlatformActionListener(new PlatformActionListener() {
      @Override 
      public void onComplete(Platform platform1, int i, HashMap<String, Object> hashMap) {
        Gson gson = new Gson();
        String s = platform1.getDb().exportData();
        MobAuthEntity mobAuthEntity = gson.fromJson(s, MobAuthEntity.class);
        if (mobAuthEntity != null){
          String unionId = mobAuthEntity.unionid;
          // QQ's identifier comes from userID, WeChat's from openid.
          String openId = type == 1? mobAuthEntity.userID:mobAuthEntity.openid;
          // Gender "0" maps to "1" and any other value to "2".
          String sex = mobAuthEntity.gender.equals("0")? "1":"2";
   
          String nickName = mobAuthEntity.nickname;
          String headPic = mobAuthEntity.icon;
  
          // The event carries the type, so a subscriber can tell QQ results from WeChat ones.
          MobAuthEvent mobAuthEvent = new MobAuthEvent(type);
          mobAuthEvent.setHeadPic(headPic);
          mobAuthEvent.setNickname(nickName);
          mobAuthEvent.setOpenId(openId);
          mobAuthEvent.setSex(sex);
          mobAuthEvent.setUnionId(unionId);
          EventBus.getDefault().post(mobAuthEvent);
        }
      }

      @Override
      public void onError(Platform platform, int i, Throwable throwable) {
  
      }

      @Override
      public void onCancel(Platform platform, int i) {

      }
    });
    // The listener is set above before authorizing, so the completion callback can be delivered to
    // it.
    platform.authorize();
  }
}
