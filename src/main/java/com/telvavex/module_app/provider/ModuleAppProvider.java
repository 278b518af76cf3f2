/*
 * Implements IModuleAppProvider with an init that does nothing and a getAppUserInfo that always
 * returns "test".
 */
package com.telvavex.module_app.provider;

import android.content.Context;

import com.belraren.common.providers.IModuleAppProvider;

public class ModuleAppProvider implements IModuleAppProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getAppUserInfo() {
        return "test";
    }
}
