/*
 * Runs the first step of account cancellation. The user must tick the agreement box before
 * anything else happens. If a phone is bound, UnBindPhoneDialog opens; its callbacks request a
 * code and check it, and a successful check opens the confirm screen. Without a phone, a bound QQ
 * or WX account opens ThirdVerDialog instead, and with none of these bound only a toast is shown.
 */
package com.telvavex.module_mine.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.dialog.ThirdVerDialog;
import com.belraren.common.dialog.UnBindPhoneDialog;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;

public class AccountCancelCheckActivity extends BaseUIActivity implements UnBindPhoneDialog.BindPhoneClickListener {
    /**
     * Created on first use and reused afterwards, so its listener is registered only once.
     */
    private UnBindPhoneDialog unBindPhoneDialog;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public CharSequence getBarTitle() {
        return "账号注销申请";
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_acclogoff_apply;
    }

    @BindView(R2.id.cbAgree)
    AppCompatCheckBox cbAgree;

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public void getCodeClick(String number) {
        // Success needs no action here; a failure gets only DefaultObserver's handling.
        ApiUtils.getPhoneCode(this, number, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {

            }
        });
    }

    @Override
    public void submitClick(String phone, String code) {
        ApiUtils.checkPhoneCode(this, phone, code, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {
                // Only a successful code check moves on to the confirm route.
                ARouter.getInstance().build("/module_mine/activity/acclogoff_ensure")
                        .withString("KEY_PHONE", code).navigation();
            }
        });
    }


    /**
     * Creates the phone dialog on the first call, registers this activity as its listener, and
     * then shows it.
     */
    private void resetScreenOrientation() {
        if (unBindPhoneDialog == null) {
            unBindPhoneDialog = new UnBindPhoneDialog(this);
            unBindPhoneDialog.setBindPhoneClickListener(this);
        }
        unBindPhoneDialog.show();
    }

    @OnClick({R.id.stvSure, R.id.tvLogoffProtocal})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stvSure) {
            //确认
            if(!cbAgree.isChecked()) {
                ToastUtils.showLong("请先勾选同意<注销协议>");
                return;
            }
            // A bound phone takes priority over QQ or WX, and this path returns once the dialog is
            // shown.
            if (UserInfoUtil.isBindPhone()) {
                resetScreenOrientation();
                return;
            }
            //未绑定手机
            if (UserInfoUtil.isBindQQ() || UserInfoUtil.isBindWX()) {
                ThirdVerDialog thirdVerDialog = new ThirdVerDialog(this);
                thirdVerDialog.show();
                return;
            }

            // Reached only when no phone, QQ or WX account is bound.
            ToastUtils.showLong("未绑定任何账号");
        } else if (view.getId() == R.id.tvLogoffProtocal) {
            //账号注销协议
            ARouter.getInstance().build("/module_mine/activity/acclogoff_desc").navigation();
        }
    }

}
