package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
     * WeChat branch: on the login screen the guest taps the words 微信登录; without WeChat installed the app asks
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
        tap("微信登录");
        assertTrue(MineHost.toasted("请先安装并登录微信"));
        MineHost.pause();

        MineHost.installApp("com.tencent.mm");
        tap("微信登录");
        assertTrue(AppHost.runUntil(() -> UserInfoUtil.isLogin() && !MineHost.on(LoginActivity.class), 10000));
        assertEquals("weChat", SPUtils.getInstance("times").getString("loginType"));
        Object account = MineHost.account();
        assertTrue(((String) MineHost.get(account, "wxUnionId")).length() > 0);
        assertEquals(MineHost.get(account, "wxName"), UserInfoUtil.getUserInfo("wxName"));
        assertEquals("1", MineHost.get(account, "userType"));
    }

    /** A finger's tap on the shown words: down and up at their middle, through the screen's window. */
    private static void tap(String text) {
        Activity screen = AppHost.current();
        View words = AppHost.find(screen.getWindow().getDecorView(), text);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        float x = at[0] + words.getWidth() / 2f;
        float y = at[1] + words.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idleFor(100);
    }
}
