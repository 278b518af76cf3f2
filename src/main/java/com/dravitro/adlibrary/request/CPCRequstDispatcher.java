/*
 * Loads CPC ads and reports their impression and click events. Each method runs its work on the
 * network executor from ADUtils, so listener callbacks arrive on that worker thread, not the main
 * thread. loadCPCAd sends the ad and slot ids plus device data and parses the reply with Gson into
 * a CPCAdResponse. The two report methods put the current time into a macro in the tracking URL
 * before sending it.
 */
package com.dravitro.adlibrary.request;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dravitro.adlibrary.entity.CPCAdResponse;
import com.dravitro.adlibrary.listener.cpc.CPCAdListener;
import com.dravitro.adlibrary.utils.ADUtils;
import com.dravitro.adlibrary.utils.NetUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CPCRequstDispatcher {

    // Impression -->前端统计  Click-->前端统计

    /**
     * 加载Cpc广告
     *
     * @param adSlotId 广告位id
     */
    public static void loadCPCAd(final String adId, final String adSlotId, final CPCAdListener adListener) {
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramaMap = new HashMap<>();
                paramaMap.put("aid", adId);
                paramaMap.put("sid", adSlotId);
                String result = NetUtils.get("http://adx.example:8188/a2/showad", addDeviceInfo(paramaMap));
                Log.i("ad_test", "广告数据：" + result);
                CPCAdResponse response = new Gson().fromJson(result, CPCAdResponse.class);
                //res: 1==有效广告， 0==没有广告
                if (null != response && !TextUtils.isEmpty(response.getRes()) && response.getRes().equals("1")) {
                    if (adListener != null) {
                        adListener.onCPCAdLoad(response.getAds());
                    }
                } else {
                    if (adListener != null) {
                        if (null == response) {
                            adListener.onError(400, "加载广告失败");
                        } else if (null != response.getRes() && response.getRes().equals("0")) {
                            adListener.onError(0, "合适的广告或者没有配置运营");
                        } else {
                            adListener.onError(400, "加载广告失败");
                        }
                    }
                }
            }
        });
    }

    /**
     * 前端自己上报曝光事件
     */
    public static void onImpressionLogReport(final String url) {

        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                long timeStamp = System.currentTimeMillis();/*获得当前时间的毫秒数*/
                Log.d("ad_test", "onImpressionLogReport timeStamp:" + timeStamp);
                // Only a URL containing the time macro is sent. Each macro is replaced by the
                // current milliseconds, so "t=__EVENT_TIME_START__" at 123456 becomes "t=123456",
                // and a URL without the macro is not requested.
                if (url.contains("__EVENT_TIME_START__")) {//包含宏
                    String imTackUrl = url.replaceAll("__EVENT_TIME_START__", String.valueOf(timeStamp));
                    Log.d("ad_test", "onImpressionLogReport 替换后的url:" + imTackUrl);
                    NetUtils.get(imTackUrl, new HashMap<>());
                }
            }
        });
    }

    /**
     * 前端自己上报前端点击事件
     */
    public static void onClickReport(final String url) {

        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                long timeStamp = System.currentTimeMillis();/*获得当前时间的毫秒数*/
                String imTackUrl = "";
                Log.d("ad_test", "onImpressionLogReport timeStamp:" + timeStamp);
                // Every occurrence of the macro is replaced by the same timestamp taken just
                // before.
                if (url.contains("__EVENT_TIME_START__")) {//包含宏
                    imTackUrl = url.replaceAll("__EVENT_TIME_START__", String.valueOf(timeStamp));
                    Log.d("ad_test", "onClickReport 替换后的url:" + imTackUrl);
                }
                NetUtils.get(imTackUrl, new HashMap<>());
            }
        });

    }

    /**
     * Mutates the given map and returns it. osv is the SDK level as a string, such as "29", adrid
     * is the trimmed Android ID, and oaid, imsi and sn are always sent empty.
     */
    private static Map<String, String> addDeviceInfo(Map<String, String> paramMap) {
        paramMap.put("imei", ADUtils.getImei());
        paramMap.put("oaid", "");
        paramMap.put("imsi", "");
        paramMap.put("mac", ADUtils.getMacAddressFromIp(ADUtils.getContext()));
        paramMap.put("adrid", ADUtils.getAndroidID(ADUtils.getContext()).trim());
        paramMap.put("opid", ADUtils.getNetworkOperatorName(ADUtils.getContext()));
        paramMap.put("osv", Build.VERSION.SDK_INT + "");
        paramMap.put("dv", android.os.Build.BRAND);
        paramMap.put("dm", android.os.Build.CPU_ABI);
        paramMap.put("nt", ADUtils.getNetWorkTypeByCpcAd(ADUtils.getContext()));
        paramMap.put("sw", String.valueOf(ADUtils.getScreenWidth(ADUtils.getContext())));
        paramMap.put("sh", String.valueOf(ADUtils.getScreenHeight(ADUtils.getContext())));
        paramMap.put("ip", ADUtils.getIpAddress(ADUtils.getContext()));
        paramMap.put("useragent", ADUtils.getUserAgent());
        paramMap.put("sn", "");
        return paramMap;
    }
}
