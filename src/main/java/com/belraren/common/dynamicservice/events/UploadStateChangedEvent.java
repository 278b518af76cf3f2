/*
 * Wraps the one PhotoUpload whose upload state changed, read back through getUpload.
 */
package com.belraren.common.dynamicservice.events;

import com.belraren.common.dynamicservice.model.PhotoUpload;

public class UploadStateChangedEvent {

    private final PhotoUpload upload;

    public UploadStateChangedEvent(PhotoUpload upload) {
        this.upload = upload;
    }

    public PhotoUpload getUpload() {
        return upload;
    }
}
