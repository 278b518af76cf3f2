// Stand-in for the draralio content SDK (not available here): answer of a YLCommonRequest call.
package com.draralio.sdk.common.net;

public interface YLICallBack {
    void onSuccess(Object result);

    void onError(int reason, String code, String msg);

    void onErrorWithInfo(int reason, String msg, String ext, String code, String params);
}
