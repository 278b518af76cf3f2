// Stand-in for the draralio content SDK (not available here): XOR step of the report encoding (each char ^ key).
package com.draralio.sdk.common.util;

public class XOR {

    public static String getEncryption(String src, int key) {
        if (src == null) {
            return "";
        }
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
