/*
 * Groups the contracts for screens with refresh and paging: the presenter takes refresh and
 * load-more requests, and the view receives data with a LoadMore value.
 */
package com.belraren.common.base.mvp;

import com.belraren.common.base.LoadMore;

public class BaseCommonContract {

    public interface View<D> extends IBaseContract.IView {
        void onRefreshComplete(D data, LoadMore loadMore);

        void onLoadMoreComplete(D data, LoadMore loadMore);
    }

    public interface Model extends IBaseContract.IModel {
    }

    public interface Presenter extends IBaseContract.IPresenter {
        void onRefreshData(int type);

        void onLoadMoreData();
    }

}
