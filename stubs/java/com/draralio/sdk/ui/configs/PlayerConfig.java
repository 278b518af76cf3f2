// Stand-in for the draralio content SDK (not available here): settings of the long-video player page.
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.configs.callback.ShareCallback;

public class PlayerConfig {
    private static final PlayerConfig INSTANCE = new PlayerConfig();

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public CommentConfig.CommentType getCommentType() {
        return CommentConfig.CommentType.SHOW_COMMENT_LIST;
    }

    public ShareCallback getShareCallback() {
        return YLUIConfig.getInstance().getShareCallback();
    }
}
