/*
 * Shows a centered dialog that asks a user with WeChat and/or QQ linked to re-authorize one of
 * them before deleting the account. init hides the rows for platforms that are not linked and
 * preselects one. Submit starts MobAuth for the chosen platform, and the result comes back as a
 * MobAuthEvent on the EventBus, which is why the dialog registers in init and unregisters in
 * dismiss. A successful event sends an unbind request. Only when that request succeeds does the
 * dialog close and route to the logoff confirmation screen with the returned id.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.mob.auth.MobAuth;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.BaseResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已经绑定过微信和qq第三方登录 注销账号 => 第三方登录验证弹框
 */
public class ThirdVerDialog extends BaseDialog implements View.OnClickListener {
    private TextView cancelView, submitView;
    private SuperTextView wxItem, qqItem;
    /**
     * Holds the chosen row: 0 for WeChat, 1 for QQ, 2 for none. Submit refuses to proceed while it
     * is 2.
     */
    private int selectPlatform = 2;//2 表示尚未选择平台

    public ThirdVerDialog(Context context) {
        super(context, R.style.dialog_with_slide_anim);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * WeChat wins the default choice: QQ is preselected only when WeChat is not linked. When
     * neither is linked, both rows are hidden and selectPlatform stays 2.
     */
    private void init() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.module_mine_dialog_thirdver);
        cancelView = findViewById(R.id.tvBindCancel);
        submitView = findViewById(R.id.tvBindSubmit);
        wxItem = findViewById(R.id.stvWX);
        qqItem = findViewById(R.id.stvQQ);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        wxItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);

        if (UserInfoUtil.isBindWX()) {
            showBindName(wxItem, truncateName(UserInfoUtil.getUserInfo("wxName"), 7));
            selectPlatform(0);
        } else {
            wxItem.setVisibility(View.GONE);
        }
        if (UserInfoUtil.isBindQQ()) {
            showBindName(qqItem, truncateName(UserInfoUtil.getUserInfo("qqName"), 7));
            if (selectPlatform == 2) {
                selectPlatform(1);
            }
        } else {
            qqItem.setVisibility(View.GONE);
        }
    }

    /**
     * 微信/QQ第三方登录名称超过一定长度，显示为***...
     */
    private String truncateName(String name, int tagLen) {
        // Only strictly longer names are cut: with tagLen 7, "abcdefghij" becomes "abcdefg..."
        // while a 7-character name is returned unchanged.
        if (name.length() > tagLen) name = name.substring(0, tagLen) + "...";
        return name;
    }

    private void showBindName(SuperTextView item, String account) {
        item.setRightString(account);
    }

    /**
     * 选择第三方登录平台
     */
    private void selectPlatform(int type) {
        // Any type other than 0 or 1 is ignored, leaving both icons and the field as they were.
        if (type == 0) {
            wxItem.setRightIcon(R.drawable.icon_check);
            qqItem.setRightIcon(R.drawable.icon_uncheck);
            selectPlatform = 0;
        } else if (type == 1) {
            wxItem.setRightIcon(R.drawable.icon_uncheck);
            qqItem.setRightIcon(R.drawable.icon_check);
            selectPlatform = 1;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here stops auth events from reaching a closed dialog; the registration was
        // made in the constructor through init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 去注销账号界面
     */
    private void navigateToLogoff(String WxUid, String QQUid) {
        // Closing first also unregisters from the EventBus before the next screen opens.
        dismiss();
        ARouter.getInstance().build("/module_mine/activity/acclogoff_ensure")
                .withString("KEY_WXUID", WxUid)
                .withString("KEY_QQUID", QQUid)
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthComplete(MobAuthEvent event) {
        // The event type uses MobAuth's codes, 2 for WeChat and 1 for QQ, so exactly one id
        // carries the unionId and the other is empty; any other type leaves both empty. mContext
        // must be an RxAppCompatActivity, or the cast in the unBindVer call throws.
        String unionId = event.getUnionId();
        String WxUid = event.getType() == 2 ? unionId : "";
        String QQUid = event.getType() == 1 ? unionId : "";
        //授权成功，解绑第三方登录
        ApiUtils.unBindVer((RxAppCompatActivity) mContext, WxUid, QQUid, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse resp) {
                // Navigation waits for the unbind request to succeed; if it fails this callback
                // does not run and the dialog stays open.
                navigateToLogoff(WxUid, QQUid);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBindCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvBindSubmit) {
            // Only reachable when no platform is linked, because init otherwise preselects one and
            // the rows can only set 0 or 1. The click is still tracked before returning.
            if (selectPlatform == 2) {
                ToastUtils.showLong("请选择一个平台");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //2 为微信授权，1 为QQ授权
            MobAuth.auth(selectPlatform == 0 ? 2 : 1);
        } else if (v.getId() == R.id.stvWX) {
            selectPlatform(0);
        } else if (v.getId() == R.id.stvQQ) {
            selectPlatform(1);
        }
        // Every branch that does not return early ends here, so each click is tracked exactly
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
