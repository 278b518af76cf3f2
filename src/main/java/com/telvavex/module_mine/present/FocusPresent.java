/*
 * Presenter for a paged follow or fan list and for follow and unfollow actions.
 * queryFocusOrFansList reads the view's current page number both to build the request and to
 * decide whether the result replaces the list or is appended. operateFocus reports the affected
 * member id and row position back so the view can update that row.
 */
package com.telvavex.module_mine.present;

import com.telvavex.module_mine.contract.FocusContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.FocusEntity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class FocusPresent extends BaseMvpPresent<FocusContract.IFocusView<FocusEntity>> implements FocusContract.IFocusPrsent {
    private RxFragment fragment;
    public FocusPresent(FocusContract.IFocusView<FocusEntity> mvpView, RxFragment fragment) {
        super(mvpView);
        this.fragment=fragment;
    }

    @Override
    public void queryFocusOrFansList(String type ,String mid){
        // The observer gets the view and showNetErrorView()'s result, so the base observer can
        // drive the network-error display. A page number of 0 means a refresh; any other value
        // means load more.
        ApiUtils.queryFocusOrFansList(fragment, mvpView.getPageNo(), type, mid, new DefaultObserver<BaseResponse<List<FocusEntity>>>(mvpView,mvpView.showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<List<FocusEntity>> response) {
                    if(mvpView.getPageNo()==0){
                        mvpView.refreshUI(response.getData());
                    }else{
                        mvpView.loadMore(response.getData());
                    }
            }

            @Override
            public void onFail(BaseResponse<List<FocusEntity>> response) {
                super.onFail(response);
                // Failures are routed the same way as successes, so the view ends either its
                // refresh state or its load-more state.
                if(mvpView.getPageNo()==0){
                    mvpView.onRefreshFail();
                }else{
                    mvpView.onloadMoreFail();
                }
            }
        });
    }



    @Override
    public void operateFocus(String type, String mid,int position) {
        // The request is tied to the fragment's host activity rather than to the fragment itself.
        ApiUtils.operateFocus(fragment.getActivity(), type, mid, new DefaultObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
               // mid and position are echoed back so the view can change just that item without
               // reloading the list.
               if(mvpView!=null)
                    mvpView.operateFocusResult(mid,position);
            }
        });
    }
}
