/*
 * Stores the user's profile as strings in the pm_user_info SPUtils store and derives login state
 * from them. setUserInfo copies a UserInfoResponse field by field through saveUserInfo, which also
 * forwards the plan and registration day to BBAdSdk, and it passes the user id to Unicorn and
 * MobclickAgent. The is* checks read the stored values back, so they reflect the last save or
 * clearUserInfo. isTodayFirstStart uses a different store and is not reset by clearUserInfo.
 */
package com.belraren.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.belraren.net.http.response.UserInfoResponse;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoUtil {
     public static final String USER_ID                = "userId";
     public static final String SESSION_ID             = "sessionId";
     public static final String USER_TYPE              = "userType";
     public static final String WX_UID                 = "wxUnionId";
     public static final String QQ_UID                 = "qqUnionId";
     public static final String WX_NAME                = "wxName";
     public static final String QQ_NAME                = "qqName";
     public static final String PHOTOS                 = "photos";
     public static final String HEAD_PIC               = "headPic";
     public static final String NICK_NAME              = "nickName";
     public static final String SIGNATURE              = "signature";
     public static final String SEX                    = "sex";
     public static final String REG_TIME               = "regTime";
     public static final String PHONE_NO               = "phoneNo";
     public static final String BIRTH                  = "birth";
     public static final String TAGS                   = "tags";
     public static final String DISTANCE               = "distance";
     public static final String LOCATION               = "location";
     public static final String USERPLAN               = "userPlan";
     public static final String INVITE_TEXT_PRE        = "invite_text_pre";
     public static final String INVITE_TEXT_AFTER      = "invite_text_after";
     public static final String INVITE_SCHEME          = "invite_scheme";
     public static final String QIYUUID          = "qiyuId";

    /**
     * 获取用户信息
     */
    public static String getUserInfo(String key) {
        return SPUtils.getInstance("pm_user_info").getString(key);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return SPUtils.getInstance("pm_user_info").getString(USER_ID);
    }

    /**
     * 获取用户sessionId
     */
    public static String getSessionId() {
        return SPUtils.getInstance("pm_user_info").getString(SESSION_ID);
    }

    /**
     * 获取用户类型
     */
    public static String getUserType() {
        return SPUtils.getInstance("pm_user_info").getString(USER_TYPE);
    }

    /**
     * 获取用户方案
     */
    public static String getUserplan() {
        return SPUtils.getInstance("pm_user_info").getString(USERPLAN,"");
    }

    /**
     * 设置全部用户信息
     */
    public static void setUserInfo(UserInfoResponse userInfo) {
        // Fields are saved first, then the user id goes to BBAdSdk; a null response does neither.
        setUserInfo(userInfo,true);
        if(userInfo == null)return;
        BBAdSdk.setUserInfo(userInfo.userId, "1.4.0");
    }

    public static void setUserInfo(UserInfoResponse userInfo,boolean isLogin) {
        if(userInfo == null)return;
        // photos and sex are written even when blank, while the fields below are written only when
        // non-empty, so a blank field in a new response keeps the value stored earlier.
        UserInfoUtil.saveUserInfo(PHOTOS,     userInfo.photos);
        if(!TextUtils.isEmpty(userInfo.userId))     UserInfoUtil.saveUserInfo(USER_ID,     userInfo.userId);
        if(!TextUtils.isEmpty(userInfo.sessionId))  UserInfoUtil.saveUserInfo(SESSION_ID,  userInfo.sessionId);
        if(!TextUtils.isEmpty(userInfo.headPic))    UserInfoUtil.saveUserInfo(HEAD_PIC,    userInfo.headPic);
        if(!TextUtils.isEmpty(userInfo.signature))  UserInfoUtil.saveUserInfo(SIGNATURE,   userInfo.signature);
        UserInfoUtil.saveUserInfo(SEX,         String.valueOf(userInfo.sex));
        if(!TextUtils.isEmpty(userInfo.userType))   UserInfoUtil.saveUserInfo(USER_TYPE,   userInfo.userType);
        if(!TextUtils.isEmpty(userInfo.nickName))   UserInfoUtil.saveUserInfo(NICK_NAME,   userInfo.nickName);
        if(!TextUtils.isEmpty(userInfo.phoneNo))    UserInfoUtil.saveUserInfo(PHONE_NO,    userInfo.phoneNo);
        if(!TextUtils.isEmpty(userInfo.wxName))     UserInfoUtil.saveUserInfo(WX_NAME,     userInfo.wxName);
        if(!TextUtils.isEmpty(userInfo.qqName))     UserInfoUtil.saveUserInfo(QQ_NAME,     userInfo.qqName);
        if(!TextUtils.isEmpty(userInfo.wxUnionId))  UserInfoUtil.saveUserInfo(WX_UID,      userInfo.wxUnionId);
        if(!TextUtils.isEmpty(userInfo.qqUnionId))  UserInfoUtil.saveUserInfo(QQ_UID,      userInfo.qqUnionId);
        if(!TextUtils.isEmpty(userInfo.birth))      UserInfoUtil.saveUserInfo(BIRTH,       userInfo.birth);
        if(!TextUtils.isEmpty(userInfo.tagNames))   UserInfoUtil.saveUserInfo(TAGS,        userInfo.tagNames);
        if(!TextUtils.isEmpty(userInfo.regTime))    UserInfoUtil.saveUserInfo(REG_TIME,        userInfo.regTime);
        if(!TextUtils.isEmpty(userInfo.distance))   UserInfoUtil.saveUserInfo(DISTANCE ,       userInfo.distance);
        if(!TextUtils.isEmpty(userInfo.location))   UserInfoUtil.saveUserInfo(LOCATION ,       userInfo.location);
        if(!TextUtils.isEmpty(userInfo.userPlan))   UserInfoUtil.saveUserInfo(USERPLAN ,       userInfo.userPlan);
        // The invite prefix, suffix and scheme keys take the response's text, coin and
        // yaoXinAppScheme fields.
        if(!TextUtils.isEmpty(userInfo.text))   UserInfoUtil.saveUserInfo(INVITE_TEXT_PRE ,       userInfo.text);
        if(!TextUtils.isEmpty(userInfo.coin))   UserInfoUtil.saveUserInfo(INVITE_TEXT_AFTER ,       userInfo.coin);
        if(!TextUtils.isEmpty(userInfo.yaoXinAppScheme))   UserInfoUtil.saveUserInfo(INVITE_SCHEME ,       userInfo.yaoXinAppScheme);
        // QIYUUID holds the id last given to Unicorn, so the id is sent again only when the user
        // changes or after clearUserInfo empties the store.
        if(!TextUtils.equals(getUserInfo(QIYUUID),userInfo.userId)) {
            YSFUserInfo info = new YSFUserInfo();
            info.userId = userInfo.userId;
            Unicorn.setUserInfo(info);
            UserInfoUtil.saveUserInfo(QIYUUID,userInfo.userId);
        }
        // Runs on every call with a non-null response, even when the id has not changed.
        MobclickAgent.onProfileSignIn(userInfo.userId);
    }

    /**
     * 保存数据
     */
    public static void saveUserInfo(String key, String value) {
        // Every write goes through here, so saving a plan or registration time also updates
        // BBAdSdk; the registration time is turned into a day count by
        // BelraRenTimeUtils.getTodayGapCount first.
        if(USERPLAN.equals(key)) {
            BBAdSdk.setUserPlan(value);
        }
        if(REG_TIME.equals(key)) {
            BBAdSdk.setUserRegisterDay(BelraRenTimeUtils.getTodayGapCount(value));
        }
        SPUtils.getInstance("pm_user_info").put(key, value);
    }



    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        // Clears every key, QIYUUID included, so the next setUserInfo registers the id with
        // Unicorn again.
        SPUtils.getInstance("pm_user_info").clear();
    }

    /**
     * 判断用户是否登陆
     */
    public static boolean isLogin() {
        // A user type of 5 is what isYK tests for, so a user with an id and that type is not
        // logged in; isLogin and isYK can never both be true.
        return !TextUtils.isEmpty(getUserId())&&!TextUtils.isEmpty(getUserType())&&!getUserType().equals("5");
    }

    public static boolean isLogin(boolean flag) {
        // Same test as isLogin().
        return !TextUtils.isEmpty(getUserId())&&!TextUtils.isEmpty(getUserType())&&!getUserType().equals("5");
    }

    /**
     * 判断是否是游客
     */
    public static boolean isYK() {
        return !TextUtils.isEmpty(getUserId()) && TextUtils.equals("5", getUserType());
    }

    /**
     * 判断是否绑定手机
     */
    public static boolean isBindPhone(){
       // setUserInfo never writes an empty phone number or account name, so this check and the two
       // below stay true until clearUserInfo or a direct saveUserInfo call.
       return !TextUtils.isEmpty(getUserInfo(UserInfoUtil.PHONE_NO));
    }

    /**
     * 判断是否绑定微信
     */
    public static boolean isBindWX(){
        return !TextUtils.isEmpty(getUserInfo(UserInfoUtil.WX_NAME));
    }

    /**
     * 判断是否绑定qq
     */
    public static boolean isBindQQ(){
        return !TextUtils.isEmpty(getUserInfo(UserInfoUtil.QQ_NAME));
    }

    /**
     * 当天是否第一次启动
     */

    public static boolean isTodayFirstStart(){
        // Reads the default SPUtils store rather than pm_user_info, so clearing user info does not
        // reset it.
        String oldTime = SPUtils.getInstance().getString("sp_app_start_time");
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first call of each day stores today's date and returns true; later calls the same
        // day return false.
        if (oldTime.equals(currentTime)){
            return false;
        }else {
            SPUtils.getInstance().put("sp_app_start_time",currentTime);
        }
        return true;
    }
}
