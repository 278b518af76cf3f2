// Stand-in for the draralio content SDK (not available here): the videos of an album loaded so far, shared by the
// screens of one activity. Pages are added before (load type 0) or after (1) what is held; an empty page means that
// side has no more.
package com.draralio.sdk.ui.album;

import androidx.lifecycle.ViewModel;

import com.draralio.sdk.data.entity.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumDataModel extends ViewModel {
    public boolean upHasMore = true;
    public boolean downHasMore = true;

    private final List<MediaInfo> mediaList = new ArrayList<>();
    private final List<AlbumDataObserver> observers = new ArrayList<>();
    private MediaInfo currentMediaInfo;

    public void registerDataObserver(AlbumDataObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterDataObserver(AlbumDataObserver observer) {
        observers.remove(observer);
    }

    public MediaInfo getFirstMediaInfo() {
        return mediaList.isEmpty() ? null : mediaList.get(0);
    }

    public MediaInfo getLastMediaInfo() {
        return mediaList.isEmpty() ? null : mediaList.get(mediaList.size() - 1);
    }

    /** The current video; it also anchors paging while nothing else is held. */
    public void setCurrentMediaInfo(MediaInfo mediaInfo) {
        currentMediaInfo = mediaInfo;
        if (mediaInfo != null && mediaList.isEmpty()) {
            mediaList.add(mediaInfo);
        }
    }

    public void add(int loadType, List<MediaInfo> page) {
        List<MediaInfo> added = new ArrayList<>();
        if (page != null) {
            for (MediaInfo info : page) {
                if (info != null && !mediaList.contains(info)) {
                    added.add(info);
                }
            }
        }
        int start;
        if (loadType == 0) {
            start = 0;
            mediaList.addAll(0, added);
            upHasMore = !added.isEmpty();
        } else {
            start = mediaList.size();
            mediaList.addAll(added);
            downHasMore = !added.isEmpty();
        }
        for (AlbumDataObserver observer : new ArrayList<>(observers)) {
            observer.notifyMediaListChanged(loadType, added, start, start + added.size());
        }
    }

    @Override
    protected void onCleared() {
        observers.clear();
    }
}
