/*
 * Declares the search contract: the presenter fetches users and dynamics for a keyword and changes
 * follow state, and the view receives each list and the follow result.
 */
package com.telvavex.module_square.mvp.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.SearchUserResponse;

import java.util.List;

public class SearchContract {
    public interface View extends BaseMvpContract.IVIew {
        void setSearchUserList(List<SearchUserResponse.ListEntity> datas, boolean mIsLoadMore);

        void setSearchDynamicList(List<DynamicListResponse> datas, boolean mIsLoadMore);

        void setFocusResult(boolean result, String followType, int position);
    }

    public interface Present extends BaseMvpContract.IPresent {
        void getSearchUser(String key, boolean mIsLoadMore);

        void getSearchDynamic(String key, boolean mIsLoadMore);

        /**
         * The same position is passed back through setFocusResult, so the view can update the row
         * that started the follow action.
         */
        void operateFocus(String operateType, String followType, int position);
    }
}
