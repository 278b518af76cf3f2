// Stand-in for the draralio content SDK (not available here): MVP model base; requests go through YLCommonRequest and
// answers arriving after onDestroy are dropped.
package com.draralio.sdk.common.ui.mvp;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.net.YLICallBack;

import java.util.Map;

public class YLModel<P> {
    protected P presenter;
    private volatile boolean destroyed;

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void requestData(String url, Map<String, String> params, final YLICallBack callBack) {
        YLCommonRequest.request.requestGet(url, params, new YLICallBack() {
            @Override
            public void onSuccess(Object result) {
                if (!destroyed && callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(int reason, String code, String msg) {
                if (!destroyed && callBack != null) {
                    callBack.onError(reason, code, msg);
                }
            }

            @Override
            public void onErrorWithInfo(int reason, String msg, String ext, String code, String params) {
                if (!destroyed && callBack != null) {
                    callBack.onErrorWithInfo(reason, msg, ext, code, params);
                }
            }
        });
    }
}
