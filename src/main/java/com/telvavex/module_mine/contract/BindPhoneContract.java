/*
 * Declares the two sides of a binding screen: the presenter sends a code request, submits a phone
 * with that code, or binds a WX or QQ account; the view gets one success callback for each kind,
 * and only the phone one carries a token.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;

public class BindPhoneContract {
    public interface IBindPhoneView extends BaseMvpContract.IVIew {

        void bindPhoneSuccess(String token);

        void bindWXSuccess();

        void bindQQSuccess();

    }

    public interface IBindPhonePresent  {

        void bindPhoneGetMarkCode(String phone);

        void bindPhoneSureSubmit(String phone, String mark);

        void bindWX(String accessToken, String openid, String nickname, String headImg, String unionId);

        void bindQq(String accessToken, String openid, String nickname, String headImg, String unionId);


    }
}
