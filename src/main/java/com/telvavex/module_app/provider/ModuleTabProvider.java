/*
 * Implements IBottomTabPosProvider by reporting the bottom tab position read from MainActivity's
 * static getTabPosition. Its init does nothing.
 */
package com.telvavex.module_app.provider;

import android.content.Context;

import com.telvavex.module_app.ui.activity.MainActivity;
import com.belraren.common.providers.IBottomTabPosProvider;

public class ModuleTabProvider implements IBottomTabPosProvider {


    @Override
    public void init(Context context) {

    }

    @Override
    public int getTabPosition() {
        return MainActivity.getTabPosition();
    }
}
