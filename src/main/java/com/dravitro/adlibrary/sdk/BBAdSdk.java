/*
 * Static entry point that starts the bundled ad libraries and stores user and targeting values for
 * later requests. init takes the Application and, in order, initialises ADUtils, asks
 * BBRequstDispatcher to load the ad config, starts TTAdManagerHolder and GDTADManager, saves the
 * cids, and then starts KsAdSDK, FoxSDK and XmAdsManager. The setter methods only write to
 * PreferencesUtil under fixed keys, so their values reach whatever code reads those keys.
 */
package com.dravitro.adlibrary.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mobads.MobadsPermissionSettings;
import com.dravitro.adlibrary.manager.TTAdManagerHolder;
import com.dravitro.adlibrary.utils.ADUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.dravitro.adlibrary.utils.PreferencesUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.lechuan.midunovel.view.FoxSDK;
import com.qq.e.comm.managers.GDTADManager;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMAvailableMode;
import com.xunmeng.xmads.inter.XMGetInfoCallback;

/**
 * 接入SDK初始化管理类
 */
public class BBAdSdk {

    /**
     * Same shared instance that BBAdManagerFactory holds, so all callers get one BBAdCenter.
     */
    public static BBAdManager getAdManager() {
        return BBAdManagerFactory.getAdManager();
    }


    /**
     * 初始化
     *
     * @param cids
     */
    public static void init(Application context, String cids) {

        //初始化工具类
        ADUtils.init(context);
        //初始化广告配置
        BBRequstDispatcher.getInstance(context).loadAdConfig("");

        //穿山甲
        TTAdManagerHolder.init(context);
        //广点通
        String gdtAppId = PreferencesUtil.getString("KEY_GDT_APP_ID", "YOUR_GDT_APP_ID");
        // The app id is read from PreferencesUtil under KEY_GDT_APP_ID, and the default string is
        // used when no value is stored.
        GDTADManager.getInstance().initWith(context, gdtAppId);
        //初始化cids
        PreferencesUtil.putString("cids", cids);
        //快手
        BBAdSdk.initKSSDK(context);
        // initKSSDK starts KsAdSDK and FoxSDK; initKsAd starts XmAdsManager.
        initKsAd(context);

    }

    public static void initKsAd(Application app) {
        // 调试模式总开关
        XmAdsManager.getInstance().setDebug(true);
        //初始化广告
        XMAvailableMode mode = new XMAvailableMode(true, false, false);
        XmAdsManager.getInstance().initApplication(app, "YOUR_XM_APP_ID", "ExampleApp", mode, new XMGetInfoCallback() {
            @Override
            public void callResult(int errorCode, String errorMessage) {
                // The result is only logged as code and message; nothing here retries on an error
                // code.
                LogUtils.i("kssdk i:" + errorCode + "_String:" + errorMessage);
            }
        });
    }


    public static void initKSSDK(Application context) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("com.example.app")
                .showNotification(true)
                .debug(true)
                .build());
        FoxSDK.init(context);
    }

    public static void setUserInfo(String userId, String appVersion) {
        PreferencesUtil.putString("appVersion", appVersion);
        PreferencesUtil.putString("userid", userId);
    }

    public static void setADClose(boolean isClose) {
        PreferencesUtil.putBoolean("iscLoseAd", isClose);
    }

    public static void setSpid(String spid) {
        PreferencesUtil.putString("spids", spid);
    }


    /**
     * 用户方案分类
     *
     * @param plan 1 方案一。。以此类推
     */
    public static void setUserPlan(String plan) {
        // Nothing is written for a null or empty plan.
        if (!TextUtils.isEmpty(plan)) {
            PreferencesUtil.putString("userPlan", plan);
        }
    }

    /**
     * 用户注册后的天数
     * @param userRegisterDay
     */
    public static void setUserRegisterDay(int userRegisterDay){
        // Stored as text with a prefix: 7 becomes TAG_USER_DAY_7 under the key tag_user.
        PreferencesUtil.putString("tag_user", "TAG_USER_DAY_" + userRegisterDay);
    }

    /**
     * 百度广告读取设备ID权限
     *
     * @param isAllow
     */
    public static void setPermissionReadDeviceID(boolean isAllow){
        MobadsPermissionSettings.setPermissionReadDeviceID(isAllow);
    }

}
