// Stand-in for the draralio content SDK (not available here): told when the album's current video or list changes.
package com.draralio.sdk.ui.album;

import com.draralio.sdk.data.entity.MediaInfo;

import java.util.List;

public interface AlbumDataObserver {
    void notifyCurrentMediaChanged(MediaInfo mediaInfo);

    void notifyMediaListChanged(int loadType, List<MediaInfo> mediaInfos, int start, int end);
}
