// Stand-in for the draralio content SDK (not available here): play state of the player engine; values rise from
// preparing through playing/paused to complete, stopped after that.
package com.draralio.sdk.player.ylplayer;

public enum PlayerState {
    IDLE(0),
    PREPARING(1),
    START(2),
    PAUSE(3),
    RESUME(4),
    COMPLETE(5),
    STOP(6);

    public final int value;

    PlayerState(int value) {
        this.value = value;
    }
}
