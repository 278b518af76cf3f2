/*
 * Gson exclusion strategy that drops every field, in any class, whose name contains adData, and
 * skips the single class given to the constructor; with a null excludedClass no class is skipped.
 */
package com.telvavex.module_square.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class CustomExclusionStrategy implements ExclusionStrategy {

    private Class excludedClass;

    public CustomExclusionStrategy(Class excludedClass) {
        this.excludedClass = excludedClass;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // The match is a case-sensitive substring test, so adDataList is skipped too while AdData
        // is not.
        if (f.getName().contains("adData")) {//过滤adData
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        if (clazz.equals(excludedClass)) {
            return true;
        }
        return false;
    }

}
