/*
 * Builds analytics events and sends them down two channels: the app backend through
 * ApiUtils.reportEvent, and the MobclickAgent SDK. Backend events are String maps whose "event"
 * key names the event, with positional ext0 to ext5 slots and a few named keys. MobclickAgent
 * events use Um_ keys and gain the user id whenever one is set. The only shared state is static:
 * the exit tag that setViewStackExit0 writes and the next reportViewStack reads and clears, plus
 * the level buffers that reportViewStack rebuilds on each call. List reporters split items into
 * events of eight, two items per ext slot, and nothing here waits for or reacts to a send result.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.google.gson.Gson;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.entity.SceneRestoresInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 上报自定义事件 打点 */
public class PMReportEventUtils {

    /**
     * Key under which every backend event map carries its event name; the ext slots beside it
     * differ per event.
     */
    private static String eventKey = "event";
    /**
     * Exit marker written by setViewStackExit0 and read by the next reportViewStack that gets past
     * its filters, which then empties it; a call that returns early leaves it in place for the
     * following call.
     */
    private static StringBuffer viewStackExitTag = new StringBuffer();
    /**
     * Static buffers holding the comma-joined page pairs of reportViewStack; because they outlive
     * each call, they are emptied at the start of every call before use.
     */
    private static StringBuffer viewStackLevel1 = new StringBuffer();
    private static StringBuffer viewStackLevel2 = new StringBuffer();
    private static StringBuffer viewStackLevel3 = new StringBuffer();
    private static StringBuffer viewStackLevel4 = new StringBuffer();
    private static StringBuffer viewStackLevel5 = new StringBuffer();
    /**
     * Prefixes buildExposureId puts before ad, task and dynamic ids so the three kinds stay apart
     * inside one exposure field.
     */
    private static String adPrefix = "a_";
    private static String taskPrefix = "t_";
    private static String dynamicPrefix = "d_";

    /**
     * launch 埋点
     *
     * @param context 上下文
     * @param pageName 页面类名
     * @param refPageName 上一个页面类名
     * @param args 参数
     */
    public static void reportLaunch(Context context, String pageName, String refPageName, String args) {
        // ext0 holds the previous page, ext4 the args and ext5 the current page; null values are
        // put as they are.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "launch");
        eventMap.put("ext0", refPageName);
        eventMap.put("ext4", args);
        eventMap.put("ext5", pageName);
        sendEvent(context, eventMap);
    }

    /**
     * 按钮点击事件
     *
     * @param buttonId 按钮id
     * @param buttonText 按钮文本
     */
    public static void reportButtonClick(Context context, String buttonId, String buttonText) {
        // Only this overload returns on a null context; the four-argument overload has no such
        // check. Buttons reported through here always get the t_ prefix.
        if (context == null) {
            return;
        }
        reportButtonClick(context, buttonId, buttonText, false);
    }

