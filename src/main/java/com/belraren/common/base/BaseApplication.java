package com.belraren.common.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.base.activity.manager.ActivityLifeManager;
import com.belraren.common.mob.moblink.SceneListener;
import com.belraren.common.push.PushNotificationClickHandler;
import com.belraren.common.push.UmMessageHandler;
import com.belraren.common.utils.UMengChannelUtil;
import com.belraren.common.widget.MainRefreshFooter;
import com.belraren.common.widget.MainRefreshHeader;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.mob.moblink.MobLink;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 应用基类：各第三方 SDK 与公共组件的初始化，模块通过 moduleAppOnCreate 接入
 */
public abstract class BaseApplication extends Application {

    private static Context sContext;
    /**
     * 应用最近一次退到后台的时间
     */
    private static long sBackTime;

    public static Context getContext() {
        return sContext;
    }

    public static long getBackTime() {
        return sBackTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        Utils.init(this);
        ActivityLifeManager.init(this);
        ActivityLifeManager.addAppStatusListener(new ActivityLifeManager.OnAppStatusListener() {
            @Override
            public void onFront() {
            }

            @Override
            public void onBack() {
                sBackTime = System.currentTimeMillis();
            }
        });
        ARouter.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MainRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new MainRefreshFooter(context));

        String channel = UMengChannelUtil.getChannel(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new UmMessageHandler());
        pushAgent.setNotificationClickHandler(new PushNotificationClickHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtils.getInstance("umeng_push").put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        MobLink.setRestoreSceneListener(new SceneListener(this));
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", null, null);
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(""));
        QbSdk.initX5Environment(this, null);
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(this));
        BBAdSdk.init(this, channel);
    }

    public abstract void moduleAppOnCreate(Application application);

    public abstract void moduleAppTerminate();
}
