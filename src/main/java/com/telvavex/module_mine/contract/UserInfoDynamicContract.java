/*
 * Contract for one user's post list: the presenter requests a page with every paging value passed
 * as a string, and isAppend chooses between adding to the list and replacing it. The view gets the
 * list with a flag for more pages.
 */
package com.telvavex.module_mine.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicListResponse;

import java.util.List;

/**
 * 个人动态列表
 */
public class UserInfoDynamicContract {

    public interface View extends BaseMvpContract.IVIew {

        void setUserDynamicList(List<DynamicListResponse> list, boolean havemore);
    }

    public interface Present extends BaseMvpContract.IPresent {
        /**
         * page, pageSize and subPage are strings, so any number has to be turned into a string by
         * the caller.
         */
        void getUserDynamic(String userId, String page, String pageSize, String type, String subPage, boolean isAppend);
    }
}
