package com.dravitro.adlibrary.sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAppDownloadListener;
import com.dravitro.adlibrary.sdk.DownLoadListenerImpl;
import com.dravitro.adlibrary.utils.LogUtils;

/**
 * 自营广告的点击处理：上报点击，然后按点击链接跳转——安装包链接走下载安装，其余交给系统打开
 */
public class AdClickJumpUtils {

    public static void clickEven(Context context, AdInfoBean adInfo, BBAppDownloadListener downloadListener) {
        if (adInfo == null) {
            return;
        }
        ADRequstDispatcher.reportClick(adInfo);
        String link = adInfo.getClickLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        LogUtils.i("AdClickJumpUtils", "clickLink:" + link);
        if (Uri.parse(link).getPath() != null && Uri.parse(link).getPath().endsWith(".apk")) {
            new DownLoadListenerImpl(downloadListener).downloadAPK(link);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("AdClickJumpUtils", "no activity for " + link);
        }
    }
}
