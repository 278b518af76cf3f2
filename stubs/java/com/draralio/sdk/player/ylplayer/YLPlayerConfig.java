// Stand-in for the draralio content SDK (not available here): player settings and the app-wide player callback.
package com.draralio.sdk.player.ylplayer;

import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;

public class YLPlayerConfig {
    private static final YLPlayerConfig CONFIG = new YLPlayerConfig();

    private boolean videoLoop;
    private OnPlayerCallBack playerCallBack;

    public static YLPlayerConfig config() {
        return CONFIG;
    }

    public boolean isVideoLoop() {
        return videoLoop;
    }

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
        this.playerCallBack = callBack;
    }

    public void unRegisterPlayerCallback() {
        this.playerCallBack = null;
    }

    public OnPlayerCallBack getPlayerCallBack() {
        return playerCallBack;
    }
}
