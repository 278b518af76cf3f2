/*
 * Extends H5BaseResponse with one private push-permission flag, read by isOpenPushMsgAuth and
 * written by setOpenPushMsgAuth. It is false until set.
 */
package com.belraren.net.http.response;

import com.belraren.net.http.response.entity.H5BaseResponse;

public class CommonH5Response extends H5BaseResponse {

    private boolean isOpenPushMsgAuth;

    public boolean isOpenPushMsgAuth() {
        return isOpenPushMsgAuth;
    }

    public void setOpenPushMsgAuth(boolean openPushMsgAuth) {
        isOpenPushMsgAuth = openPushMsgAuth;
    }
}
