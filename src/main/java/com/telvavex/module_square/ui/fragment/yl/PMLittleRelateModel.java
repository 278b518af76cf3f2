/*
 * Related-video mode: requestVideoData is empty, so it neither sends a request nor invokes the
 * callback it receives.
 */
package com.telvavex.module_square.ui.fragment.yl;

import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.ui.little.LittlePageConfig;

/**
 * 功能：相关页播放
 */
public class PMLittleRelateModel extends PMLittleVideoModel {

    @Override
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
    }


}
