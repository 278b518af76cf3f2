// Stand-in for the draralio content SDK (not available here): a video page told to show another video.
package com.draralio.sdk.ui.video.holder;

import com.draralio.sdk.data.entity.MediaInfo;

public interface INewIntent {
    void onNewIntent(MediaInfo mediaInfo);
}
