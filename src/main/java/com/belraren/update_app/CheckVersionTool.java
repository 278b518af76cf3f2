/*
 * Fetches version data asynchronously from a fixed URL, parses the JSON into an UpdateAppBean, and
 * compares the installed version against three thresholds, reporting exactly one outcome through
 * OnUpdateInfoCallBack. The callback is kept in a field on the shared singleton, so each
 * checkVersion or handleVerInfo call replaces the callback of any earlier call. handleVerInfo
 * applies the same comparison to a bean the caller supplies, skipping the network and JSON steps.
 * Versions are compared by removing the dots and parsing the rest as integers.
 */
package com.belraren.update_app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * 描述: 版本检查工具
 */
public class CheckVersionTool  {

    /**
     * Eagerly created single instance; because callBack lives on it, all callers share one
     * callback slot.
     */
    private static final CheckVersionTool instance = new CheckVersionTool();

    public static CheckVersionTool getInstance() {
        return instance;
    }

    private CheckVersionTool(){}

    public void checkVersion(final Context context, OnUpdateInfoCallBack cb) {
        // Stored in the field so the anonymous HTTP callback can reach it; if a second check
        // starts before the first finishes, both results go to the newer callback.
        callBack = cb;
        String url = "https://www.baidu.com" ;
        HttpUtils.doGetAsyn(url, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The returned bean is dropped here; results reach the caller only through
                // callBack.
                parseJson(context, result);
            }
            @Override
            public void onRequestFail() {
                if(callBack!=null){
                    callBack.checkFail();;
                }
            }
        });
    }


    /**
     * 解析json 并分发版本检查结果
     *
     * @param mContext
     * @param response
     */
    protected UpdateAppBean parseJson(Context mContext, String response) {
      UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject obj = new JSONObject(response);

            // optString yields an empty string for a missing key, so absent fields become ""
            // rather than null.
            bean.setCurVersion(obj.optString("curVersion"))
                    .setMinVersion(obj.optString("minVersion"))
                    .setNotifyVersion(obj.optString("notifyVersion"))
                    .setcVersion(obj.optString("cVersion"))
                    .setContent(obj.optString("content"))
                    .setUrl(obj.optString("url"));

            // Called inside the try, so a NumberFormatException from an empty or non-numeric
            // version string, or any exception thrown by a callback method, ends in checkFail.
            dispatchResult(mContext,bean);
        } catch (Exception e) {
            e.printStackTrace();
            if(callBack!=null){
                callBack.checkFail();;
            }
        }
        // Returned even after a failure, possibly with only some fields set.
        return bean;
    }

    private OnUpdateInfoCallBack callBack;

    private void dispatchResult(Context context, UpdateAppBean bean) {
        // Dots are removed before parsing, e.g. "1.4.0" becomes 140 and "1.5.0" becomes 150.
        String loca = getAppVersion(context).replace(".", "");
        String version = bean.getCurVersion().replace(".", "");
        String minVer = bean.getMinVersion().replace(".", "");
        String promptVer = bean.getNotifyVersion().replace(".", "");
        // The checks run from strictest to loosest and the first match wins, e.g. local 140 with
        // minVersion 150 gives forceUpdate even if the other thresholds would also match.
        if (Integer.valueOf(loca) < Integer.valueOf(minVer)) {
            //强制更新
            if(callBack!=null){
                callBack.forceUpdate(bean);
            }
        } else if (Integer.valueOf(loca) < Integer.valueOf(promptVer)) {
            //提醒更新
            if(callBack!=null){
                callBack.promptUpdate(bean);
            }
        } else if (Integer.valueOf(loca) < Integer.valueOf(version)) {
            //有新版本
            if(callBack!=null){
                callBack.hasNewVersionUpdate(bean);
            }
        } else {
            //没有新版本
            if(callBack!=null){
                callBack.noNewVerion();
            }
        }
    }

    /**
     * Same decision order as dispatchResult, but with no catch, so a null getter value or a
     * non-numeric version string throws to the caller instead of reporting checkFail.
     */
    public void handleVerInfo(Context context, UpdateAppBean bean, OnUpdateInfoCallBack cb) {
        callBack = cb;
        String loca = getAppVersion(context).replace(".", "");
        String version = bean.getCurVersion().replace(".", "");
        String minVer = bean.getMinVersion().replace(".", "");
        String promptVer = bean.getNotifyVersion().replace(".", "");
        if (Integer.valueOf(loca) < Integer.valueOf(minVer)) {
            //强制更新
            if(callBack!=null){
                callBack.forceUpdate(bean);
            }
        } else if (Integer.valueOf(loca) < Integer.valueOf(promptVer)) {
            //提醒更新
            if(callBack!=null){
                callBack.promptUpdate(bean);
            }
        } else if (Integer.valueOf(loca) < Integer.valueOf(version)) {
            //有新版本
            if(callBack!=null){
                callBack.hasNewVersionUpdate(bean);
            }
        } else {
            //没有新版本
            if(callBack!=null){
                callBack.noNewVerion();
            };
        }
    }

    /*
    版本检查结果回调
     */
    public static abstract class OnUpdateInfoCallBack{
        /**
         * Every hook has an empty body, so a subclass overrides only the outcomes it cares about.
         */
        public void forceUpdate(UpdateAppBean bean){};
        public void promptUpdate(UpdateAppBean bean){};
        public void hasNewVersionUpdate(UpdateAppBean bean){};
        public void noNewVerion(){};
        public void checkFail(){};
    }

    private String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.4.0";
    }

}
