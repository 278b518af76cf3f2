// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): picking
// goes through the system's picker (or camera) started for result, and obtainMultipleResult turns
// that result into LocalMedia the way the app reads it; previews open in the system's viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        PictureSelectionConfig.appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity.get();
    }

    /** Choose from the device's images (PictureMimeType.ofImage()) or images and videos (ofAll()). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /** Take a picture with the camera app. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** Starts a preview request; the style belongs to the library's own screens. */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return openGallery(PictureConfig.TYPE_ALL).setPictureStyle(style);
    }

    /** Plays a video in the system's player. */
    public void externalPictureVideo(String path) {
        PictureSelectionModel.view(getActivity(), path, "video/*");
    }

    /** The media chosen in the result of a request started by forResult; empty for no result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null || PictureSelectionConfig.appContext == null) {
            return new ArrayList<>();
        }
        return PickedMediaReader.read(PictureSelectionConfig.appContext, data, PictureSelectionConfig.getCurrent());
    }
}
