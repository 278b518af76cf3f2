// Stand-in for the draralio content SDK (not available here): resolves a video id to its play address through the
// content endpoint (GET <host>/content/media?type=play&id=<id>&page=1, field play_url of the first item).
package com.draralio.sdk.player.core;

import android.text.TextUtils;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.data.entity.MediaDetail;
import com.draralio.sdk.data.entity.Play;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.player.ylplayer.PlayCallBack;

import java.util.HashMap;
import java.util.Map;

public class HttpProxy {
    private static final HttpProxy INSTANCE = new HttpProxy();

    public static HttpProxy getInstance() {
        return INSTANCE;
    }

    public void getPlayUrl(String videoId, final PlayCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.VIDEO_PLAY), params, new YLCallBack<MediaDetail>() {
            @Override
            public void onSuccess(MediaDetail detail) {
                if (callBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(detail.getPlay_url())) {
                    callBack.error("no play address");
                } else {
                    callBack.success(new Play(detail.getPlay_url()));
                }
            }

            @Override
            public void onError(int reason, String code, String msg) {
                if (callBack != null) {
                    callBack.error(msg);
                }
            }
        });
    }
}
