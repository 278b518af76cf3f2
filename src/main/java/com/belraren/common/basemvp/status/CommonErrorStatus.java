/*
 * LoadSir error status inflating view_error; onReloadEvent keeps Callback's default.
 */
package com.belraren.common.basemvp.status;

import com.kingja.loadsir.callback.Callback;
import com.belraren.common.R;

public class CommonErrorStatus extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.view_error;
    }
}
