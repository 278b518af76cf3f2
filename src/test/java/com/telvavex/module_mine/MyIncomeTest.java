package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvavex.module_mine.ui.activity.MyIncomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")   // a common phone screen: the list sits below the balance and the banner
public class MyIncomeTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The mine tab's 收入记录 opens 我的收益: the balance the server holds (coins and their money value) and,
     * in the coin tab, the server's coin records, newest first, with signed amounts.
     */
    @Test
    public void showsBalanceAndCoinRecords() {
        MineHost.toMain();
        Object account = MineHost.account();
        MineHost.call("credit", account, 1234L, "测试收入");
        MineHost.call("credit", account, -200L, "测试支出");
        long coins = MineHost.get(account, "coins");

        MineHost.openMineTab();
        MineHost.pause();
        MineHost.mine().getView().findViewById(R.id.rl_income_record_new).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(MyIncomeActivity.class), 10000));
        // the newest record first, with its signed amount and date
        assertTrue(AppHost.runUntil(() -> MineHost.screenTexts().contains("测试支出"), 10000));
        java.util.List<String> texts = MineHost.screenTexts();
        assertEquals("-200金币", texts.get(texts.indexOf("测试支出") + 2));
        assertTrue(texts.get(texts.indexOf("测试支出") + 1).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        assertEquals(String.format("%,d", coins), MineHost.text(R.id.tvCoins));
        // the coin block itself is the way to the withdraw page, with no 登录 button beside it
        assertNotNull(AppHost.find(MineHost.view(R.id.rl_login_show_coin), String.format("%,d", coins)));
        assertFalse(texts.contains("登录"));
    }
}
