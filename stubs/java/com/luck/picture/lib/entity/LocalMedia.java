// Replacement for the PictureSelector fork (com.luck.picture.lib, not served in this form): one
// chosen image or video, with its original, sandbox-copy and compressed paths and the fork's Tu*
// fields for videos made in the cloud.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    /** As chosen: a content:// URI, a file path, or a URL for cloud videos. */
    private String path;
    /** A file the app can read directly: the copy made of a content:// item. */
    private String androidQToPath;
    private String compressPath;
    private String cutPath;
    private String originalPath;
    private String fileName;
    private String mimeType;
    private int width;
    private int height;
    /** In ms; 0 for images or when unknown. */
    private long duration;
    /** In bytes; 0 when unknown. */
    private long size;
    private boolean compressed;
    private boolean cut;
    private boolean original;
    private String tuVideoUrl;
    private String tuImgRadio;
    private String tuDuration;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        androidQToPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        originalPath = in.readString();
        fileName = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
        original = in.readByte() != 0;
        tuVideoUrl = in.readString();
        tuImgRadio = in.readString();
        tuDuration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(androidQToPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(originalPath);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeByte((byte) (original ? 1 : 0));
        dest.writeString(tuVideoUrl);
        dest.writeString(tuImgRadio);
        dest.writeString(tuDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return size;
    }

    public void setFileSize(long size) {
        this.size = size;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** Never cut here: the system picker has no crop step. */
    public boolean isCut() {
        return cut;
    }

    public boolean isOriginal() {
        return original;
    }

    public String getTuVideoUrl() {
        return tuVideoUrl;
    }

    public void setTuVideoUrl(String tuVideoUrl) {
        this.tuVideoUrl = tuVideoUrl;
    }

    public String getTuImgRadio() {
        return tuImgRadio;
    }

    public void setTuImgRadio(String tuImgRadio) {
        this.tuImgRadio = tuImgRadio;
    }

    public String getTuDuration() {
        return tuDuration;
    }

    public void setTuDuration(String tuDuration) {
        this.tuDuration = tuDuration;
    }
}
