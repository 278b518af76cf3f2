/*
 * Process-wide holder that carries a reward video listener from the loading code to the activity
 * that plays the ad; BBRewardVideoActivity reads it in onCreate.
 */
package com.dravitro.adlibrary.sdk;

public class InteractionListenerManger {
    private static final InteractionListenerManger INSTANCE = new InteractionListenerManger();

    public static InteractionListenerManger getInstance() {
        return INSTANCE;
    }

    private BBAdNative.RewardVideoAdListener listener;

    public void setListener(BBAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public BBAdNative.RewardVideoAdListener getListener() {
        return listener;
    }
}
