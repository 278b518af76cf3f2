/*
 * Hands out this module's home fragment and user-info fragment through the shared
 * IModuleMineProvider interface, forwarding the user id and back flag to the user-info fragment;
 * init needs no setup.
 */
package com.telvavex.module_mine.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvavex.module_mine.ui.fragment.HomeMineFragment;
import com.telvavex.module_mine.ui.fragment.UserInfoFragment;
import com.belraren.common.providers.IModuleMineProvider;

public class ModuleMineProvider implements IModuleMineProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getHomeMineFragment() {
        return HomeMineFragment.newInstance();
    }

    @Override
    public Fragment getUserInfoFragment(String userId,boolean canBack) {
        return UserInfoFragment.newInstance(userId,canBack);
    }
}
