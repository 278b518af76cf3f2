/*
 * Listener for one ad's lifecycle: completion, error with code and message, no data, show and
 * click with an ADResult, and a generic ADAction event with variadic arguments.
 */
package com.dravitro.adlibrary.listener;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADResult;

public interface IPlugADCallBack {

    /**
     * 广告播放完成
     */
    void onADComplete();

    /**
     * 广告播放错误
     */
    void onADError(final int errorCode, final String message);

    /**
     * 广告无数据
     */
    void onADNoData();

    /**
     * 广告展示
     */
    void onADShow(final ADResult result);


    /**
     * 广告点击
     */
    void onADClick(final ADResult result);

    /**
     * 广告事件
     */
    void onADEvent(final ADAction action, final Object... args);
}
