/*
 * Declares the login screen's MVP pair. The presenter offers guest, session, phone-code, WeChat
 * and QQ login and code requests. The view receives one login callback tagged with a type string,
 * plus the new-user task list.
 */
package com.belraren.common.login;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.UserInfoResponse;

import java.util.List;

public class LoginContract {

    public interface View extends BaseMvpContract.IVIew {
        /**
         * type is the tag the presenter passes ("yk", "session", "phone_code", "weChat", "qq");
         * showError tells the view whether to show the failure.
         */
        void setLoginResult(UserInfoResponse data, String type, boolean isSuccess, boolean showError);
        void queryNewResult(List<TaskListResponse> data);
    }

    public interface Present extends BaseMvpContract.IPresent {
        void ykLogin();
        void sessionLogin();
        void getPhoneCode(String phone);
        void checkPhoneCode(String code, String telephone);
        void phoneCodeLogin(String phone, String phoneCode);
        void wxLogin(String uuId, String accessToken, String nickName, String headPic, String sex);
        void qqLogin(String openId, String nickName, String headPicUrl, String nickName2, String sex);
    }
}
