/*
 * Pages through search results for the keyword in the page config, eight per page. First and
 * downward loads fail at once with an empty message, so the caller shows no toast.
 */
package com.telvavex.module_square.ui.fragment.yl;

import android.text.TextUtils;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;

import java.util.HashMap;

public class PMLittleSearchPlayModel extends PMLittleVideoModel {

    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        if (refreshType == REFRESH_TYPE_FIRST) {
            callBack.onError(0, "0", "");
        } else if (refreshType == REFRESH_TYPE_DOWN) {
            callBack.onError(0, "0", "");
        } else {
            if (config != null && !TextUtils.isEmpty(config.keyword)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("keyword", config.keyword);
                map.put("video_type", String.valueOf(config.videoType));
                // The pre-increment stores the new page number back into config before sending it:
                // e.g. nowPage 2 becomes 3 and pg=3 is requested.
                map.put("pg", String.valueOf(++config.nowPage));
                map.put("sz", String.valueOf(8));
                requestData(Urls.getCommonUrl(Path.VIDEO_SEARCH), map, callBack);
            } else {
                callBack.onError(0, "0", "请求非法！");
            }
        }
    }
}
