/*
 * Base MVP contracts: the view's state-layout and error-toast calls, and the presenter's destroy
 * hook.
 */
package com.belraren.common.base.mvp;

public class IBaseContract {
    public interface IView {
        void showLoadingLayout();

        void showNetErrorLayout();

        void showEmptyDataLayout();

        void showEmptyDataLayout(String tip);

        void showContentLayout();

        void showErrorToast(Throwable error);
    }

    public interface IModel {

    }

    public interface IPresenter {
        /**
         * The flags use separate bits so they can be combined, e.g. READ_CACHE | SHOW_LOADING =
         * 0x110.
         */
        int WRITE_CACHE = 0X1;
        int READ_CACHE = 0X10;
        int SHOW_LOADING = 0X100;

        void onDestroy();
    }

}
