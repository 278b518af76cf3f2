// Stand-in for the draralio content SDK (not available here): settings and app callbacks of the short-video page.
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.configs.callback.CommentCallback;
import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.OnAvatarClickListener;
import com.draralio.sdk.ui.configs.callback.OnLittleVideoCallBack;
import com.draralio.sdk.ui.configs.callback.ShareCallback;

public class LittleVideoConfig {
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public CommentCallback getCommentCallback() {
        return YLUIConfig.getInstance().getCommentCallback();
    }

    public CommentConfig.CommentType getCommentType() {
        return CommentConfig.CommentType.SHOW_COMMENT_LIST;
    }

    public LikeCallback getLikeCallback() {
        return YLUIConfig.getInstance().getLikeCallback();
    }

    public OnLittleVideoCallBack getLittleVideoCallBack() {
        return YLUIConfig.getInstance().getLittleVideoCallBack();
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return YLUIConfig.getInstance().getAvatarClickListener();
    }

    public ShareCallback getShareCallback() {
        return YLUIConfig.getInstance().getShareCallback();
    }

    /** The swipe guide is shown on the first visit (until GestureGuide records it). */
    public boolean isShowGuide() {
        return true;
    }
}
