/*
 * Contract for other modules to get the square module's home Fragment, a per-user dynamic
 * Fragment, and its list item layout id.
 */
package com.belraren.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 圈子模块接口 用于模块间通信
 */
public interface IModuleSquareProvider extends IProvider {

    Fragment getHomeSquareFragment();

    Fragment getUserInfoDynamicFragment(String infoId, String anchorId);

    int getSquareItemLayout();
}
