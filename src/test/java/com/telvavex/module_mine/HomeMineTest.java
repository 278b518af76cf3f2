package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeMineTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The mine tab shows a guest the login prompt and the coin balance the server holds, and in the invite row the
     * invite words of the user object ("text" before, "coin" the invite reward), not the balance.
     */
    @Test
    public void mineTabShowsGuestPromptAndBalance() {
        MineHost.toMain();
        MineHost.set(MineHost.account(), "coins", 2500L);
        MineHost.openMineTab();
        assertTrue(AppHost.runUntil(() -> "2,500".equals(MineHost.mineText(R.id.tvCoins)), 10000));
        assertEquals("点击登录领金币", MineHost.mineText(R.id.tv_nick_name));
        assertEquals("登录后红包天天领", MineHost.mineText(R.id.tv_invite_code));
        assertEquals("金币", MineHost.mineText(R.id.tvCoinUnit));
        assertEquals("0.25", MineHost.mineText(R.id.tvMoney));
        assertEquals("每邀请一位好友得", MineHost.mineText(R.id.tv_invite_textview_pre));
        assertEquals("3000", MineHost.mineText(R.id.tv_invite_textview));
    }
}
