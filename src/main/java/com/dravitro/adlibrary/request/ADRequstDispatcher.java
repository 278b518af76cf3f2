/*
 * Fetches ad lists from the SSP server and reports impressions, clicks and monitor URLs back.
 * getSSPList reads stored ids and flags from PreferencesUtil, adds device parameters and sends a
 * GET. For each requested pid it caches that pid's raw ad JSON in preferences and passes it to
 * setAdInfoBean, which expands the pid's clist into AdInfoBean entries. The report methods run on
 * the network executor from ADUtils, send the same identity parameters and then fire any monitor
 * links. The private JSON readers return null, 0 or an empty string instead of throwing, so a
 * missing field falls back to a default.
 */
package com.dravitro.adlibrary.request;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.utils.ADAbTestUtils;
import com.dravitro.adlibrary.utils.ADStringUtils;
import com.dravitro.adlibrary.utils.ADUtils;
import com.dravitro.adlibrary.utils.LogUtils;
import com.dravitro.adlibrary.utils.NetUtils;
import com.dravitro.adlibrary.utils.NetworkUtils;
import com.dravitro.adlibrary.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADRequstDispatcher {


    /**
     * Returns one AdInfoBean per creative across all requested placements. placeId may hold
     * several ids separated by commas. For "a,b", pmap.a and pmap.b are each expanded, and a pid
     * missing from pmap adds nothing. Any exception is caught and logged, so the list comes back
     * with whatever was added before the failure.
     */
    public static List<AdInfoBean> getSSPList(String did, String spid, String placeId) {
        // pmap格式为json(key为pid)，value为单个广告的信息
        List<AdInfoBean> list = new ArrayList<>();
        String cids = PreferencesUtil.getString("cids");
        String spids = PreferencesUtil.getString("spids");
        String plan = ADAbTestUtils.getPlan(placeId);
        String tids = PreferencesUtil.getString("tag_user");
        boolean ischargeLoseAd = PreferencesUtil.getBoolean("iscLoseAd");
        // The stored "iscLoseAd" flag or a lost connection short-circuits to the empty list before
        // any request is built.
        if (ischargeLoseAd || !NetworkUtils.isConnected()) {
            return list;
        }
        try {
            Map<String, String> paramaMap = new HashMap<>();
            paramaMap.put("did", did);
            paramaMap.put("pids", placeId);
            // TextUtils.isEmpty is true for null as well, so a missing plan or tag value is sent
            // as an empty string and the key is always present.
            if (TextUtils.isEmpty(plan)) {
                paramaMap.put("plan", "");
            } else {
                paramaMap.put("plan", plan);
            }

            if (TextUtils.isEmpty(tids)) {
                paramaMap.put("tids", "");
            } else {
                paramaMap.put("tids", tids);
            }
            paramaMap.put("cids", cids);
            paramaMap.put("spid", spids);
            paramaMap.put("project", "sampleproject");
            paramaMap.put("userid", PreferencesUtil.getString("userid"));
            paramaMap.put("version", PreferencesUtil.getString("appVersion"));
            // addDeviceParams writes its own "did" from the Android ID, replacing the did passed
            // in by the caller.
            addDeviceParams(paramaMap);
            LogUtils.i("ADRequstDispatcher", "参数：" + paramaMap.toString());
            String result = NetUtils.get("http://svr.ssp.example/ssp-svr/ssp/list2", paramaMap);
            LogUtils.i("ADRequstDispatcher", "\n 结果：" + result.toString());
            // A body that is not JSON throws here, and the outer catch turns that into an empty or
            // partial result.
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            json.getString("msg");
            JSONObject data = json.getJSONObject("data");
            // A code of 0 marks a successful response, and only then is pmap read.
            if (code == 0 && data != null) {
                String host = getStringValue(data, "host");
                JSONObject pmapObject = getJSONObject(data, "pmap");
                JSONObject adObject = null;
                if (pmapObject == null) {
                    return list;
                }
                // Each pid is looked up in pmap under exactly that name, so ids are matched
                // without trimming spaces around the commas.
                String[] pids = placeId.split(",");
                for (int i = 0; i < pids.length; i++) {
                    adObject = getJSONObject(pmapObject, pids[i]);
                    if (adObject != null) {
                        long cTime = System.currentTimeMillis();
                        // The fetch time in milliseconds is stored inside the ad JSON before
                        // caching, so the cached copy carries when it was fetched.
                        adObject.put("chacheTime", cTime);
                        AdInfoBean adInfoContainter = new AdInfoBean();
                        adInfoContainter.setPid(pids[i]);
                        adInfoContainter.setHost(host);
                        // The cache entry is keyed by the bare pid, and each successful fetch
                        // overwrites the previous one.
                        PreferencesUtil.putString(pids[i], adObject.toString());
                        // The template bean passes pid and host, which setAdInfoBean copies onto
                        // every creative it builds.
                        setAdInfoBean(adObject.toString(), list, adInfoContainter);
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.e("ADRequstDispatcher", "getSSPList_" + e.toString());
        }
        return list;


    }

    /**
     * Parses one placement JSON and appends one bean per element of its clist, in array order. pid
     * and host are copied from adInfoBean when it is not null. A clist of three entries adds three
     * beans, and an empty or missing clist adds none. A JSONException stops the loop but keeps the
     * beans already appended.
     */
    public static void setAdInfoBean(String model, List<AdInfoBean> list, AdInfoBean adInfoBean) {
        try {
            JSONObject model_OB = new JSONObject(model);
            JSONArray clist_AY = getJSONArray(model_OB, "clist");
            // width and height are read at placement level, and each creative below reuses them.
            int width = getIntValue(model_OB, "width");
            int height = getIntValue(model_OB, "height");
            if (clist_AY != null && clist_AY.length() > 0) {
                for (int j = 0; j < clist_AY.length(); j++) {
                    AdInfoBean adInfobean = new AdInfoBean();
                    if (adInfoBean != null) {

                        adInfobean.setPid(adInfoBean.getPid());
                        adInfobean.setHost(adInfoBean.getHost());
                    }
                    JSONObject adOb = (JSONObject) clist_AY.get(j);
                    // A bean is appended even when this element or its dataJson is absent. It then
                    // carries only pid, host and whichever top-level fields were present.
                    if (adOb != null) {
                        int seqId = getIntValue(adOb, "seqId");
                        String name = getStringValue(adOb, "name");
                        String dataType = getStringValue(adOb, "dataType");
                        String deliveryId = getStringValue(adOb, "deliveryId");
                        int playSec = getIntValue(adOb, "playSec");
                        String pv = getStringValue(adOb, "pv");
                        String click = getStringValue(adOb, "click");
                        String pvEnd = getStringValue(adOb, "pvEnd");
                        String uuid = getStringValue(adOb, "uuid");
                        adInfobean.setSeqId(seqId);
                        adInfobean.setName(name);
                        adInfobean.setDataType(dataType);
                        adInfobean.setDeliveryId(deliveryId);
                        adInfobean.setPv(pv);
                        adInfobean.setClick(click);

                        adInfobean.setUuid(uuid);
                        adInfobean.setPvEnd(pvEnd);
                        adInfobean.setPlaySec(playSec);

                        // Without dataJson, the URL, links, size and monitor lists stay unset on
                        // the bean, including width and height.
                        JSONObject dataJson = getJSONObject(adOb, "dataJson");
                        if (dataJson != null) {
                            // The whole dataJson is also kept as a string, so consumers can read
                            // fields that are not copied individually below.
                            adInfobean.setDataJson(dataJson.toString());
                            String url = getStringValue(dataJson, "url");
                            String subType = getStringValue(dataJson, "subType");
                            String clickLink = getStringValue(dataJson, "clickLink");
                            String targetWin = getStringValue(dataJson, "targetWin");
                            String linkedType = getStringValue(dataJson, "linkedType");
                            String secondaryDesc = getStringValue(dataJson, "secondaryDesc");
                            String secondaryFile = getStringValue(dataJson, "secondaryFile");
                            String secondaryTitle = getStringValue(dataJson, "secondaryTitle");
                            String thirdAdPlatforms = getStringValue(dataJson, "thirdAdPlatforms");
                            String picDesc = getStringValue(dataJson, "picDesc");
                            String adid = getStringValue(dataJson, "adid");
                            int seconds = getIntValue(dataJson, "seconds");
                            JSONArray monitorLink = getJSONArray(dataJson, "monitorLink");
                            JSONArray clickMonitorLink = getJSONArray(dataJson, "clickMonitorLink");

                            JSONArray videoBeginMonitorLink = getJSONArray(dataJson, "videoBeginMonitorLink");
                            JSONArray videoEndMonitorLink = getJSONArray(dataJson, "videoEndMonitorLink");
                            JSONArray videoBreadMonitorLink = getJSONArray(dataJson, "videoBreadMonitorLink");
                            int action = getIntValue(dataJson, "action");

                            adInfobean.setUrl(url);

                            adInfobean.setSubType(subType);
                            adInfobean.setClickLink(clickLink);
                            adInfobean.setPicDesc(picDesc);

                            adInfobean.setTargetWin(targetWin);
                            adInfobean.setLinkedType(linkedType);
                            adInfobean.setAdid(adid);
                            adInfobean.setWidth(width);
                            adInfobean.setHeight(height);
                            adInfobean.setSeconds(seconds);
                            adInfobean.setSecondaryDesc(secondaryDesc);
                            adInfobean.setSecondaryFile(secondaryFile);
                            adInfobean.setSecondaryTitle(secondaryTitle);
                            adInfobean.setThirdAdPlatforms(thirdAdPlatforms);

                            // toStringList never returns null, so a missing monitor array becomes
                            // an empty list on the bean.
                            adInfobean.setMonitorLink(toStringList(monitorLink));
                            // clickMonitorLink
                            adInfobean.setClickMonitorLink(toStringList(clickMonitorLink));
                            adInfobean.setVideoBeginMonitorLink(toStringList(videoBeginMonitorLink));
                            adInfobean.setVideoBreadMonitorLink(toStringList(videoBreadMonitorLink));
                            adInfobean.setVideoEndMonitorLink(toStringList(videoEndMonitorLink));

                            adInfobean.setAction(action);

                        }
                    }
                    list.add(adInfobean);


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs asynchronously on the network executor. The bean's fields are read when the task runs,
     * not when this method is called. The pv address is sent first with the identity parameters,
     * then each monitor link is fetched in order on the same worker thread.
     */
    public static void reportPv(AdInfoBean abAdInfoBean) {

        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String pv = abAdInfoBean.getPv();
                String cids = PreferencesUtil.getString("cids");
                String spids = PreferencesUtil.getString("spids");


                // A value that URLUtil does not accept as a URL is treated as encoded and passed
                // through ADStringUtils.decodeUrlString before the request.
                if (!URLUtil.isValidUrl(pv)) {
                    pv = ADStringUtils.decodeUrlString(pv);
                }
                LogUtils.i("开始pv：" + pv);


                Map<String, String> paramaMap = new HashMap<>();
                paramaMap.put("did", ADUtils.getAndroidID(ADUtils.getContext()));
                paramaMap.put("userid", PreferencesUtil.getString("userid"));
                paramaMap.put("version", PreferencesUtil.getString("appVersion"));
                paramaMap.put("cids", cids);
                paramaMap.put("spid", spids);
                paramaMap.put("project", "sampleproject");
                LogUtils.i("ADRequstDispatcher", "参数：" + paramaMap.toString());
                String result = NetUtils.get(pv, paramaMap);
                LogUtils.i("ADRequstDispatcher", "\n 结果：" + result.toString());

                // Monitor links are requested without extra parameters and only after the pv
                // request has returned, one after another.
                if (abAdInfoBean.getMonitorLink() != null && abAdInfoBean.getMonitorLink().size() > 0) {
                    for (String url : abAdInfoBean.getMonitorLink()) {
                        String moniLinkResult = NetUtils.get(url, null);
                        LogUtils.i("ADRequstDispatcher", "\n  moniLinkResult 上报结果：" + moniLinkResult);
                    }
                }

            }
        });


    }

    /**
     * Fetches each URL in list order on one worker thread, without decoding and without extra
     * parameters. The list is read when the task runs, so later changes to it are seen.
     */
    public static void reportUrl(final List<String> urls) {
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < urls.size(); i++) {
                    String result = NetUtils.get(urls.get(i), null);
                    LogUtils.i("ADRequstDispatcher", "\n 上报连接结果：" + result.toString());
                }

            }
        });
    }

    /**
     * Returns without scheduling anything for a null or empty string. Otherwise it follows the pv
     * path: decode if needed, then a GET with the identity parameters, but with no monitor links.
     */
    public static void reportUrl(final String urls) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                String url = urls;
                String cids = PreferencesUtil.getString("cids");
                String spids = PreferencesUtil.getString("spids");

                if (!URLUtil.isValidUrl(url)) {
                    url = ADStringUtils.decodeUrlString(url);
                }
                LogUtils.i("开始reportUrl：" + url);


                Map<String, String> paramaMap = new HashMap<>();
                paramaMap.put("did", ADUtils.getAndroidID(ADUtils.getContext()));
                paramaMap.put("userid", PreferencesUtil.getString("userid"));
                paramaMap.put("version", PreferencesUtil.getString("appVersion"));
                paramaMap.put("cids", cids);
                paramaMap.put("spid", spids);
                paramaMap.put("project", "sampleproject");
                LogUtils.i("ADRequstDispatcher", "参数：" + paramaMap.toString());
                String result = NetUtils.get(url, paramaMap);
                LogUtils.i("ADRequstDispatcher", "\n 结果：" + result.toString());

            }
        });
    }

    /**
     * Mirrors reportPv for clicks. It sends the click address, decoded if it is not a valid URL,
     * then fetches every click monitor link in order on the same worker thread.
     */
    public static void reportClick(AdInfoBean abAdInfoBean) {
        ADUtils.getAppExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                String cids = PreferencesUtil.getString("cids");
                String spids = PreferencesUtil.getString("spids");

                String click = abAdInfoBean.getClick();
                if (!URLUtil.isValidUrl(click)) {
                    click = ADStringUtils.decodeUrlString(click);
                }
                LogUtils.i("上报点击：" + click);


                Map<String, String> paramaMap = new HashMap<>();
                paramaMap.put("did", ADUtils.getAndroidID(ADUtils.getContext()));
                paramaMap.put("userid", PreferencesUtil.getString("userid"));
                paramaMap.put("version", PreferencesUtil.getString("appVersion"));
                paramaMap.put("cids", cids);
                paramaMap.put("spid", spids);
                paramaMap.put("project", "sampleproject");
                LogUtils.i("ADRequstDispatcher", "参数：" + paramaMap.toString());
                String result = NetUtils.get(click, paramaMap);
                LogUtils.i("ADRequstDispatcher", "\n 结果：" + result.toString());

                if (abAdInfoBean.getClickMonitorLink() != null && abAdInfoBean.getClickMonitorLink().size() > 0) {
                    for (String url : abAdInfoBean.getClickMonitorLink()) {
                        String moniLinkResult = NetUtils.get(url, null);
                        LogUtils.i("ADRequstDispatcher", "\n  ClickMonitorLink 上报结果：" + moniLinkResult);
                    }
                }

            }
        });
    }

    /**
     * Keeps only the string elements, so ["a", 5, "b"] yields ["a", "b"]. A null or empty array
     * gives an empty list, never null.
     */
    private static List<String> toStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Object objUrl = jsonArray.get(i);
                    if (objUrl instanceof String) {
                        list.add((String) objUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Returns null instead of throwing when the key is missing or holds something other than an
     * array.
     */
    private static JSONArray getJSONArray(JSONObject json, String paramName) {
        JSONArray value;
        try {
            value = json.getJSONArray(paramName);
        } catch (JSONException e) {
            value = null;
        }
        return value;
    }

    /**
     * Returns null instead of throwing when the key is missing or holds something other than an
     * object.
     */
    private static JSONObject getJSONObject(JSONObject json, String paramName) {
        JSONObject value;
        try {
            value = json.getJSONObject(paramName);
        } catch (JSONException e) {
            value = null;
        }
        return value;
    }

    /**
     * Returns 0 when the key is missing or its value can't be read as an int, so an absent field
     * and a real 0 look the same.
     */
    private static int getIntValue(JSONObject json, String paramName) {
        int value;
        try {
            value = json.getInt(paramName);
        } catch (JSONException e) {
            value = 0;
        }
        return value;
    }

    /**
     * Returns an empty string when the key is missing, so callers get no null from a missing
     * field.
     */
    private static String getStringValue(JSONObject json, String paramName) {
        String value;
        try {
            value = json.getString(paramName);
        } catch (JSONException e) {
            value = "";
        }
        return value;
    }



    /**
     * Sends a bare list request with the given pids and tids and returns the raw response body, or
     * an empty string if an exception is thrown. It skips the preference flag, the network check,
     * the device parameters and all parsing and caching.
     */
    public static String getSSPListTest(String did, String pids, String tids ) {

        try {
            Map<String, String> paramaMap = new HashMap<>();
            paramaMap.put("did", did);
            paramaMap.put("pids", pids);
            paramaMap.put("tids", tids);
            paramaMap.put("project", "sampleproject");
            LogUtils.i("ADRequstDispatcher", "参数：" + paramaMap.toString());
            String result = NetUtils.get("http://svr.ssp.example/ssp-svr/ssp/list2", paramaMap);
            LogUtils.i("ADRequstDispatcher", result+"\n 结果：" + paramaMap.toString());
            return result;

        } catch (Exception e) {
            Log.i("ADRequstDispatcher", e.toString());
        }
        return "";
    }

    /**
     * Mutates the given map and returns the same instance. The orientation is always sent as
     * portrait, and envirs, idfa and oaid are sent as empty strings.
     */
    private static Map<String, String> addDeviceParams(Map<String, String> paramMap) {
        paramMap.put("brand", android.os.Build.BRAND);         //手机品牌
        String connectionType = ADUtils.getNetWorkTypeByXY(ADUtils.getContext());
        paramMap.put("connection_type", connectionType);
        paramMap.put("did", ADUtils.getAndroidID(ADUtils.getContext()));               //当前设备唯一标示，现在用的android id
        paramMap.put("make", android.os.Build.MANUFACTURER);
        paramMap.put("model", ADUtils.getDeviceModel());
        paramMap.put("orientation", "portrait");  //设备方向
        paramMap.put("envirs", "");
        paramMap.put("idfa", "");
        paramMap.put("imei", ADUtils.getImei());
        paramMap.put("oaid", "");
        return paramMap;
    }
}
