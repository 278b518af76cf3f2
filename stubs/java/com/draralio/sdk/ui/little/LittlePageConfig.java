// Stand-in for the draralio content SDK (not available here): what a short-video page shows (passed as "page_config").
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.TopicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LittlePageConfig implements Serializable {
    public YLLittleType littleType = YLLittleType.LITTLE_VIDEO;
    public ArrayList<MediaInfo> mediaList;
    public String nowVideoId;
    public boolean showTopContainer;
    public int albumViewState;
    public boolean adEnable = true;
    public Serializable extra;
    public String cpId;
    public String keyword;
    public int nowPage;
    public int videoType;

    public static LittlePageConfig DefaultConfig() {
        LittlePageConfig config = new LittlePageConfig();
        config.showTopContainer = true;
        return config;
    }

    public LittlePageConfig setLittleType(YLLittleType littleType) {
        this.littleType = littleType;
        return this;
    }

    public LittlePageConfig setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList == null ? null : new ArrayList<>(mediaList);
        return this;
    }

    public LittlePageConfig setAdEnable(boolean adEnable) {
        this.adEnable = adEnable;
        return this;
    }

    public LittlePageConfig setExtra(TopicList extra) {
        this.extra = extra;
        return this;
    }

    public LittlePageConfig setNowVideoId(String nowVideoId) {
        this.nowVideoId = nowVideoId;
        return this;
    }
}
