// Stand-in for the draralio content SDK (not available here): the app's comment handling; onCommentShow returns true
// when the app shows comments itself.
package com.draralio.sdk.ui.configs.callback;

public interface CommentCallback {
    void onCommentClick(String videoId);

    boolean onCommentShow(String videoId);
}
