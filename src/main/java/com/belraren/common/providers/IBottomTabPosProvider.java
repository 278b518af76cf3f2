package com.belraren.common.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * [跨模块启动/获取信息 接口回调：底部chip位置]
 */
public interface IBottomTabPosProvider extends IProvider {


    /**
     * 获取底部chip位置
     * @return chip位置
     */
    int getTabPosition();
}
