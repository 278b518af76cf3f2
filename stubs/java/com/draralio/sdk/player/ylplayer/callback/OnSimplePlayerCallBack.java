// Stand-in for the draralio content SDK (not available here): player callback that ignores every event; override what
// is needed.
package com.draralio.sdk.player.ylplayer.callback;

public class OnSimplePlayerCallBack implements OnPlayerCallBack {
    @Override
    public void onStart(String type, String videoId, String description) {
    }

    @Override
    public void onPause(String type, String videoId, String description) {
    }

    @Override
    public void onResume(String type, String videoId, String description) {
    }

    @Override
    public void onError(String type, String videoId, String description) {
    }

    @Override
    public void onStop(String type, String videoId, String description) {
    }

    @Override
    public void onStuckStart(String type, String videoId, String description) {
    }

    @Override
    public void onStuckEnd(String type, String videoId, String description) {
    }

    @Override
    public void onComplete(String type, String videoId, String description) {
    }

    @Override
    public void onLoopComplete(String type, String videoId, String description, int count) {
    }
}
