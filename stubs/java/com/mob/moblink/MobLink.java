// Stand-in for MobTech MobLink (not served here): keeps the scene-restore listener. No deep-link
// service runs here, so no scene is ever restored.
package com.mob.moblink;

public class MobLink {

    private static RestoreSceneListener restoreSceneListener;

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }
}
