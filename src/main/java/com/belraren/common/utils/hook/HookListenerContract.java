/*
 * Callback interfaces that the listener proxies call alongside the original listener, passing the
 * same view and, for focus changes, the same focus flag.
 */
package com.belraren.common.utils.hook;

import android.view.View;

/**
 * @description: hook关于listener相关方法
 */
public class HookListenerContract {

    public interface OnClickListener {
        void doInListener(View view);
    }

    public interface OnLongClickListener {
        void doInListener(View view);
    }

    public interface OnFocusChangeListener {
        void doInListener(View view,boolean hasFocus);
    }
}
