package com.belraren.common.basemvp.contract;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.belraren.common.basemvp.status.CommonEmptyStatus;
import com.belraren.common.basemvp.status.CommonErrorStatus;
import com.belraren.common.basemvp.status.CommonLoadingStatus;
import com.belraren.common.basemvp.status.CommonNetErrorStatus;

/**
 * 页面状态布局(加载中/空/网络异常/异常)与状态栏配置。
 * 每个状态取值方法每次都要返回同一个类,LoadSir以类为键。
 */
public interface IStatus {

    /**
     * 加载中布局
     */
    default Callback getLoadingStatus() {
        return new CommonLoadingStatus();
    }

    /**
     * 空数据布局
     */
    default Callback getEmptyStatus() {
        return new CommonEmptyStatus();
    }

    /**
     * 网络异常布局(需含btnNoNetRetry)
     */
    default Callback getNetErrorStatus() {
        return new CommonNetErrorStatus();
    }

    /**
     * 异常布局
     */
    default Callback getErrorStatus() {
        return new CommonErrorStatus();
    }

    /**
     * 是否设置沉浸式状态栏
     */
    default boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体是否深色
     */
    default boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 状态栏颜色资源,0为透明
     */
    default int statusBarColor() {
        return 0;
    }

    /**
     * 状态栏配置,由Activity实现
     */
    default ImmersionBar statusBarConfig() {
        return null;
    }
}
