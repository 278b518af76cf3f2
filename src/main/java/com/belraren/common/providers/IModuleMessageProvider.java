/*
 * Contract through which other modules obtain the message module's home Fragment via an ARouter
 * provider.
 */
package com.belraren.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * module message 暴露给其它module的接口
 */
public interface IModuleMessageProvider extends IProvider {


    Fragment getHomeMessageFragment();




}
