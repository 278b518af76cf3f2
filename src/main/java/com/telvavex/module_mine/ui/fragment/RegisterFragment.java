/*
 * Only supplies the phone register layout: initView and lazyInit do nothing, and createPresenter
 * returns null, so there is no presenter.
 */
package com.telvavex.module_mine.ui.fragment;

import com.telvavex.module_mine.R;
import com.belraren.common.basemvp.fragment.BaseLazyFragment;
import com.belraren.common.basemvp.present.BaseMvpPresent;

public class RegisterFragment extends BaseLazyFragment {

    @Override
    public void initView() {
    }

    @Override
    public void lazyInit() {
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.module_mine_phone_register;
    }


    @Override
    public BaseMvpPresent createPresenter() {
        return null;
    }
}
