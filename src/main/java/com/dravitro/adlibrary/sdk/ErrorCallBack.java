/*
 * Callback contract for reporting a failure as a numeric code and a message.
 */
package com.dravitro.adlibrary.sdk;

/**
 * 错误回调接口类
 */

public interface ErrorCallBack {
    void onError(int code,String errorMessage);
}
