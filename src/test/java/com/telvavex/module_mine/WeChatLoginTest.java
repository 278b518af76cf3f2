package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belraren.common.utils.UserInfoUtil;
import com.blankj.utilcode.util.SPUtils;
import com.telvavex.module_mine.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * J25 (WeChat branch): on the login screen the guest taps WeChat; without WeChat installed the app asks
     * to install it; with it, the authorization's account logs in through weiXinLogin, the login screen
     * closes and the server account carries the WeChat identity.
     */
    @Test
    public void guestLogsInWithWeChat() {
        MineHost.toMain();
        MineHost.openMineTab();
        MineHost.mine().getView().findViewById(R.id.iv_head).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(LoginActivity.class), 10000));

        MineHost.pause();
        MineHost.view(R.id.llWxLogin).performClick();
        assertTrue(MineHost.toasted("请先安装并登录微信"));
        MineHost.pause();

        MineHost.installApp("com.tencent.mm");
        MineHost.view(R.id.llWxLogin).performClick();
        assertTrue(AppHost.runUntil(() -> UserInfoUtil.isLogin() && !MineHost.on(LoginActivity.class), 10000));
        assertEquals("weChat", SPUtils.getInstance("times").getString("loginType"));
        Object account = MineHost.account();
        assertTrue(((String) MineHost.get(account, "wxUnionId")).length() > 0);
        assertEquals(MineHost.get(account, "wxName"), UserInfoUtil.getUserInfo("wxName"));
        assertEquals("1", MineHost.get(account, "userType"));
    }
}
