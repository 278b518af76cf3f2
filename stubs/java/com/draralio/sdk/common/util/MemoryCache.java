// Stand-in for the draralio content SDK (not available here): in-memory copies of videos and authors changed on this
// device (likes, follows), shared between screens; listeners hear of each changed video.
package com.draralio.sdk.common.util;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MemoryCache {
    private static final MemoryCache INSTANCE = new MemoryCache();

    private final Map<String, MediaInfo> medias = new HashMap<>();
    private final Map<String, Provider> providers = new HashMap<>();
    private final Map<CacheListener, Boolean> listeners = Collections.synchronizedMap(new WeakHashMap<CacheListener, Boolean>());

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void put(String videoId, MediaInfo info) {
        synchronized (medias) {
            medias.put(videoId, info);
        }
        List<CacheListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners.keySet());
        }
        for (CacheListener listener : copy) {
            listener.onCacheMediaChange(info);
        }
    }

    public void put(String providerId, Provider provider) {
        synchronized (providers) {
            providers.put(providerId, provider);
        }
    }

    public MediaInfo getMediaInfo(String videoId) {
        synchronized (medias) {
            return medias.get(videoId);
        }
    }

    public boolean isFollowd(String providerId) {
        synchronized (providers) {
            Provider provider = providers.get(providerId);
            return provider != null && provider.isFollowd();
        }
    }

    public void addListener(CacheListener listener) {
        if (listener != null) {
            listeners.put(listener, Boolean.TRUE);
        }
    }
}
