// Stand-in for the draralio content SDK (not available here): told when the user likes (true) or unlikes a video.
package com.draralio.sdk.ui.configs.callback;

public interface LikeCallback {
    void onLike(String videoId, boolean like);
}
