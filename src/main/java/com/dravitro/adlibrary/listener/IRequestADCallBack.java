/*
 * Generic listener for an ad request: it receives an error code and message, or the loaded list.
 */
package com.dravitro.adlibrary.listener;

import java.util.List;

public interface IRequestADCallBack<AD> {

    /**
     * 广告播放错误
     */
    void onADError(final int errorCode, final String message);

    /**
     * 成功加载广告
     * adList 广告数据
     */
    void onADLoaded(List<AD> adList);

}
