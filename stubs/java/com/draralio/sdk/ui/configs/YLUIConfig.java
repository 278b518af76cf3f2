// Stand-in for the draralio content SDK (not available here): the app's callbacks registered with the SDK's screens
// (share, like, short-video position, ads); FeedConfig, LittleVideoConfig and PlayerConfig read them from here.
package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.configs.callback.CommentCallback;
import com.draralio.sdk.ui.configs.callback.LikeCallback;
import com.draralio.sdk.ui.configs.callback.OnAvatarClickListener;
import com.draralio.sdk.ui.configs.callback.OnLittleVideoCallBack;
import com.draralio.sdk.ui.configs.callback.OnRelateVideoListener;
import com.draralio.sdk.ui.configs.callback.ShareCallback;
import com.draralio.sdk.ylad.YLAdListener;

public class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();

    private YLAdListener adListener;
    private ShareCallback shareCallback;
    private LikeCallback likeCallback;
    private OnLittleVideoCallBack littleVideoCallBack;
    private OnAvatarClickListener avatarClickListener;
    private int videoSurfaceModel;

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public void registerAdListener(YLAdListener listener) {
        this.adListener = listener;
    }

    public void unRegisterAdListener() {
        this.adListener = null;
    }

    public void registerShareCallBack(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void unRegisterShareCallBack() {
        this.shareCallback = null;
    }

    public void registerLikeCallBack(LikeCallback callback) {
        this.likeCallback = callback;
    }

    public void unregisterLikeCallBack() {
        this.likeCallback = null;
    }

    public void registerLittleVideoCallBack(OnLittleVideoCallBack callBack) {
        this.littleVideoCallBack = callBack;
    }

    public void unRegisterLittleVideoCallBack() {
        this.littleVideoCallBack = null;
    }

    public void unRegisterAvatarClick() {
        this.avatarClickListener = null;
    }

    /** 1 asks the player for a TextureView surface; this player draws no video. */
    public void setVideoSurfaceModel(int model) {
        this.videoSurfaceModel = model;
    }

    public YLAdListener getAdListener() {
        return adListener;
    }

    ShareCallback getShareCallback() {
        return shareCallback;
    }

    LikeCallback getLikeCallback() {
        return likeCallback;
    }

    OnLittleVideoCallBack getLittleVideoCallBack() {
        return littleVideoCallBack;
    }

    OnAvatarClickListener getAvatarClickListener() {
        return avatarClickListener;
    }

    /** The app registers no comment handler: the SDK's comment dialog is used. */
    CommentCallback getCommentCallback() {
        return null;
    }

    /** The app registers no related-video listener. */
    OnRelateVideoListener getRelateVideoListener() {
        return null;
    }
}
