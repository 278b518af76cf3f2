/*
 * Loading-page callback that shows the front-page layout and returns true from onReloadEvent, so
 * taps on it do not trigger a reload.
 */
package com.telvavex.module_square.ui.fragment;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.telvavex.module_square.R;

class HomeSquareChildFrontLoadingPage extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.module_square_home_square_child_front_page;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }

}
