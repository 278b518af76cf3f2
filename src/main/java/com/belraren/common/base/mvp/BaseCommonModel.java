/*
 * Base model that keeps the activity for subclasses.
 */
package com.belraren.common.base.mvp;

import android.content.Context;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class BaseCommonModel implements BaseCommonContract.Model {

    protected RxAppCompatActivity mContext;

    public BaseCommonModel(Context context) {
        // The cast throws unless the context is an RxAppCompatActivity, so an application context
        // can't be passed.
        mContext = (RxAppCompatActivity) context;
    }
}
