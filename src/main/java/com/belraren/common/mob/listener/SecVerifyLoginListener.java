/*
 * Receives a login button click, identified by one of the three type constants.
 */
package com.belraren.common.mob.listener;

public interface SecVerifyLoginListener {

    int TYPE_QQ = 1;

    int TYPE_WECHAT = 2;

    int TYPE_PHONE = 3;


    void thirdLoginClick(int type);

}
