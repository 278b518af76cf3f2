package com.telvavex.module_mine.ui.activity;

import com.telvavex.module_mine.R;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销申请已提交（注销中）。服务端已作废当前会话，点"我知道了"走退出登录的清理。
 */
public class AccountCancelLoadingActivity extends BaseUIActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.stvLogoffKnow).setOnClickListener(v -> EventBus.getDefault().post(new LoginOutEvent()));
    }

    @Override
    public CharSequence getBarTitle() {
        return "注销中";
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_acclogoff_loading;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }
}
