package com.dravitro.adlibrary.utils;

import android.view.ViewGroup;

/**
 * 参数检查
 */
public class ObjectHelper {

    public static void checkNull(ViewGroup object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
