/*
 * Integer host type constants used by ApiConstants.getHost, with a source-retained IntDef that
 * lets Android lint flag arguments outside BELRAREN and MKYD_REPORT.
 */
package com.belraren.net.http.manager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主机类型常量，配合 HostTypeChecker 防止错误使用
 */
public class HostType {
    public static final int BELRAREN = 1;
    public static final int MKYD_REPORT = 2;
    /**
     * Not listed in the IntDef below, so lint would reject it where HostTypeChecker applies.
     */
    public static final int TYPE_COUNT = 3;

    @IntDef({BELRAREN, MKYD_REPORT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {

    }
}
