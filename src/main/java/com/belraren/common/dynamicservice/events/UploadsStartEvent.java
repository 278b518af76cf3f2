/*
 * Holds no data; subscribers react only to the type when tasks begin.
 */
package com.belraren.common.dynamicservice.events;

/**
 * 任务开始
 */
public class UploadsStartEvent {

    public UploadsStartEvent() {
    }

}
