package com.belraren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 第三方App检测与跳转
 */
public class LauncherUtils {

    private static final String PKG_WECHAT = "com.tencent.mm";
    private static final String PKG_QQ = "com.tencent.mobileqq";
    private static final String PKG_TAOBAO = "com.taobao.taobao";

    /**
     * 是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, PKG_WECHAT);
    }

    /**
     * 是否安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, PKG_QQ);
    }

    /**
     * 打开优惠券链接:装了淘宝用淘宝打开,否则在App内网页打开
     */
    public static void openCoupon(FragmentActivity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isInstalled(activity, PKG_TAOBAO)) {
            String taobaoUrl = url.replaceFirst("^https?://", "taobao://");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taobaoUrl));
            intent.setPackage(PKG_TAOBAO);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            ARouter.getInstance().build("/module_common/activity/web")
                    .withString("mUrl", url)
                    .navigation(activity);
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
