// Stand-in for the draralio content SDK (not available here): app-wide ad events (registered through YLUIConfig).
package com.draralio.sdk.ylad;

public interface YLAdListener {
    void onShow(String adPlatform, int id, String source, String adId);

    void onSuccess(String adPlatform, int id, String source, String adId);

    void onClick(String adPlatform, int id, String source, String adId);

    void onClose(String adPlatform, int id, String source, String adId);

    void onSkip(String adPlatform, int id, String source, String adId);

    void onTimeOver(String adPlatform, int id, String source, String adId);

    void onVideoStart(String adPlatform, int id, String source, String adId);

    void onVideoPause(String adPlatform, int id, String source, String adId);

    void onVideoResume(String adPlatform, int id, String source, String adId);

    void onVideoComplete(String adPlatform, int id, String source, String adId);

    void onVideoError(String adPlatform, int id, String source, String adId);

    void onAdEmpty(String adPlatform, int id, String source, String adId);

    void onError(String adPlatform, int id, String source, int err, String reason, String message);

    void onRenderError(String adPlatform, int id, String source, int err, String reason, String message);

    void onError(String adPlatform, String adSource, String errorMsg);

    void onLoopComplete(String adPlatform, String adSource, String adId, int loopCount);
}
