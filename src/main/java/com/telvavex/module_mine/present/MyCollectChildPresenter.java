/*
 * Presenter for one tab of the user's collection list. It keeps its own page counter, pageIndex,
 * and requests pages of 10 items of the given type. Each success updates the picture and video
 * collection counts. The view's own page number then decides whether the items replace the list or
 * are appended.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.MyCollectContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.MyCollectResponse;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class MyCollectChildPresenter extends BaseMvpPresent<MyCollectContract.View> implements MyCollectContract.Present {
    private RxFragment fragment;
    /**
     * Page requested last; starts at 0 and moves only through getCollectList and its failure
     * callback.
     */
    private int pageIndex;

    public MyCollectChildPresenter(MyCollectContract.View mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment=fragment;
    }


    @Override
    public void getCollectList(final boolean isRefresh, String type) {
        // A refresh restarts at page 0. Any other call advances one page; a failed load-more
        // steps back so the same page is asked for again.
        if(isRefresh){
            pageIndex=0;
        }else{
            pageIndex++;
        }
        // The page index and page size travel as strings; each page holds 10 items.
        ApiUtils.queryMyCollect(fragment.getContext(), String.valueOf(pageIndex),String.valueOf(10), type,
                new DefaultObserver<BaseResponse<MyCollectResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MyCollectResponse> response) {
                        if(mvpView!=null){
                            // Counts are refreshed on every page, not only the first, so they
                            // follow the latest server totals.
                            mvpView.setCollectNum(response.getData().collectPicNum,
                                response.getData().collectVideoNum);
                            // The branch uses the view's page number, not pageIndex, so the view
                            // must keep its own counter in step with these calls.
                            if(mvpView.getPageNo()==0){
                                mvpView.refreshUI(response.getData().dynamicListVO,isRefresh);
                            }else{
                                mvpView.loadMore(response.getData().dynamicListVO);
                            }
                        }

            }

            @Override
            public void onFail(BaseResponse<MyCollectResponse> response) {
                super.onFail(response);
                if(!isRefresh){
                    pageIndex--;
                }
                // pageIndex is rolled back before this check, so the counter stays correct even
                // when the view is already gone.
                if(mvpView==null){
                    return;
                }
                if(mvpView.getPageNo()==0){
                    mvpView.onRefreshFail();
                }else{
                    mvpView.onloadMoreFail();
                }
            }
        });
    }
}
