/*
 * Process-wide singleton that copies preload tuning values from the player-kit settings into
 * HodorConfig and hands out preload tasks by video id. The config is read once, when the instance
 * is built. init applies three of its values to HodorConfig and then marks itself done, so later
 * calls do nothing. getTask reads the shared task map under a lock and falls back to a new empty
 * task.
 */
package com.kwai.video.ksvodplayerkit.preload;

import android.content.Context;

import com.kwai.video.hodor.HodorConfig;
import com.kwai.video.ksvodplayerkit.PlayerKitSettings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreloadManager2 {
    private Context context;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * Captured once, when the singleton is constructed through the holder class.
     */
    private PreloadConfig config = PlayerKitSettings.getInstance().getPreloadConfig();

    private Map<String, PreloadTask> tasks = new LinkedHashMap<>(200);

    /**
     * Holder idiom: the JVM creates the instance lazily on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    static class SingletonHolder {
        private static PreloadManager2 instance = new PreloadManager2();
    }

    protected PreloadManager2() {

    }

    public static PreloadManager2 getInstance() {
        return SingletonHolder.instance;
    }

    private void initCache(Context context) {
    }

    /**
     * A fresh task is made first, so a null vid or an id missing from the map gets that new task
     * instead of a stored one.
     */
    public PreloadTask getTask(String vid) {
        PreloadTask task = new PreloadTask();
        if (vid != null) {
            synchronized (lock) {
                if (tasks.containsKey(vid)) {
                    task = tasks.get(vid);
                }
            }
        }
        return task;
    }

    public void init(Context context) {
        // The flag is set only after HodorConfig is updated, so a call after a completed init
        // returns early.
        if (initialized.get()) {
            return;
        }
        this.context = context;
        HodorConfig.setPreloadV3VodBufferLowRatio(config.bufferLowRatio);
        HodorConfig.setPreloadV3VodCacheKbThresholdWhenPrepare(config.cacheKbThresholdWhenPrepare);
        HodorConfig.setPreloadV3VodPausePreloadMaxCountDueToBufferLow(config.pausePreloadMaxCountDueToBufferLow);
        initCache(this.context);
        initialized.set(true);
    }
}
