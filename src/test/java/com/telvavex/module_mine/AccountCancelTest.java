package com.telvavex.module_mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belraren.common.utils.UserInfoUtil;
import com.telvavex.module_mine.ui.activity.AccountCancelCheckActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelConfirmActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelDescActivity;
import com.telvavex.module_mine.ui.activity.AccountCancelLoadingActivity;
import com.telvavex.module_mine.ui.activity.PrivacyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * 账号与安全 → 注销账号: the agreement opens; without the agree box nothing goes on; with it the code
     * sent to the bound phone is checked, the confirm screen asks the server to destroy the account, the
     * "cancelling" screen shows, and its button ends the session on the device.
     */
    @Test
    public void phoneUserCancelsAccount() {
        MineHost.toMain();
        String phone = "13600003333";
        MineHost.bindPhone(phone);
        Object account = MineHost.account();
        MineHost.openSettings();
        MineHost.view(R.id.rlSettingPrivacy).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(PrivacyActivity.class), 10000));
        MineHost.view(R.id.rlAccountOff).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(AccountCancelCheckActivity.class), 10000));

        MineHost.view(R.id.tvLogoffProtocal).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(AccountCancelDescActivity.class), 10000));
        AppHost.current().finish();
        assertTrue(AppHost.runUntil(() -> MineHost.on(AccountCancelCheckActivity.class), 5000));

        MineHost.view(R.id.stvSure).performClick();
        assertTrue(MineHost.toasted("请先勾选同意<注销协议>"));
        ((CheckBox) MineHost.view(R.id.cbAgree)).setChecked(true);
        MineHost.view(R.id.stvSure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Map<?, ?>) MineHost.get(AppHost.backend(), "phoneCodes")).clear();
        dialog.findViewById(com.belraren.common.R.id.bindPhoneTimeCount).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.smsCode(phone) != null, 10000));
        ((EditText) dialog.findViewById(com.belraren.common.R.id.etBindPhoneCode)).setText(MineHost.smsCode(phone));
        dialog.findViewById(com.belraren.common.R.id.tvBindSubmit).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(AccountCancelConfirmActivity.class), 10000));
        assertFalse((Boolean) MineHost.get(account, "destroyed"));

        MineHost.view(R.id.stvSure).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(AccountCancelLoadingActivity.class), 10000));
        assertTrue((Boolean) MineHost.get(account, "destroyed"));
        assertFalse(((Map<?, ?>) MineHost.get(AppHost.backend(), "sessions")).containsKey(UserInfoUtil.getSessionId()));

        MineHost.view(R.id.stvLogoffKnow).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.current() == null, 10000));
        assertFalse(UserInfoUtil.isLogin());
    }
}
