/*
 * Contract for phone code login: the presenter requests a code, checks it and logs in with it, and
 * the view declares no callbacks of its own.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;

public class LoginContract {

    public interface ILoginView extends BaseMvpContract.IVIew{

    }

    public interface ILoginPresent  {

        void getPhoneCode(String phone);

        void checkPhoneCode(String phone, String code);

        void phoneCodeLogin(String phone, String code);

    }
}