    public static void reportButtonClick(Context context, String buttonId, String buttonText, boolean mainButtonFlag) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "buttonClick");
        // An empty buttonId leaves ext0 out; otherwise main buttons are tagged m_ and others t_,
        // so "share" becomes "m_share" or "t_share".
        if (!TextUtils.isEmpty(buttonId)) {
            if (mainButtonFlag) { // 主要按钮事件
                eventMap.put("ext0", "m_" + buttonId);
            } else {
                eventMap.put("ext0", "t_" + buttonId); // 一般按钮事件
            }
        }
        // ext1 is put even when buttonText is null or empty.
        eventMap.put("ext1", buttonText); // 按钮文本
        sendEvent(context, eventMap);
    }

    /**
     * 广告点击上报
     *
     * @param buttonId 按钮id
     * @param sourcePage 广告来源页面
     * @param adModuleType 广告位置类型
     */
    public static void reportClickAd(Context context, String buttonId, String sourcePage, String adModuleType) {
        // ext0 and ext1 are put unchecked; only the slot type is optional, and it gains the t_
        // prefix, so "banner" is sent as "t_banner".
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "openAd");
        eventMap.put("ext0", buttonId); // 按钮id
        eventMap.put("ext1", sourcePage); // 广告来源页面
        if (!TextUtils.isEmpty(adModuleType)) {
            eventMap.put("ext2", "t_" + adModuleType); // 广告位类型
        }
        sendEvent(context, eventMap);
    }

    /**
     * 广告曝光上报
     *
     * @param buttonId 按钮id
     * @param sourcePage 广告来源页面
     * @param adModuleType 广告位置类型
     */
    public static void reportExposeAd(Context context, String buttonId, String sourcePage, String adModuleType) {
        // Passes an empty position so the five-argument overload leaves ext3 out.
        reportExposeAd(context, buttonId, sourcePage, adModuleType, "");
    }

    /**
     * 广告曝光上报
     *
     * @param buttonId 按钮id
     * @param sourcePage 广告来源页面
     * @param adModuleType 广告位置类型
     * @param parsedPosition 为空时不上报
     */
    public static void reportExposeAd(
            Context context, String buttonId, String sourcePage, String adModuleType, String parsedPosition) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "exposeAd");
        eventMap.put("ext0", buttonId); // 按钮id
        eventMap.put("ext1", sourcePage); // 广告来源页面
        if (!TextUtils.isEmpty(adModuleType)) {
            eventMap.put("ext2", "t_" + adModuleType); // 广告位类型
        }
        // ext3 is sent only when a position is given.
        if (!TextUtils.isEmpty(parsedPosition)) {
            eventMap.put("ext3", parsedPosition);
        }
        sendEvent(context, eventMap);
    }

    /**
     * 广告关闭的触发
     *
     * @param buttonId 按钮id
     * @param sourcePage 广告来源页面
     * @param adModuleType 广告位置类型
     */
    public static void reportFinishAd(Context context, String buttonId, String sourcePage, String adModuleType) {
        // Same field layout as the click and expose reporters, under the finishAd name.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "finishAd");
        eventMap.put("ext0", buttonId); // 按钮id
        eventMap.put("ext1", sourcePage); // 广告来源页面
        if (!TextUtils.isEmpty(adModuleType)) {
            eventMap.put("ext2", "t_" + adModuleType); // 广告位类型
        }
        sendEvent(context, eventMap);
    }

    /** 每8条内容上报一次曝光，每两条合并到一个ext字段 */
    public static void reportExposeCon(Context context, List<DynamicListResponse> list) {
        // A null or empty list sends nothing.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        // The number of events is the list size divided by 8, rounded up: 11 items give mod 1 and
        // remainder 3, so adjust is 2.
        int mod = list.size() / 8;
        int adjust = list.size() % 8 == 0 ? mod : mod + 1;
        for (int adje = 0; adje < adjust; adje++) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put(eventKey, "exposeCon");

            // Each event has four slots, ext1 to ext4, each taking two consecutive items joined by
            // a comma.
            StringBuffer controlBuffer = new StringBuffer();
            StringBuffer controlBuffer2 = new StringBuffer();
            StringBuffer controlBuffer3 = new StringBuffer();
            StringBuffer controlBuffer4 = new StringBuffer();

            // Bounds of the current chunk; with 11 items the second pass covers j from 8 to 10.
            int start = adje * 8;
            int end = Math.min(list.size(), (adje + 1) * 8);
            for (int j = start; j < end; j++) {
                DynamicListResponse dynamicListResponse = list.get(j);
                // A null entry ends this chunk early, so later items in the same chunk are not
                // reported; the following chunks still run.
                if (dynamicListResponse == null) {
                    break;
                }
                // j % 8 picks the slot: positions 0 and 1 go to ext1, 2 and 3 to ext2, and so on.
                // In the second chunk of 11 items, j 8 and 9 fill ext1 as a pair and j 10 fills
                // ext2 alone.
                switch (j % 8) {
                    case 0:
                        // buildExposureId can return "", which is still appended, so a pair may
                        // read ",t_5" or "d_7,".
                        controlBuffer.append(buildExposureId(dynamicListResponse));
                        break;
                    case 1:
                        controlBuffer.append(",");
                        controlBuffer.append(buildExposureId(dynamicListResponse));
                        break;
                    case 2:
                        controlBuffer2.append(buildExposureId(dynamicListResponse));
                        break;
                    case 3:
                        controlBuffer2.append(",");
                        controlBuffer2.append(buildExposureId(dynamicListResponse));
                        break;
                    case 4:
                        controlBuffer3.append(buildExposureId(dynamicListResponse));
                        break;
                    case 5:
                        controlBuffer3.append(",");
                        controlBuffer3.append(buildExposureId(dynamicListResponse));
                        break;
                    case 6:
                        controlBuffer4.append(buildExposureId(dynamicListResponse));
                        break;
                    case 7:
                        controlBuffer4.append(",");
                        controlBuffer4.append(buildExposureId(dynamicListResponse));
                        break;
                }
            }
            // A slot is sent only if its buffer is non-empty, so a short final chunk leaves the
            // later ext keys out.
            if (!TextUtils.isEmpty(controlBuffer.toString())) {
                eventMap.put("ext1", controlBuffer.toString());
            }
            if (!TextUtils.isEmpty(controlBuffer2.toString())) {
                eventMap.put("ext2", controlBuffer2.toString());
            }
            if (!TextUtils.isEmpty(controlBuffer3.toString())) {
                eventMap.put("ext3", controlBuffer3.toString());
            }
            if (!TextUtils.isEmpty(controlBuffer4.toString())) {
                eventMap.put("ext4", controlBuffer4.toString());
            }
            sendEvent(context, eventMap);
        }
    }

    /**
     * Picks the id by dynamicType: "1" or "2" give d_ plus dynamicId, "3" gives t_ plus the task
     * id, and any other type gives a_ plus the seqId of the ad data read as BBNativeAd. Missing ad
     * data yields ""; any exception, such as a null taskInfoVO or ad data of another class, is
     * swallowed and "" is returned.
     */
    private static String buildExposureId(DynamicListResponse dynamicListResponse) {
        String exposureId = "";
        try {
            if (TextUtils.equals("1", dynamicListResponse.dynamicType)
                    || TextUtils.equals("2", dynamicListResponse.dynamicType)) {
                exposureId = dynamicPrefix + dynamicListResponse.dynamicId;
            } else if (TextUtils.equals("3", dynamicListResponse.dynamicType)) {
                exposureId = taskPrefix + dynamicListResponse.taskInfoVO.taskId;
            } else {
                if (dynamicListResponse.getAdData() != null) {
                    exposureId = adPrefix + ((BBNativeAd) dynamicListResponse.getAdData()).getAdInfo().getSeqId();
                }
            }
        } catch (Exception e) {
        }
        return exposureId;
    }

    /**
     * 内容浏览上报 cpv
     */
    public static void reportDynamicDetailCpv(
            Context context,
            String dynamicId,
            String dynamicTypeNum,
            String tabId,
            String positionInlist,
            String pageType,
            String dynamicType) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "cpv");
        eventMap.put("ext0", dynamicId); // id
        eventMap.put("ext1", dynamicTypeNum); // 动态类型
        // Known tab names become fixed channel codes: FOCUS gives 10000, RECOMMEND 20000 and
        // LONGVIDEO 90000. Any other non-empty tabId is sent unchanged, and an empty one leaves
        // ext2 out.
        if (!TextUtils.isEmpty(tabId)) {
            if (TextUtils.equals("FOCUS", tabId)) {
                eventMap.put("ext2", "10000");
            } else if (TextUtils.equals("RECOMMEND", tabId)) {
                eventMap.put("ext2", "20000");
            } else if (TextUtils.equals("LONGVIDEO", tabId)) {
                eventMap.put("ext2", "90000");
            } else {
                eventMap.put("ext2", tabId); // 频道id
            }
        }
        // ext3 is optional, while ext4 and ext5 are put even when null.
        if (!TextUtils.isEmpty(positionInlist)) {
            eventMap.put("ext3", positionInlist);
        }
        eventMap.put("ext4", pageType);
        eventMap.put("ext5", dynamicType);
        sendEvent(context, eventMap);
    }

    /**
     * cpva 上报
     *
     * @param dynamicId 文章id
     * @param tabId 频道
     */
    public static void reportDetailCpva(Context context, String dynamicId, String tabId) {
        Map<String, String> eventMap = new HashMap<>();
        // There are no checks here: the channel and the id are put even when null.
        eventMap.put(eventKey, "cpva");
        eventMap.put("ext2", tabId); // 频道id
        eventMap.put("ext5", dynamicId);
        sendEvent(context, eventMap);
    }

    /**
     * 评论页退出行为入口
     *
     * @param commentId ext0
     * @param contentId ext1
     * @param tabId ext2
     * @param dynamicId ext5
     */
    public static void reportDetailCpvc(Context context, String commentId, String contentId, String tabId, String dynamicId) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "cpvc");
        // commentId is the only optional field; ext3 is always the same fixed literal.
        if (!TextUtils.isEmpty(commentId)) {
            eventMap.put("ext0", commentId);
        }
        eventMap.put("ext1", contentId);
        eventMap.put("ext2", tabId); // 频道id
        eventMap.put("ext3", "haotu"); // haotu
        eventMap.put("ext5", dynamicId);
        sendEvent(context, eventMap);
    }

    /**
     * 页面栈上报 调用此方法前可调用 setViewStackExit0 方法设置 ext0
     *
     * @param viewString 页面栈中的页面名
     */
    public static void reportViewStack(Context context, List<String> viewString) {
        // A null or empty stack sends nothing and leaves both the buffers and the exit tag
        // untouched.
        if (viewString == null) {
            return;
        }
        if (viewString.size() == 0) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "viewStack"); // 事件key

        // Emptied before the filters below, so after any return the level buffers hold nothing
        // from an earlier stack.
        viewStackLevel1.setLength(0); // 每次清空一级缓存
        viewStackLevel2.setLength(0); // 每次清空二级缓存
        viewStackLevel3.setLength(0); // 每次清空三级缓存
        viewStackLevel4.setLength(0); // 每次清空四级缓存
        viewStackLevel5.setLength(0); // 每次清空五级缓存

        // 以下页面不上报
        if (viewString.get(0).contains("Main")) {
            return;
        }
        if (viewString.get(0).equals("MyFocus")) {
            return;
        }
        if (viewString.get(0).equals("MyIncome")) {
            return;
        }
        // A further skip applies to stacks of three or more entries whose first entry contains
        // HomeSquare and whose second contains Main.
        if (viewString.size() >= 3) { // 如果栈中界面大于等于3
            String viewL1 = viewString.get(0);
            if (viewL1.contains("Main")) {
                return;
            }
            String viewL2 = viewString.get(1);
            if (viewL1.contains("HomeSquare") && viewL2.contains("Main")) {
                return;
            }
        }

        // 数据从第三个开始
        int size = viewString.size();

        // Entries 0 and 1 are never sent. From index 2 on, entries pair up: 2 and 3 go into ext1,
        // 4 and 5 into ext2, and so on up to 8 and 9 in ext4, while index 10 and beyond are
        // ignored. Example: [A,B,C,D,E] gives ext1 "C,D" and ext2 "E".
        for (int ext = 2; ext < size; ext++) {
            switch (ext) {
                case 2:
                    viewStackLevel1.append(viewString.get(ext));
                    break;
                case 3:
                    viewStackLevel1.append(",").append(viewString.get(ext));
                    break;
                case 4:
                    viewStackLevel2.append(viewString.get(ext));
                    break;
                case 5:
                    viewStackLevel2.append(",").append(viewString.get(ext));
                    break;
                case 6:
                    viewStackLevel3.append(viewString.get(ext));
                    break;
                case 7:
                    viewStackLevel3.append(",").append(viewString.get(ext));
                    break;
                case 8:
                    viewStackLevel4.append(viewString.get(ext));
                    break;
                case 9:
                    viewStackLevel4.append(",").append(viewString.get(ext));
                    break;
            }
        }

        // The exit tag goes to ext0 if set and is emptied further down, so each tag is sent with
        // at most one stack.
        if (!TextUtils.isEmpty(viewStackExitTag.toString())) {
            eventMap.put("ext0", viewStackExitTag.toString());
        }
        if (!TextUtils.isEmpty(viewStackLevel1.toString())) {
            eventMap.put("ext1", viewStackLevel1.toString()); // 一级页面
        }
        if (!TextUtils.isEmpty(viewStackLevel2.toString())) {
            eventMap.put("ext2", viewStackLevel2.toString()); // 二级页面
        }
        if (!TextUtils.isEmpty(viewStackLevel3.toString())) {
            eventMap.put("ext3", viewStackLevel3.toString()); // 三级页面
        }
        if (!TextUtils.isEmpty(viewStackLevel4.toString())) {
            eventMap.put("ext4", viewStackLevel4.toString()); // 四级页面
        }
        viewStackExitTag.setLength(0); // 清空 viewStackExitTag
        // reportUMOnEvent writes Um_Key_UserID into this same map before the backend call, so the
        // backend report carries the user id too. The MobclickAgent event id is "viewStack_" plus
        // the first entry, and the backend call passes true as its flag.
        reportUMOnEvent(context, String.format("viewStack_%s", viewString.get(0)), eventMap); // 友盟上报
        sendEventWithFlag(context, eventMap, true);
    }

    /**
     * 设置页面退出标记 exitTag 大于0时拼接为 exitTag_orderFlag
     *
     * @param exitTag
     */
    public static void setViewStackExit0(int exitTag, String orderFlag) {
        // Replaces any pending tag. exitTag 3 with orderFlag "x" gives "3_x"; zero or a negative
        // value gives just "x"; a null orderFlag is appended as the text "null".
        viewStackExitTag.setLength(0);
        if (exitTag > 0) {
            viewStackExitTag.append(exitTag).append("_").append(orderFlag);
        } else {
            viewStackExitTag.append(orderFlag);
        }
    }

    /**
     * Backend send with the flag set to false, which is what every reporter except reportViewStack
     * uses.
     */
    private static void sendEvent(Context context, Map<String, String> eventParams) {
        sendEventWithFlag(context, eventParams, false);
    }

    private static void sendEventWithFlag(Context context, Map<String, String> eventParams, boolean umReport) {

        // Both callbacks are empty, so callers learn nothing of success or failure; context is not
        // passed on.
        ApiUtils.reportEvent(eventParams, umReport, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {}

            @Override
            public void onFail(BaseResponse response) {}
        });

    }

    /**
     * 场景恢复上报埋点
     *
     * @param context
     */
    public static void reportH5restore(Context context) {
        Map<String, String> eventMap = new HashMap<>();
        // All three values come from the "SceneRestore" preference store.
        String sceneData = SPUtils.getInstance("SceneRestore").getString("SceneData");
        String bindQrcode = SPUtils.getInstance("SceneRestore").getString("bindQrcode");
        String isFirstOpen = "";
        // The first call finds no stored true, stores it and reports "1"; every later call reports
        // "0".
        if (SPUtils.getInstance("SceneRestore").getBoolean("isFirstOpenApp")) {
            isFirstOpen = "0";
        } else {
            SPUtils.getInstance("SceneRestore").put("isFirstOpenApp", true);
            isFirstOpen = "1";
        }

        SceneRestoresInfo sceneRestoresInfo = null;
        String path = "";
        String s_srid = "";
        String appScheme = "";
        String customReportInfo = "";
        // SceneData is parsed as JSON only when present; Gson throws on malformed JSON and nothing
        // here catches it. Empty fields from the parsed object leave their keys out below.
        if (!TextUtils.isEmpty(sceneData)) {
            Gson gson = new Gson();
            sceneRestoresInfo = gson.fromJson(sceneData, SceneRestoresInfo.class);
            path = sceneRestoresInfo.getPath();
            s_srid = sceneRestoresInfo.getS_srid();
            appScheme = sceneRestoresInfo.getAppScheme();
            customReportInfo = sceneRestoresInfo.getReportInfo();
        }
        eventMap.put(eventKey, "h5restore");
        eventMap.put("ext1", isFirstOpen); // 当前用户是否第一次打开 1是 0不是
        if (!TextUtils.isEmpty(bindQrcode)) {
            eventMap.put("ext4", bindQrcode);
        }
        if (!TextUtils.isEmpty(path)) {
            eventMap.put("ext3", path);
        }
        if (!TextUtils.isEmpty(s_srid)) {
            eventMap.put("s_srid", s_srid);
        }
        if (!TextUtils.isEmpty(appScheme)) {
            // The scheme goes through StringUtil.encodeString before it is sent.
            eventMap.put("s_appScheme", StringUtil.encodeString(appScheme));
        }

        // The map is sent once as it is, then reportH5 adds customReportH5 to the same map and
        // sends it again, so each call produces two backend events.
        sendEvent(context, eventMap);
        reportH5(context, eventMap, customReportInfo);
    }

    public static void reportH5(Context context, Map<String, String> eventMap, String customReportInfo) {
        // Writes into the caller's map, so the caller sees the added key afterwards.
        eventMap.put("customReportH5", "customReportH5");
        sendEvent(context, eventMap);
    }

    /**
     * 推送点击上报
     *
     * @param title
     * @param msgcontent
     * @param msgExtra
     * @param appScheme
     */
    public static void reportPushClick(
            Context context, String title, String msgcontent, String msgExtra, String appScheme) {

        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "pushClick");
        // Each text field is optional and goes through encodeString: title into ext0, content into
        // ext3, extra into ext4.
        if (!TextUtils.isEmpty(title)) {
            eventMap.put("ext0", StringUtil.encodeString(title));
        }
        if (!TextUtils.isEmpty(msgcontent)) {
            eventMap.put("ext3", StringUtil.encodeString(msgcontent));
        }
        if (!TextUtils.isEmpty(msgExtra)) {
            eventMap.put("ext4", StringUtil.encodeString(msgExtra));
        }
        if (!TextUtils.isEmpty(appScheme)) {
            eventMap.put("s_appScheme", StringUtil.encodeString(appScheme));
        }

        // Logs the scheme and the final map before sending.
        LogUtils.i("test_report", appScheme + "\n上报推送点击 map:" + eventMap.toString());

        sendEvent(context, eventMap);
    }

    public static void reportADClick(Context context, String umKeyADID, String umKeyADLocation, String umKeyADCategory) {
        // MobclickAgent events use Object maps; sendUmEvent adds the user id before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("Um_key_ADID", umKeyADID);
        map.put("Um_key_ADLocation", umKeyADLocation);
        map.put("Um_key_ADCategory", umKeyADCategory);
        sendUmEvent(context, "Um_Event_ADClick", map);
    }

    public static void reportADExposure(
            Context context, String umKeyADID, String umKeyADLocation, String umKeyADCategory) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_key_ADID", umKeyADID);
        map.put("Um_key_ADLocation", umKeyADLocation);
        map.put("Um_key_ADCategory", umKeyADCategory);
        sendUmEvent(context, "Um_Event_ADExposure", map);
    }

    /**
     * Favorite, unfavorite, like, report and share all send the same four-field payload through
     * sendUmContentEvent, and only the event id differs.
     */
    public static void reportContentFavorite(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        sendUmContentEvent(context, "Um_Event_ContentFavorite", umKeyContentName, umKeyContentID, umKeyContentCategory, umKeyPublisherID);
    }

    public static void reportContentUnfavorite(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        sendUmContentEvent(context, "Um_Event_ContentUnfavorite", umKeyContentName, umKeyContentID, umKeyContentCategory, umKeyPublisherID);
    }

    public static void reportBottomNaviClick(Context context, String umKeyButtonName) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_ButtonName", umKeyButtonName);
        sendUmEvent(context, "Um_Event_BottomNaviClick", map);
    }

    /**
     * The location here is an int, while reportContentExposure passes a String under the same key;
     * the Object map accepts both.
     */
    public static void reportContentClick(
            Context context, String umKeyVideoName, String umKeyVideoID, String umKeyExposureChannel, int UMKeyExposureLocation) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_VideoName", umKeyVideoName);
        map.put("Um_Key_VideoID", umKeyVideoID);
        map.put("Um_Key_ExposureChannel", umKeyExposureChannel);
        map.put("Um_Key_ExposureLocation", UMKeyExposureLocation);
        sendUmEvent(context, "Um_Event_ContentClick", map);
    }

    public static void reportContentComment(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyPublisherID) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_ContentName", umKeyContentName);
        map.put("Um_Key_ContentID", umKeyContentID);
        map.put("Um_Key_PublisherID", umKeyPublisherID);
        sendUmEvent(context, "Um_Event_ContentComment", map);
    }

    public static void reportContentExposure(
            Context context,
            String umKeyVideoName,
            String umKeyVideoID,
            String umKeyExposureChannel,
            String umKeyExposureLocation) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_VideoName", umKeyVideoName);
        map.put("Um_Key_VideoID", umKeyVideoID);
        map.put("Um_Key_ExposureChannel", umKeyExposureChannel);
        map.put("Um_Key_ExposureLocation", umKeyExposureLocation);
        sendUmEvent(context, "Um_Event_ContentExposure", map);
    }

    public static void reportContentLike(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        sendUmContentEvent(context, "Um_Event_ContentLike", umKeyContentName, umKeyContentID, umKeyContentCategory, umKeyPublisherID);
    }

    public static void reportContentReport(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        sendUmContentEvent(context, "Um_Event_ContentReport", umKeyContentName, umKeyContentID, umKeyContentCategory, umKeyPublisherID);
    }

    public static void reportContentShare(
            Context context, String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        sendUmContentEvent(context, "Um_Event_ContentShare", umKeyContentName, umKeyContentID, umKeyContentCategory, umKeyPublisherID);
    }

    /**
     * The second parameter is the event id for all five content events, not only favorite.
     */
    private static void sendUmContentEvent(
            Context context, String umEventContentFavorite,
            String umKeyContentName, String umKeyContentID, String umKeyContentCategory, String umKeyPublisherID) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_ContentName", umKeyContentName);
        map.put("Um_Key_ContentID", umKeyContentID);
        map.put("Um_Key_ContentCategory", umKeyContentCategory);
        map.put("Um_Key_PublisherID", umKeyPublisherID);
        sendUmEvent(context, umEventContentFavorite, map);
    }

    public static void reportFollow(Context context, String umKeyContentFollowPublisherID, String umKeyContentSourcePage) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_FollowPublisherID", umKeyContentFollowPublisherID);
        map.put("Um_Key_SourcePage", umKeyContentSourcePage);
        sendUmEvent(context, "Um_Event_Follow", map);
    }

    public static void reportLoginSuc(Context context, String umKeyLogintype) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_LoginType", umKeyLogintype);
        sendUmEvent(context, "Um_Event_LoginSuc", map);
    }

    public static void reportRegisterSuc(Context context, String umKeyRegistertype) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_RegisterType", umKeyRegistertype);
        sendUmEvent(context, "Um_Event_RegisterSuc", map);
    }

    public static void reportSearchClick(Context context, String umKeyLocation) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_SearchLocation", umKeyLocation);
        sendUmEvent(context, "Um_Event_SearchClick", map);
    }

    public static void reportSearchSuc(Context context, String umKeyKeyword, String umKeyRecommend, String umKeyPortal) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_SearchKeyword", umKeyKeyword);
        map.put("Um_key_SearchRecommend", umKeyRecommend);
        map.put("Um_Key_SearchPortal", umKeyPortal);
        sendUmEvent(context, "Um_Event_SearchSuc", map);
    }

    public static void reportUnfollow(Context context, String umKeyUnfollowPublisherID) {
        Map<String, Object> map = new HashMap<>();
        map.put("Um_Key_UnfollowPublisherID", umKeyUnfollowPublisherID);
        sendUmEvent(context, "Um_Event_Unfollow", map);
    }

    /**
     * Adds Um_Key_UserID to the caller's map when a user id is set, then sends the mixed-type map
     * through onEventObject.
     */
    private static void sendUmEvent(Context context, String eventId, Map<String, Object> map) {
        if (!TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            map.put("Um_Key_UserID", UserInfoUtil.getUserId()); // 用户编号
        }
        MobclickAgent.onEventObject(context, eventId, map);  // 上报友盟事件
    }

    /**
     * String-valued variant sent through onEvent; it also writes the user id into the caller's
     * map, which reportViewStack then sends on to the backend.
     */
    public static void reportUMOnEvent(Context context, String eventId, Map<String, String> eventMap) {
        if (!TextUtils.isEmpty(UserInfoUtil.getUserId())) {
            eventMap.put("Um_Key_UserID", UserInfoUtil.getUserId()); // 用户编号
        }
        MobclickAgent.onEvent(context, eventId, eventMap); //上报友盟事件
    }

    public static void reportUMButtonClick(Context context, String eventMessage) {
        // The map holds only the event key; the event id is "buttonClick_" plus the message, and
        // nothing goes to the backend.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(eventKey, "buttonClick");
        reportUMOnEvent(context, String.format("buttonClick_%s", eventMessage), eventMap); // 友盟上报
    }

}
