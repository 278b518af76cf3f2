/*
 * Supplies the message module's home screen through the common provider interface: init does
 * nothing, and getHomeMessageFragment returns whatever HomeMessageFragment.newInstance gives.
 */
package com.telvavex.module_message.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvavex.module_message.ui.fragment.HomeMessageFragment;
import com.belraren.common.providers.IModuleMessageProvider;

public class ModuleMessageProvider implements IModuleMessageProvider {
    @Override
    public void init(Context context) {

    }


    @Override
    public Fragment getHomeMessageFragment() {
        return HomeMessageFragment.newInstance();

    }
}
