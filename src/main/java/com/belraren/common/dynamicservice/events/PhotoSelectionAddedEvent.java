/*
 * Carries one or more PhotoUpload items added to a selection. The single-item constructor wraps
 * the item in a new list; the list constructor stores the caller's list reference.
 */
package com.belraren.common.dynamicservice.events;

import com.belraren.common.dynamicservice.model.PhotoUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中照片添加的事件
 *
 */

public class PhotoSelectionAddedEvent {

    private final List<PhotoUpload> targets;

    public PhotoSelectionAddedEvent(List<PhotoUpload> targets) {
        this.targets = targets;
    }

    public PhotoSelectionAddedEvent(PhotoUpload photoUpload) {
        this.targets = new ArrayList<>();
        this.targets.add(photoUpload);
    }

    public List<PhotoUpload> getTargets() {
        return this.targets;
    }

    /**
     * Throws IllegalStateException for an empty or multi-item list, so check isSingleChange first.
     */
    public PhotoUpload getTarget() {
        if (!isSingleChange()) {
            throw new IllegalStateException("Can only call this when isSingleChange returns true");
        }

        return this.targets.get(0);
    }

    public boolean isSingleChange() {
        return this.targets.size() == 1;
    }
}
