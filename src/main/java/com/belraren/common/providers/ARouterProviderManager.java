/*
 * Looks up cross-module provider objects through ARouter, either by route path or by interface
 * class, and returns null instead of throwing when the path is empty or the lookup fails.
 */
package com.belraren.common.providers;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterProviderManager {

    public static <T extends IProvider> T provide(Class<T> tclass, String arouterPathName) {
        if (TextUtils.isEmpty(arouterPathName)) {
            return null;
        }
        T result = null;
        try {
            result = (T) ARouter.getInstance().build(arouterPathName).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static <T extends IProvider> T provide(Class<T> tclass) {
        T result = null;
        try {
            // Lookup by class lets ARouter resolve whatever implementation is registered for the
            // interface, so no path is needed.
            result = (T) ARouter.getInstance().navigation(tclass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getUserName(String name) {
        return "";
    }



}
