/*
 * Contract for other modules to fetch the task module's home Fragment through ARouter.
 */
package com.belraren.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 任务模块接口 用于模块间通信
 */
public interface IModuleTaskProvider extends IProvider {

    Fragment getHomeTaskFragment();
}
