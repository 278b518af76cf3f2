// Stand-in for Tuia Fox ad SDK (not served here): string helper.
package com.lechuan.midunovel.base.util;

public class FoxBaseCommonUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
