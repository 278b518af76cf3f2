/*
 * Pages through one creator's videos. Only upward loads send a request, carrying the creator id, a
 * fixed page size of 20, the next page number and the video type. First and downward loads fail
 * straight away.
 */
package com.telvavex.module_square.ui.fragment.yl;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.HashMap;

/**
 * 功能：CP页播放
 */
public class PMLittleCpPlayModel extends PMLittleVideoModel {

    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        if (refreshType == REFRESH_TYPE_FIRST) {
            // Both rejections pass an empty message, which keeps the feed callback from showing a
            // toast.
            callBack.onError(0, "", "");
        } else if (refreshType == REFRESH_TYPE_DOWN) {
            callBack.onError(0, "", "");
        } else {
            if (config != null && !TextUtils.isEmpty(config.cpId)) {
                // The page counter lives on the config and advances before the request, so nowPage
                // 0 requests pg=1. A failed request still leaves the counter advanced.
                config.nowPage += 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("cp_id", config.cpId);
                map.put("sz", "20");
                map.put("pg", config.nowPage + "");
                map.put("video_type", config.videoType + "");
                requestData(Urls.getCommonUrl(Path.VIDEO_CP_VIDEO), map, callBack);
            } else {
                callBack.onError(0, "", "作者id非法！");
                FSLogcat.e("YL_LITTLE_MODEL", "cpId 不能为空 ！！！");
            }
        }
    }
}
