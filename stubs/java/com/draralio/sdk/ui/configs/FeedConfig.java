// Stand-in for the draralio content SDK (not available here): settings and app callbacks of the long-video feed.
// Colours and icons are framework resources, as the SDK's own are not in this app.
package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.configs.callback.CommentCallback;
import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.OnRelateVideoListener;
import com.draralio.sdk.ui.configs.callback.ShareCallback;

public class FeedConfig {
    private static final FeedConfig INSTANCE = new FeedConfig();

    private OnClickListener onItemClickListener;

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    /** Opens a feed video: the app's item listener decides; the SDK's own player page is not part of this app. */
    public static void jump(Context context, MediaInfo mediaInfo) {
        OnClickListener listener = INSTANCE.onItemClickListener;
        if (listener == null || !listener.onClick(context, mediaInfo)) {
            FSLogcat.e("YL_FEED", "no page opens video " + (mediaInfo == null ? "" : mediaInfo.getVideo_id()));
        }
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnRelateVideoListener getOnRelateVideoListener() {
        return YLUIConfig.getInstance().getRelateVideoListener();
    }

    public CommentCallback getCommentCallback() {
        return YLUIConfig.getInstance().getCommentCallback();
    }

    public LikeCallback getLikeCallback() {
        return YLUIConfig.getInstance().getLikeCallback();
    }

    public void onShare(Context context, MediaInfo mediaInfo) {
        ShareCallback callback = YLUIConfig.getInstance().getShareCallback();
        if (callback != null) {
            callback.onShare(context, mediaInfo);
        }
    }

    public boolean isLikeShow() {
        return true;
    }

    public boolean isShareShow() {
        return true;
    }

    public int getLikeDrawable() {
        return android.R.drawable.btn_star_big_on;
    }

    public int getUnLikeDrawable() {
        return android.R.drawable.btn_star_big_off;
    }

    public int getCommentDrawable() {
        return android.R.drawable.sym_action_chat;
    }

    public int getShareDrawable() {
        return android.R.drawable.ic_menu_share;
    }

    public int getTextAuthorColor() {
        return android.R.color.black;
    }

    public int getTextFromColor() {
        return android.R.color.darker_gray;
    }

    public int getTextNumColor() {
        return android.R.color.darker_gray;
    }

    public interface OnClickListener {
        boolean onClick(Context context, MediaInfo mediaInfo);
    }
}
