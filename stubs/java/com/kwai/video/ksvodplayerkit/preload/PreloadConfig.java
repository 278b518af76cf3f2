// Stand-in for the Kuaishou player kit (not available here): preload thresholds (buffer ratio, cache KB, pause count).
package com.kwai.video.ksvodplayerkit.preload;

public class PreloadConfig {
    public float bufferLowRatio = 0.5f;
    public int cacheKbThresholdWhenPrepare = 512;
    public int pausePreloadMaxCountDueToBufferLow = 3;
}
