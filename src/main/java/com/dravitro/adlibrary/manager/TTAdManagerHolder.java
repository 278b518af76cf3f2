package com.dravitro.adlibrary.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dravitro.adlibrary.utils.PreferencesUtil;

/**
 * 穿山甲 SDK 的初始化与 TTAdManager 获取；init 可重复调用，只初始化一次
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        // app id 由广告配置（BBRequstDispatcher.loadAdConfig）写入，未下发时用默认值
        return new TTAdConfig.Builder()
                .appId(PreferencesUtil.getString("KEY_JRTT_APP_ID", "YOUR_TT_APP_ID"))
                .useTextureView(true)
                .appName("DemoApp")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
    }
}
