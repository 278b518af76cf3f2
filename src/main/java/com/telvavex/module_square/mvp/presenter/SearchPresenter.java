/*
 * Search presenter that loads matching posts or users page by page and reports follow/unfollow
 * results to SearchContract.View. The two searches share one pageIndex: a refresh resets it to 0,
 * load-more raises it before the request, and a failed load-more rolls it back. Any task reward in
 * a search response is broadcast on EventBus. Requests are tied to the fragment given in the
 * constructor.
 */
package com.telvavex.module_square.mvp.presenter;

import com.telvavex.module_square.mvp.contract.SearchContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.SearchDynamicResponse;
import com.belraren.net.http.response.SearchUserResponse;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenter extends BaseMvpPresent<SearchContract.View> implements SearchContract.Present {
    private RxFragment fragment;
    /**
     * Current page for whichever search ran last, starting at 0. It is shared by getSearchDynamic
     * and getSearchUser.
     */
    private int pageIndex;


    public SearchPresenter(SearchContract.View mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment = fragment;
    }

    @Override
    public void getSearchDynamic(String searchKey, final boolean isRefresh) {
        // A refresh asks for page 0, and load-more asks for the next page. For example, with
        // pageIndex 2, load-more requests page 3 with a page size of 10.
        if (isRefresh) {
            pageIndex = 0;
        } else {
            pageIndex = pageIndex + 1;
        }
        ApiUtils.dynamicSearch(fragment, searchKey, pageIndex + "", 10 + "",
                new DefaultObserver<BaseResponse<SearchDynamicResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchDynamicResponse> response) {
                        if (mvpView != null) {
                            mvpView.setSearchDynamicList(response.getData().list, isRefresh);
                        }
                        // The event is posted only when the reward list is non-empty.
                        if (response.getData().taskReward != null && response.getData().taskReward.size() > 0)
                            EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                    }

                    @Override
                    public void onFail(BaseResponse<SearchDynamicResponse> response) {
                        super.onFail(response);
                        // A failed load-more rolls the page back, so pageIndex 3 returns to 2 and
                        // the next load-more retries page 3. A failed refresh leaves it at 0. In
                        // both cases the view gets null.
                        if (!isRefresh) {
                            pageIndex = pageIndex - 1;
                        }
                        if (mvpView != null) {
                            mvpView.setSearchDynamicList(null, isRefresh);
                        }
                    }
                });
    }

    @Override
    public void getSearchUser(String searchKey, final boolean isRefresh) {
        // Uses the same paging rules as getSearchDynamic on the shared pageIndex, so switching
        // between the two searches continues from the other's page unless isRefresh is true.
        if (isRefresh) {
            pageIndex = 0;
        } else {
            pageIndex = pageIndex + 1;
        }
        ApiUtils.userSearch(fragment, searchKey, pageIndex + "", 10 + "",
                new DefaultObserver<BaseResponse<SearchUserResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchUserResponse> response) {
                        if (mvpView != null) {
                            mvpView.setSearchUserList(response.getData().list, isRefresh);
                        }
                        if (response.getData().taskReward != null && response.getData().taskReward.size() > 0)
                            EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                    }

                    @Override
                    public void onFail(BaseResponse<SearchUserResponse> response) {
                        super.onFail(response);
                        // A failed load-more rolls the page back, and the view gets null whether
                        // the call was a refresh or a load-more.
                        if (!isRefresh) {
                            pageIndex = pageIndex - 1;
                        }
                        if (mvpView != null) {
                            mvpView.setSearchUserList(null, isRefresh);
                        }
                    }
                });
    }

    @Override
    public void operateFocus(String targetUserId, final String focusType, final int pos) {
        // Uses the fragment's context for the call. Only success is handled: the response data is
        // cast to Boolean and passed to the view with focusType and the row position pos.
        ApiUtils.operateFocus(fragment.getContext(), targetUserId, focusType, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null)
                    ((SearchContract.View) mvpView).setFocusResult((Boolean) response.getData(), focusType, pos);
            }
        });
    }
}
