/*
 * Contract for a user profile page: the presenter loads a user by id and follows or unfollows that
 * user, and the view gets a UserInfoResponse plus a follow result. The result carries a success
 * flag and two display strings.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.UserInfoResponse;

public class UserInfoContract {
    public static interface View extends BaseMvpContract.IVIew {
        void setUserInfo(UserInfoResponse userInfoResponse);

        void setFocusResult(boolean isSuccess, String function, String cancelText);
    }

    public static interface Present extends BaseMvpContract.IPresent {
        void getUserInfo(String userId);

        void operateFocus(String userId, String editFocusText);
    }
}
