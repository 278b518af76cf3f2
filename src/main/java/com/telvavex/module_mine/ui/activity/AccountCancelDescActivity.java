package com.telvavex.module_mine.ui.activity;

import com.telvavex.module_mine.R;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;

/**
 * 账号注销协议页，由注销申请页的《注销协议》打开，只展示协议文字。
 */
public class AccountCancelDescActivity extends BaseUIActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public CharSequence getBarTitle() {
        return "账号注销协议";
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_acclogoff_desc;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }
}
