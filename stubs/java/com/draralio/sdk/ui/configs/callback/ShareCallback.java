// Stand-in for the draralio content SDK (not available here): the app's share action for a video.
package com.draralio.sdk.ui.configs.callback;

import android.content.Context;

import com.draralio.sdk.data.entity.MediaInfo;

public interface ShareCallback {
    void onShare(Context context, MediaInfo mediaInfo);
}
