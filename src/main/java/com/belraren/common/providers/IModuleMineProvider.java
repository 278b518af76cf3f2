/*
 * Contract that lets other modules obtain the mine module's home Fragment and a user-info Fragment
 * built from an anchor id and a refresh flag.
 */
package com.belraren.common.providers;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * module mine 暴露给其它module的接口
 */
public interface IModuleMineProvider extends IProvider {



    Fragment getHomeMineFragment();

    Fragment getUserInfoFragment(String anchorId, boolean refreshAll);



}
