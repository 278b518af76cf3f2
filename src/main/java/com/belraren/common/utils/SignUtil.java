/*
 * Builds the signed parameter maps sent with requests. getCommonParams adds a timestamp plus user,
 * device, network, page and scene-restore fields to the caller's map. sign sorts those values by
 * key, URL-encodes them, joins them with a fixed salt and the interface name, and takes an
 * uppercase MD5. commonParam stores that signature under "sign" and, for interfaces listed in
 * encodeInterfaces, replaces the whole map with a single DES-encrypted "requestData" entry. h5Sign
 * and getDesEncode repeat the same sort-and-skip rules for callers that already hold their
 * parameters.
 */
package com.belraren.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.belraren.common.R;
import com.belraren.net.http.response.entity.SceneRestoresInfo;
import com.belraren.net.http.utils.DESUtil;
import com.belraren.net.http.utils.LogUtils;
import com.belraren.net.http.utils.MD5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtil {

    /**
     * Interface names whose parameters are sent encrypted. The list is filled from the
     * encode_interface string array when the class loads, so Utils.getApp() must already return
     * the app before first use. Lookups are exact string matches.
     */
    private static final List<String> encodeInterfaces = new ArrayList<>();

    static {
        String[] array = Utils.getApp().getResources().getStringArray(R.array.encode_interface);
        for(int i = 0; i < array.length; i++){
            encodeInterfaces.add(array[i]);
        }
    }

    /**
     * Appends without removing duplicates; the added names apply to every later commonParam and
     * getDesEncode call.
     */
    public static void addEncodeInterface(List<String> encodeInterface){
        encodeInterfaces.addAll(encodeInterface);
    }


    public static Map<String, String> commonParam(Map<String, String> signMap, String interfaceName, boolean formH5) {
        String pinterface = StringUtil.getInterfaceName(interfaceName);
        // The sign is computed before encryption. sign also writes the common parameters into
        // signMap itself, so both the plain and the encrypted forms carry them.
        signMap.put("sign", sign(signMap,formH5, pinterface));
        // The encryption check uses the raw interfaceName, while the signature uses the name
        // returned by StringUtil.getInterfaceName.
        if (encodeInterfaces.contains(interfaceName)) {
            LogUtils.i("pmdata", "after_encode=" + signMap.keySet());
            String data = DESUtil.getInstance().desEncode(StringUtil.getPostParam(signMap));
            // This mutates the caller's map, which afterwards holds only requestData.
            signMap.clear();
            signMap.put("requestData", data);
        }

        return signMap;
    }


    public static Map<String, String> commonParam(Map<String, String> signMap, String pinterface) {
        return commonParam(signMap, pinterface,false);
    }

    /**
     * Returns "" for interfaces not in encodeInterfaces. Otherwise it DES-encrypts the sorted,
     * non-empty entries with the given sign placed last. No common parameters are added here.
     */
    public static String getDesEncode(Map<String, String> map,String sign,String interfaceName){
        List<String> keys = new LinkedList<>(map.keySet());
        Collections.sort(keys);
        // LinkedHashMap keeps the sorted key order for the serialized parameters.
        Map<String, String> reMap = new LinkedHashMap<>();
        for (String key : keys) {
            if ("sign".equalsIgnoreCase(key)) {
                continue;
            }

            if (TextUtils.isEmpty(map.get(key))) {//空的不加密
                continue;
            }

            reMap.put(key, map.get(key));
        }
        reMap.put("sign", sign);
        if (encodeInterfaces.contains(interfaceName)) {
            return DESUtil.getInstance().desEncode(StringUtil.getPostParam(reMap));
        }

        return "";
    }

    /**
     * 签名
     */
   public static String sign(Map<String, String> map,boolean formH5,String pinterface) {
        // getCommonParams runs on every call and refreshes "t", so two signatures of the same
        // input normally differ.
        String sourceStr = buildSignSource(map,formH5,pinterface);
        String md5hex = MD5Util.Md5(sourceStr);
        return md5hex.toUpperCase();
    }

    /**
     * 拼接签名原文：参数按key排序后依次取编码后的值，末尾追加盐值和接口名
     */
    private static String buildSignSource(Map<String, String> map,boolean formH5,String pinterface) {
        Map<String, String> reMap = getCommonParams(map,formH5);
        List<String> keys = new LinkedList<String>(reMap.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // A "sign" key in any letter case is left out, so an existing signature never feeds
            // into a new one.
            if ("sign".equalsIgnoreCase(key)) {
                continue;
            }

            if (TextUtils.isEmpty(reMap.get(key))) {//空的不加密
                continue;
            }

            // Only values enter the source, never keys. For example, sorted values "1" and "x y"
            // give "1x+y", and after the salt and interface name the replace below turns this into
            // "1x%20y…". URLEncoder writes a literal "+" as "%2B", so only encoded spaces are
            // changed.
            sb.append(encodeString(reMap.get(key)));
        }
        sb.append("SIGN_SALT_PLACEHOLDER");
        sb.append(pinterface);
        String s = sb.toString().replaceAll("\\+", "%20");

        return s;
    }

    public static Map<String, String> getCommonParams(Map<String, String> signMap,boolean fromH5) {

        // A null map is replaced by a new HashMap; otherwise the caller's map is modified in place
        // and returned.
        if (signMap == null) {
            signMap = new HashMap<>();
        }
        // A millisecond timestamp, refreshed on every call.
        signMap.put("t", String.valueOf(System.currentTimeMillis()).trim());
        if(!TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            signMap.put("userId", UserInfoUtil.getUserId());
        }
        if(!TextUtils.isEmpty(UserInfoUtil.getSessionId())) {
            signMap.put("sessionId", UserInfoUtil.getSessionId());
        }
        if(!TextUtils.isEmpty(UserInfoUtil.getUserplan())) {
            signMap.put("s_abtest", UserInfoUtil.getUserplan());
        }
        signMap.put("s_version", "1.4.0");
        signMap.put("s_cid", UMengChannelUtil.getChannel(Utils.getApp()).trim());
        signMap.put("s_deviceid", OSUtil.getDeviceId(Utils.getApp()));
        signMap.put("s_platform", "android");
        signMap.put("s_sHeight", String.valueOf(ScreenUtils.getAppScreenHeight()).trim());
        signMap.put("s_sWidth", String.valueOf(ScreenUtils.getAppScreenWidth()).trim());
        signMap.put("s_access", getNetWorkType());
        if(!TextUtils.isEmpty(PhoneUtils.getSimOperatorByMnc()))
            signMap.put("s_carrier", PhoneUtils.getSimOperatorByMnc());
        signMap.put("s_brand", getDeviceBrand());
        // Spaces are removed from the model name, e.g. "Pixel 7" becomes "Pixel7".
        signMap.put("s_model",getDeviceModel().trim().replaceAll(" ","").trim());
        signMap.put("s_osVersion", getDeviceRelease().trim().trim());
        //获取设备检查信息
        String emulatorCheck = SPUtils.getInstance().getString("sp_device_info_emulator_check", "");
        if(!TextUtils.isEmpty(emulatorCheck))
            signMap.put("s_cheatX",emulatorCheck);
        // For H5 requests the page fields come from the first two entries of TractUtil's URL list
        // and are set only when those entries exist. Otherwise both fields are always set from the
        // non-background page getters.
        if(fromH5) {
            if (TractUtil.getInstance().getUrlList().size() > 0) {
                signMap.put("s_page", TractUtil.getInstance().getUrlList().get(0));
            }
            if (TractUtil.getInstance().getUrlList().size() > 1) {
                signMap.put("s_prevPage", TractUtil.getInstance().getUrlList().get(1));
            }
        }else{
            signMap.put("s_page", (TractUtil.getInstance().getFirstPageNoBackGround()));
            signMap.put("s_prevPage", (TractUtil.getInstance().getSecondPageNoBackGround()));
        }
        signMap.put("s_host", AppUtils.getAppPackageName());
        signMap.put("s_proj", "android");
        // Runs last, so scene report keys can overwrite any common field set above.
        applySceneReportInfo(signMap);
        return signMap;
    }

    /**
     * 处理场景恢复的上报信息
     */
    private static void applySceneReportInfo(Map<String,String> map){
        // Reads the same stored SceneData that the scheme restore uses; without the flag or the
        // data, the map is left unchanged.
        boolean isScene = SPUtils.getInstance("SceneRestore").getBoolean("isSceneRestore");
        if(isScene){
            String sceneData = SPUtils.getInstance("SceneRestore").getString("SceneData");
            if(!TextUtils.isEmpty(sceneData)){
                Gson gson = new Gson();
                SceneRestoresInfo sceneRestoresInfo = gson.fromJson(sceneData, SceneRestoresInfo.class);
                String reportInfo = sceneRestoresInfo.getReportInfo();
                if(!TextUtils.isEmpty(reportInfo)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(reportInfo);
                        Iterator<String> it   = jsonObject.keys();


                        // A non-empty customReportH5 entry in the map switches to copying every
                        // key from reportInfo, with empty values kept as "". Otherwise only
                        // s_coid, s_spid and s_srid are copied, and only when their values are
                        // non-empty.
                        if(!TextUtils.isEmpty(map.get("customReportH5"))){
                            //使用返回的所有值
                            while(it.hasNext()){
                                String key = it.next();
                                String value = jsonObject.getString(key);
                                if(!TextUtils.isEmpty(key)){
                                    if(TextUtils.isEmpty(value)){
                                        value = "";
                                    }
                                    map.put(key,value);
                                }
                            }
                        }else{
                            //使用返回的特定值
                            while(it.hasNext()){
                                String key = it.next();
                                String value = jsonObject.getString(key);
                                if(!TextUtils.isEmpty(key)){
                                    if((key.equals("s_coid") || key.equals("s_spid") || key.equals("s_srid")) && !TextUtils.isEmpty(value)){
                                        map.put(key,value);
                                    }
                                }
                            }
                        }


                    } catch (JSONException e) {
                        // When reportInfo is malformed, the error is printed, and any keys copied
                        // before the error stay in the map.
                        e.printStackTrace();
                    }

                }
            }

        }
    }

    /**
     * 对参数值做URL编码，空值返回空串
     */
    public static String encodeString(String value){
        // Null or empty input gives "". If encoding fails, the value is returned unencoded.
        if(TextUtils.isEmpty(value)) return "";
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * h5需要再特殊处理一下key
     */
    public static String h5Sign(Map<String, String> map,String url) {
        // Unlike sign, no common parameters are added; only the given map is signed.
        List<String> keys = new LinkedList<String>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if ("sign".equalsIgnoreCase(key)) {
                continue;
            }

            if (TextUtils.isEmpty(map.get(key))) {//空的不加密
                continue;
            }

            sb.append(encodeString(map.get(key)));
        }
        sb.append("SIGN_SALT_PLACEHOLDER");
        String[] keyArr = url.split("/");
        // The interface name is the last path segment of the url, e.g. ".../user/info" gives
        // "info". A trailing "/" is ignored because split drops trailing empty strings.
        sb.append(keyArr[keyArr.length - 1]);
        String s = sb.toString().replaceAll("\\+", "%20");

        String md5hex = MD5Util.Md5(s);
        LogUtils.i("pmdata", "Md5后：" + md5hex);
        return md5hex.toUpperCase();
    }

    /**
     * 返回网络类型
     */
    public static String getNetWorkType() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String type = "other";
        // Any type not listed, such as no network or an unknown type, stays "other".
        switch (networkType) {
            case NETWORK_WIFI:
                type = "WIFI";
                break;
            case NETWORK_2G:
                type = "2G";
                break;
            case NETWORK_3G:
                type = "3G";
                break;
            case NETWORK_4G:
                type = "4G";
                break;
            case NETWORK_5G:
                type = "5G";
                break;
        }
        return type;
    }

    /**
     * 品牌
     */
    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 版本号
     */
    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }
}
