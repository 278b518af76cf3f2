/*
 * Wraps a focus listener so that a hook sees each focus change first, with the same view and flag,
 * before the original listener runs. Either one may be null, and a null one is skipped.
 */
package com.belraren.common.utils.hook;

import android.view.View;

/**
 * @description 代理View.OnFocusChangeListener
 */
public class OnFocusChangeListenerProxy implements View.OnFocusChangeListener {

    private View.OnFocusChangeListener wrappedListener;
    private HookListenerContract.OnFocusChangeListener hookListener;

    public OnFocusChangeListenerProxy(View.OnFocusChangeListener listener, HookListenerContract.OnFocusChangeListener hookerListener) {
        this.wrappedListener = listener;
        this.hookListener = hookerListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hook runs before the original listener here, the reverse of the click proxy's order.
        if (hookListener != null) {
            hookListener.doInListener(v,hasFocus);
        }

        if (wrappedListener != null) {
            wrappedListener.onFocusChange(v,hasFocus);
        }
    }
}
