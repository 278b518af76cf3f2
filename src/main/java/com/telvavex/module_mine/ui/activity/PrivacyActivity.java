/*
 * Account and security screen listing the phone, WeChat and QQ bindings. initView shows each row
 * either as bound, with its stored value and a bound icon, or as an off switch whose tap starts
 * binding. For the phone row that tap opens a code dialog backed by BindPhonePresent; for WeChat
 * and QQ it starts MobAuth. MobAuth results come back as MobAuthEvent to onAuthComplete, which
 * asks the presenter to bind, and the view contract's success callbacks then redraw the row.
 */
package com.telvavex.module_mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.contract.BindPhoneContract;
import com.telvavex.module_mine.present.BindPhonePresent;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.dialog.BindPhoneDialog;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.mob.auth.MobAuth;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：账号与安全
 */
public class PrivacyActivity extends BaseUIActivity<BindPhonePresent> implements BindPhoneContract.IBindPhoneView, BindPhoneDialog.BindPhoneClickListener {
    @BindView(com.telvavex.module_mine.R.id.rlBindAccountPhoneNum)
    SuperTextView rlBindAccountPhoneNum;
    @BindView(com.telvavex.module_mine.R.id.rlBindWX)
    SuperTextView rlBindWX;
    @BindView(com.telvavex.module_mine.R.id.rlBindQQ)
    SuperTextView rlBindQQ;

    @Override
    public int getContentViewId() {
        return com.telvavex.module_mine.R.layout.module_mine_bind_account;
    }

    @Override
    public BindPhonePresent ProvidePresent() {
        return new BindPhonePresent(this, this);
    }

    @Override
    public void initView() {
        // Each row's state comes from stored user info, and the type passed to setupSwitchItem (0
        // phone, 1 WeChat, 2 QQ) decides what its switch does.
        if (UserInfoUtil.isBindPhone()) {
            showBoundValue(rlBindAccountPhoneNum, StringUtil.changePhoneWithStar(UserInfoUtil.getUserInfo("phoneNo")));
            showLeftIcon(rlBindAccountPhoneNum, R.drawable.icon_safe_sj_bind);

        } else {
            setupSwitchItem(rlBindAccountPhoneNum, 0);
        }
        if (UserInfoUtil.isBindWX()) {
            showBoundValue(rlBindWX, UserInfoUtil.getUserInfo("wxName"));
            showLeftIcon(rlBindWX, R.drawable.icon_safe_wx_bind);
        } else {
            setupSwitchItem(rlBindWX, 1);
        }
        if (UserInfoUtil.isBindQQ()) {
            showBoundValue(rlBindQQ, UserInfoUtil.getUserInfo("qqName"));
            showLeftIcon(rlBindQQ, R.drawable.icon_safe_qq_bind);
        } else {
            setupSwitchItem(rlBindQQ, 2);
        }
    }

    /**
     * 未绑定的项显示开关图标
     */
    private void setupSwitchItem(SuperTextView item, int type) {
        // Clears any bound value and shows the off switch with 10dp right padding; only the right
        // image, not the whole row, takes the tap.
        item.setRightString("");
        item.getRightIconIV().setVisibility(View.VISIBLE);
        item.setRightIcon(R.drawable.icon_switch_off);
        item.setPadding(0, 0,     DensityUtil.dp2px(10), 0);
        item.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // type is captured per row, so each switch dispatches to its own case.
                handleSwitchClick(type);
            }
        });
    }

    private void showLeftIcon(SuperTextView item, int strId) {
        item.setLeftIcon(strId);
    }

    private void showBoundValue(SuperTextView item, String value) {
        // Hides the switch icon so a bound row shows only its value, placed on the right with 20dp
        // padding.
        item.getRightIconIV().setVisibility(View.GONE);
        item.setRightString(value);
        item.setRightViewInRight();
        item.setPadding(item.getLeft(), 0,DensityUtil.dp2px(20), 0);
    }


    private void handleSwitchClick(int type) {

        // MobAuth codes differ from the row types: row 1 (WeChat) calls auth(2) and row 2 (QQ)
        // calls auth(1), which matches the event types checked in onAuthComplete. Any other type
        // does nothing.
        switch (type) {
            case 0:
                resetScreenOrientation();
                break;
            case 1://绑定微信
                MobAuth.auth(2);
                break;

            case 2:  //绑定QQ
                MobAuth.auth(1);
                break;
        }
    }

    /**
     * Created on first use by resetScreenOrientation and reused for later shows, so its listener
     * is set once; it is dismissed after a successful phone bind.
     */
    BindPhoneDialog bindPhoneDialog;

    private void resetScreenOrientation() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new BindPhoneDialog(this);
            bindPhoneDialog.setBindPhoneClickListener(this);
        }
        bindPhoneDialog.show();
    }

    @Override
    public void getCodeClick(String phoneNumber) {
        // Both the code request and the final submission are passed straight to the presenter.
        getPresent().bindPhoneGetMarkCode(phoneNumber);
    }

    @Override
    public void submitClick(String phoneNumber, String markCode) {
        getPresent().bindPhoneSureSubmit(phoneNumber, markCode);
    }

    @Override
    public void bindPhoneSuccess(String phoneNumber) {
        // Saves the raw number and userType 1 locally, then shows the number masked by
        // changePhoneWithStar.
        UserInfoUtil.saveUserInfo("phoneNo", phoneNumber);
        UserInfoUtil.saveUserInfo("userType", "1");
        showBoundValue(rlBindAccountPhoneNum, StringUtil.changePhoneWithStar(phoneNumber));
        showLeftIcon(rlBindAccountPhoneNum, R.drawable.icon_safe_sj_bind);
        if (bindPhoneDialog != null) bindPhoneDialog.dismiss();
    }

    @Override
    public void bindWXSuccess() {
        // The row text is read from stored user info, not from the auth event, so it shows
        // whatever wxName holds at this point.
        showBoundValue(rlBindWX, UserInfoUtil.getUserInfo("wxName"));
        showLeftIcon(rlBindWX, R.drawable.icon_safe_wx_bind);
        ToastUtils.showLong("绑定微信成功");
    }

    @Override
    public void bindQQSuccess() {
        showBoundValue(rlBindQQ, UserInfoUtil.getUserInfo("qqName"));
        showLeftIcon(rlBindQQ, R.drawable.icon_safe_qq_bind);
        ToastUtils.showLong("绑定QQ成功");
    }

    @Override
    public CharSequence getBarTitle() {
        return "账号与安全";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthComplete(MobAuthEvent event) {
        // A bind is requested only when no name is stored for that platform, so an event for an
        // account that is already bound is ignored.
        if (event.getType() == 2) { //微信
            if (TextUtils.isEmpty(UserInfoUtil.getUserInfo("wxName"))) {
                getPresent().bindWX(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
            }

        } else if (event.getType() == 1) { //QQ
            if (TextUtils.isEmpty(UserInfoUtil.getUserInfo("qqName"))) {
                getPresent().bindQq(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
            }
        }

    }

    @Override
    public boolean useEventBus() {
        // onAuthComplete is an EventBus subscriber, so this screen returns true here.
        return true;
    }

    @OnClick(com.telvavex.module_mine.R.id.rlAccountOff)
    public void onViewClicked() {
        ARouter.getInstance().build("/module_mine/activity/acclogoff_apply").navigation();
    }
}
