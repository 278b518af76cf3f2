// Stand-in for the draralio content SDK (not available here): told when a video is put into MemoryCache.
package com.draralio.sdk.common.util;

import com.draralio.sdk.data.entity.MediaInfo;

public interface CacheListener {
    void onCacheMediaChange(MediaInfo info);
}
