/*
 * Base presenter that holds a view reference and gathers RxJava subscriptions in one
 * CompositeDisposable so they can be cancelled together. add recreates the container after dispose
 * or onDestroy has nulled it, and onDestroy cancels everything and drops the view.
 */
package com.belraren.common.basemvp.present;

import com.belraren.common.basemvp.contract.BaseMvpContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseMvpPresent<V> implements BaseMvpContract.IPresent {

    public V mvpView;

    protected CompositeDisposable mCompositeDisposable;

    public BaseMvpPresent(V mbaseView) {
        mCompositeDisposable = new CompositeDisposable();
        this.mvpView = mbaseView;
    }

    public void add(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        // An empty container is left in place, so calling dispose with no subscriptions keeps the
        // same instance.
        if (mCompositeDisposable != null && mCompositeDisposable.size() > 0) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        //保证activity结束时取消所有正在执行的订阅
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mvpView = null;
        mCompositeDisposable = null;
    }
}
