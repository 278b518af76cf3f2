// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): the
// options of the picker request in progress and the app's image engine.
package com.luck.picture.lib.config;

import android.content.Context;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    /** Engine the app handed in with loadImageEngine, used by its own adapters. */
    public static ImageEngine imageEngine;

    /** Options of the last request started, read back when its result is converted. */
    private static PictureSelectionConfig current = new PictureSelectionConfig();
    /** Application context, kept by PictureSelector.create for reading results. */
    public static Context appContext;

    public int chooseMode = PictureConfig.TYPE_ALL;
    public boolean camera;
    public boolean frontCamera;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    /** 0 means no separate limit. */
    public int maxVideoSelectNum;
    public boolean withVideoImage = true;
    /** 0 means no limit. */
    public int videoMinSecond;
    public int videoMaxSecond;
    /** In MB; 0 means no limit. */
    public int queryMaxFileSize;
    public boolean compress;
    public int compressQuality = 80;
    /** In KB: smaller images are kept as they are. */
    public int minimumCompressSize = 100;
    /** Opened from the publish page, and its first opening there: the make-video guide comes first. */
    public boolean publishDynamic;
    public boolean firstPublic;
    /** Items already chosen, handed back at the head of the result. */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public static PictureSelectionConfig getCurrent() {
        return current;
    }

    public static void setCurrent(PictureSelectionConfig config) {
        current = config;
    }
}
