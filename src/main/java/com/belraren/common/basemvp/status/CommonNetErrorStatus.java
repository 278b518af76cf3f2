/*
 * LoadSir status that inflates view_no_net; onReloadEvent returns true, so taps on this page do
 * not trigger reload.
 */
package com.belraren.common.basemvp.status;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.belraren.common.R;

public class CommonNetErrorStatus extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.view_no_net;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
