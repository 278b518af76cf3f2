// Stand-in for the draralio content SDK (not available here): typed answer of a content request.
package com.draralio.sdk.data.net;

import com.draralio.sdk.common.net.BaseEntity;
import com.draralio.sdk.common.net.YLICallBack;

public abstract class YLCallBack<T extends BaseEntity> implements YLICallBack {

    public abstract void onSuccess(T entity);

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        onSuccess((T) result);
    }

    @Override
    public void onError(int reason, String code, String msg) {
    }

    @Override
    public void onErrorWithInfo(int reason, String msg, String ext, String code, String params) {
        onError(reason, code, msg);
    }
}
