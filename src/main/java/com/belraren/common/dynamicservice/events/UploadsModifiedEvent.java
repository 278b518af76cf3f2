/*
 * Holds no data; subscribers react only to the type when upload tasks change.
 */
package com.belraren.common.dynamicservice.events;

/**
 * 上传任务改变
 */
public class UploadsModifiedEvent {

    public UploadsModifiedEvent() {
    }


}
