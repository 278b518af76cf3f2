// Stand-in for the draralio content SDK (not available here): the ad card at a list position changed.
package com.draralio.sdk.ui.little.event;

public class MagicVideoEvent {
    private final int position;

    public MagicVideoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
