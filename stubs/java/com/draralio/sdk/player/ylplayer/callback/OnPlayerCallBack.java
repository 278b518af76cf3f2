// Stand-in for the draralio content SDK (not available here): player events; arguments are (page type, video id,
// description).
package com.draralio.sdk.player.ylplayer.callback;

public interface OnPlayerCallBack {
    void onStart(String type, String videoId, String description);

    void onPause(String type, String videoId, String description);

    void onResume(String type, String videoId, String description);

    void onError(String type, String videoId, String description);

    void onStop(String type, String videoId, String description);

    void onStuckStart(String type, String videoId, String description);

    void onStuckEnd(String type, String videoId, String description);

    void onComplete(String type, String videoId, String description);

    void onLoopComplete(String type, String videoId, String description, int count);
}
