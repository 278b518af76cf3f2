/*
 * Base presenter holding the context, the view and a CompositeDisposable; subclasses pass each Rx
 * subscription to add, and onDestroy disposes them all and drops the view reference.
 */
package com.belraren.common.base.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseCommonPresenter<V> implements IBaseContract.IPresenter {
    protected Context mContext;
    protected V mContractView;
    protected CompositeDisposable mCompositeDisposable;

    public BaseCommonPresenter(Context context, V contractView) {
        mContext = context;
        mContractView = contractView;
        mCompositeDisposable = new CompositeDisposable();
    }

    public void add(Disposable disposable) {
        // After onDestroy, new disposables are not added; they are disposed right away instead.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        } else if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // Disposes every subscription registered through add, which stops pending work from
            // delivering results.
            mCompositeDisposable.dispose();
        }
        // After destroy, subclass callbacks see a null view.
        mContractView = null;
    }
}
