// Replacement for LoadSir (not served here): one status page (loading, empty, error...) that a LoadService can show
// in place of the registered content. onCreateView names its layout; a tap on the page goes to the reload
// listener unless onReloadEvent consumes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Layout resource of this status page.
     */
    public abstract int onCreateView();

    /**
     * Return true to consume a tap on the page, so the reload listener is not called.
     */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
