// Stand-in for the draralio content SDK (not available here): a comment was added to a video.
package com.draralio.sdk.ui.comment.add;

public class AddCommentEvent {
    private final String videoID;

    public AddCommentEvent(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoID() {
        return videoID;
    }
}
