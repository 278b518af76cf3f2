package com.belraren.common.dynamicservice.model;

/**
 * 一个待上传的动态媒体文件(由上传相关事件携带)
 */
public class PhotoUpload {

    /**
     * 本地文件路径
     */
    private final String path;

    public PhotoUpload(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
