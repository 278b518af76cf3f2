package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.telvavex.module_mine.ui.activity.PrivacyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Settings → 账号与安全; the guest binds a phone through the code dialog, then WeChat and QQ through
     * their authorization; the rows show what is bound and the server holds the three bindings.
     */
    @Test
    public void bindsPhoneWeChatAndQq() {
        MineHost.toMain();
        MineHost.installApp("com.tencent.mm");
        MineHost.installApp("com.tencent.mobileqq");
        MineHost.openSettings();
        MineHost.view(R.id.rlSettingPrivacy).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(PrivacyActivity.class), 10000));

        String phone = "13900001111";
        ((SuperTextView) MineHost.view(R.id.rlBindAccountPhoneNum)).getRightIconIV().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.belraren.common.R.id.etBindPhoneNum)).setText(phone);
        dialog.findViewById(com.belraren.common.R.id.bindPhoneTimeCount).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.smsCode(phone) != null, 10000));
        ((EditText) dialog.findViewById(com.belraren.common.R.id.etBindPhoneCode)).setText(MineHost.smsCode(phone));
        dialog.findViewById(com.belraren.common.R.id.tvBindSubmit).performClick();
        SuperTextView phoneRow = (SuperTextView) MineHost.view(R.id.rlBindAccountPhoneNum);
        assertTrue(AppHost.runUntil(() -> !phoneRow.getRightString().isEmpty(), 10000));
        assertEquals("139 **** 1111", phoneRow.getRightString());
        assertEquals(phone, MineHost.get(MineHost.account(), "phoneNo"));
        assertTrue(UserInfoUtil.isLogin());

        SuperTextView wx = (SuperTextView) MineHost.view(R.id.rlBindWX);
        wx.getRightIconIV().performClick();
        assertTrue(AppHost.runUntil(() -> !wx.getRightString().isEmpty(), 10000));
        assertEquals(MineHost.get(MineHost.account(), "wxName"), wx.getRightString());
        assertTrue(((String) MineHost.get(MineHost.account(), "wxUnionId")).length() > 0);

        SuperTextView qq = (SuperTextView) MineHost.view(R.id.rlBindQQ);
        qq.getRightIconIV().performClick();
        assertTrue(AppHost.runUntil(() -> !qq.getRightString().isEmpty(), 10000));
        assertEquals(MineHost.get(MineHost.account(), "qqName"), qq.getRightString());
        assertTrue(MineHost.toasted("绑定QQ成功"));
    }
}
