/*
 * Offers logging calls in several overloads: a plain message, a tag with a message, a throwable,
 * XML, arrays, maps and JSON. Every body is empty, so each call returns at once with no output;
 * only the work the caller did to build the arguments takes place.
 */
package com.belraren.net.http.utils;

import java.util.Map;

public class LogUtils {
    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, Throwable tr) {
    }

    public static void xml(String xml) {
    }

    public static void arr(Object[] arrays) {
    }

    public static void arr(String tag, Object[] arrays) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(Object msg) {
    }

    public static void i(Object msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void map(Map maps) {
    }

    public static void map(String tag, Map maps) {
    }

    public static void json(String tag, String json) {
    }

}
