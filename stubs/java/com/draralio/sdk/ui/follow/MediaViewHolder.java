// Stand-in for the draralio content SDK (not available here): the like hook of the feed's video cards.
package com.draralio.sdk.ui.follow;

import com.draralio.sdk.data.entity.MediaInfo;

public class MediaViewHolder {

    public interface LikeListener {
        void likeVideo(MediaInfo media);
    }
}
