/*
 * Shows the about screen with a fixed title and layout. AboutActivity_ViewBinding wires its four
 * rows to onViewClicked.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;

public class AboutActivity extends BaseUIActivity {
    @Override
    public void initData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public CharSequence getBarTitle() {
        return "关于拍美";
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        // No presenter is created, and the screen makes no requests.
        return null;
    }

    @OnClick({R.id.rlAboutProtocal, R.id.rlAboutPrivacy, R.id.rlAboutCopyRight, R.id.rlAboutLicence})
    public void onViewClicked(View view) {
        // Shown for every click on any of the four rows, before the branch that matches the row's
        // id.
        ToastUtils.showShort("click");
        if (view.getId() == R.id.rlAboutProtocal) {
            //用户协议
        } else if (view.getId() == R.id.rlAboutPrivacy) {
            //隐私政策
        } else if (view.getId() == R.id.rlAboutCopyRight) {
            //版权声明
        } else if (view.getId() == R.id.rlAboutLicence) {
            //许可协议
        }
    }
}
