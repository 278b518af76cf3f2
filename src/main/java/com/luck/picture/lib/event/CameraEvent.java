/*
 * Event carrying one integer type, fixed at construction.
 */
package com.luck.picture.lib.event;

public class CameraEvent {
    private int type;

    public CameraEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
