// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): the request code, selection modes and media types the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the picker's result comes back with when the caller has none of its own. */
    public static final int CHOOSE_REQUEST = 188;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureConfig() {
    }
}
