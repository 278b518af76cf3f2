// Replacement for the app's AndroidVideoCache helpers (not served here): the cache folder of preloaded videos.
package com.danikula.videocache.cache;

import android.content.Context;

import java.io.File;

public class ProxyVideoCacheManager {

    /** Folder that holds the preloaded videos. */
    static File getCacheDir(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /** Deletes every preloaded video file. */
    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
