/*
 * LoadSir state callback that supplies the withdraw-control layout as its page.
 */
package com.telvavex.module_mine.ui.view;

import com.kingja.loadsir.callback.Callback;
import com.telvavex.module_mine.R;

public class WithDrawControlPageLoadingView extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.module_mine_withdraw_control_page;
    }
}
