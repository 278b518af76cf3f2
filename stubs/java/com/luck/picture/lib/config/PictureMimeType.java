// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): media kinds and MIME type tests.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** "video/mp4" or a bare "video" counts as video. */
    public static boolean eqVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean eqImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** PictureConfig.TYPE_VIDEO for video MIME types, TYPE_IMAGE for the rest. */
    public static int getMimeType(String mimeType) {
        return eqVideo(mimeType) ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
    }

    /** Whether the path is a content:// URI rather than a file path. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
