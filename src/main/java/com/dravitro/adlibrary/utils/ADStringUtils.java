package com.dravitro.adlibrary.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 上报地址处理：服务端下发的地址可能是 URL 编码过的，解码后再请求
 */
public class ADStringUtils {

    public static String decodeUrlString(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
