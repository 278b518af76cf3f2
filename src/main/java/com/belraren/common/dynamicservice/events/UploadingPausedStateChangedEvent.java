/*
 * Holds no data; an instance's type alone tells subscribers that pausing changed.
 */
package com.belraren.common.dynamicservice.events;

/**
 * 暂停状态改变
 */
public class UploadingPausedStateChangedEvent {

    public UploadingPausedStateChangedEvent() {
    }

}
