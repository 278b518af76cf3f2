// Stand-in for the Kuaishou player kit's Hodor cache (not available here): the preload thresholds it is given.
package com.kwai.video.hodor;

public class HodorConfig {
    private static volatile float preloadV3VodBufferLowRatio;
    private static volatile int preloadV3VodCacheKbThresholdWhenPrepare;
    private static volatile int preloadV3VodPausePreloadMaxCountDueToBufferLow;

    public static void setPreloadV3VodBufferLowRatio(float ratio) {
        preloadV3VodBufferLowRatio = ratio;
    }

    public static void setPreloadV3VodCacheKbThresholdWhenPrepare(int kb) {
        preloadV3VodCacheKbThresholdWhenPrepare = kb;
    }

    public static void setPreloadV3VodPausePreloadMaxCountDueToBufferLow(int count) {
        preloadV3VodPausePreloadMaxCountDueToBufferLow = count;
    }
}
