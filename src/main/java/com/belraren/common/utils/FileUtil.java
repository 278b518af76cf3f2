package com.belraren.common.utils;

import android.text.TextUtils;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件扩展名(不含点,小写),如 /a/b.JPG 得到 jpg;没有扩展名返回空串
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }
}
