/*
 * Implements IModuleSquareProvider so other modules can get the square module's home fragment, its
 * square item layout resource and a user's dynamic fragment built from userId and dynamicType.
 * Init does nothing.
 */
package com.telvavex.module_square.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvavex.module_square.R;
import com.telvavex.module_square.ui.fragment.HomeFragment;
import com.telvavex.module_square.ui.fragment.UserInfoDynamicFragment;
import com.belraren.common.providers.IModuleSquareProvider;

/**
 * @description　广场模块对外提供的ServiceProvider，外部调用使用
 */
public class ModuleSquareProvider implements IModuleSquareProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getHomeSquareFragment() {
        return HomeFragment.newInstance();
    }

    @Override
    public int getSquareItemLayout() {
        return R.layout.module_square_item_square;
    }

    @Override
    public Fragment getUserInfoDynamicFragment(String userId, String dynamicType) {
        // Both strings go unchanged to the fragment's factory method.
        return UserInfoDynamicFragment.newInstance(userId,dynamicType);
    }
}
