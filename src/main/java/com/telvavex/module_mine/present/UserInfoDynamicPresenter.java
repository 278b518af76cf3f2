/*
 * Loads a user's dynamic list one page at a time and passes each result to the view, along with
 * whether it came from a refresh or a load-more. The presenter owns the page counter. A refresh
 * resets it to 0, a load-more advances it, and a failed load-more steps it back so the same page
 * is asked for again. Requests go through ApiUtils, tied to the given RxFragment, with a fixed
 * page size of 10.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.UserInfoDynamicContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicListResponse;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class UserInfoDynamicPresenter extends BaseMvpPresent<UserInfoDynamicContract.View> implements UserInfoDynamicContract.Present {
    private RxFragment fragment;
    /**
     * Zero-based number of the page last requested; only this presenter changes it.
     */
    private int pageIndex;
    public UserInfoDynamicPresenter(UserInfoDynamicContract.View mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment = fragment;
    }

    @Override
    public void getUserDynamic(String userId,String isOrder,String hasVideo,String hasText,String hasImg,boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        // Records which page this call asks for, so that a late failure can tell whether a newer
        // request has since moved the counter.
        final int requestedPage = pageIndex;
        ApiUtils.queryDynamicList(fragment, String.valueOf(pageIndex), String.valueOf(10), userId,isOrder, hasVideo, hasText, hasImg,false, "", new DefaultObserver<BaseResponse<List<DynamicListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DynamicListResponse>> o) {
                if(mvpView != null) {
                    mvpView.setUserDynamicList(o.getData(),pullToRefresh);
                }
            }


            @Override
            public void onFail(BaseResponse<List<DynamicListResponse>> o) {
                super.onFail(o);
                // Rolls back only a failed load-more that is still the latest request. Example: at
                // page 2 a load-more asks for page 3 and fails, so the counter returns to 2 and
                // the next load-more asks for 3 again. If a refresh reset the counter to 0 in the
                // meantime, 0 differs from 3 and the counter is left alone. A failed refresh never
                // changes it.
                if (!pullToRefresh && pageIndex == requestedPage) {
                    pageIndex--;
                }
                if(mvpView != null) {
                    // A null list tells the view this load failed, and the refresh flag matches
                    // the success call.
                    mvpView.setUserDynamicList(null,pullToRefresh);
                }
            }
        });
    }


}
