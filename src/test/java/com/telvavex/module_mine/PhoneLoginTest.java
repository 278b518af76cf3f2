package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belraren.common.utils.UserInfoUtil;
import com.telvavex.module_app.ui.activity.MainActivity;
import com.telvavex.module_app.ui.activity.WholeTrasnsDialogActivity;
import com.telvavex.module_mine.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * A guest taps the avatar on the mine tab; one-click login is unavailable, so the
     * login screen opens; the phone code is sent and typed; the user comes back logged in with the new-user coins.
     */
    @Test
    public void guestLogsInWithPhoneCode() {
        MineHost.toMain();
        MineHost.openMineTab();
        MineHost.mine().getView().findViewById(R.id.iv_head).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(LoginActivity.class), 10000));

        String phone = "13812345678";
        EditText phoneField = (EditText) MineHost.view(R.id.etPhoneNum);
        phoneField.setText(phone);
        // a pasted number is spaced, with the caret after its last digit
        assertEquals("138 1234 5678", phoneField.getText().toString());
        assertEquals(13, phoneField.getSelectionEnd());
        MineHost.view(R.id.btnGetCode).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.smsCode(phone) != null, 10000));
        ((EditText) MineHost.view(R.id.etCodeInput)).setText(MineHost.smsCode(phone));

        assertTrue(AppHost.runUntil(() -> UserInfoUtil.isLogin() && !MineHost.on(LoginActivity.class), 10000));
        // the new-user reward popup opens over the main screen
        assertTrue(AppHost.runUntil(() -> MineHost.on(WholeTrasnsDialogActivity.class), 5000));
        AppHost.current().finish();
        assertTrue(AppHost.runUntil(() -> MineHost.on(MainActivity.class), 5000));
        assertEquals(phone, MineHost.get(MineHost.account(), "phoneNo"));
        MineHost.backToMain();
        assertTrue(AppHost.runUntil(() -> "3,000".equals(MineHost.mineText(R.id.tvCoins)), 10000));
        assertEquals("用户" + UserInfoUtil.getUserId(), MineHost.mineText(R.id.tv_nick_name));
        assertEquals("邀请码：" + UserInfoUtil.getUserId(), MineHost.mineText(R.id.tv_invite_code));
    }
}
