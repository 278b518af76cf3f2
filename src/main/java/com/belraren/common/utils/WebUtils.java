/*
 * Opens a web address in an external browser through a system chooser, so the user picks the app.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtils {
    /**
     * 在手机内置浏览器加载Web网页
     *
     * @param context 应用上下文
     * @param url     Web地址
     */
    public static void openWeb(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        Intent chooser = Intent.createChooser(intent, "请选择浏览器");
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

}
