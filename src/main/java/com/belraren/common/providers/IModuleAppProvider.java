/*
 * Contract the app module exposes so other modules can read user information.
 */
package com.belraren.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * app 暴露给其它module的接口
 */
public interface IModuleAppProvider extends IProvider {


    String getAppUserInfo();


}
