/*
 * Wraps a long-click listener so that an optional hook runs before it. The original listener's
 * result, which tells the framework whether the long click was consumed, is passed back unchanged.
 */
package com.belraren.common.utils.hook;

import android.view.View;

/**
 * @description 代理View.OnLongClickListener
 */
public class OnLongClickListenerProxy implements View.OnLongClickListener {

    private View.OnLongClickListener wrappedListener;
    private HookListenerContract.OnLongClickListener hookListener;

    public OnLongClickListenerProxy(View.OnLongClickListener listener, HookListenerContract.OnLongClickListener hookerListener) {
        this.wrappedListener = listener;
        this.hookListener = hookerListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (hookListener != null) {
            hookListener.doInListener(v);
        }

        if (wrappedListener != null) {
            return wrappedListener.onLongClick(v);
        }

        // When there is no original listener, false reports the long click as not consumed, even
        // though the hook still ran.
        return false;
    }
}
