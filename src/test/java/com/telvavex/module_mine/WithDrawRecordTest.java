package com.telvavex.module_mine;

import static org.junit.Assert.assertTrue;

import com.belraren.common.utils.SchemeUtils;
import com.telvavex.module_mine.ui.activity.WithDrawRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WithDrawRecordTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The withDrawRecord scheme (as a push or H5 sends it) opens 提现记录 with the user's cash-outs from the
     * server: an older one already paid, a new one under review with its reason.
     */
    @Test
    public void listsCashoutsWithTheirState() throws Exception {
        MineHost.toMain();
        String userId = com.belraren.common.utils.UserInfoUtil.getUserId();
        cashout(userId, 100, "微信 老账号");
        AppHost.backend().shiftClock(120_000L);   // the first one has been reviewed and paid
        cashout(userId, 30, "微信 新账号");

        SchemeUtils.goScheme(AppHost.current(), "{\"SchemeName\":\"withDrawRecord\"}");
        assertTrue(AppHost.runUntil(() -> MineHost.on(WithDrawRecordActivity.class), 10000));
        assertTrue(AppHost.runUntil(() -> MineHost.screenTexts().contains("微信 老账号"), 10000));
        List<String> texts = MineHost.screenTexts();
        assertTrue(texts.toString(), texts.indexOf("微信 新账号") < texts.indexOf("微信 老账号"));   // newest first
        assertTrue(texts.contains("提现金额：0.30元"));
        assertTrue(texts.contains("提现金额：1.00元"));
        assertTrue(texts.contains("审核中"));
    }

    /** A cash-out as the server records it after applyCashout. */
    @SuppressWarnings("unchecked")
    private static void cashout(String userId, long money, String account) throws Exception {
        Class<?> cls = Class.forName("backend.BackendServer$Cashout");
        java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
        c.setAccessible(true);
        Object o = c.newInstance();
        long at = (Long) MineHost.call("now");
        MineHost.set(o, "orderId", "W" + money);
        MineHost.set(o, "userId", userId);
        MineHost.set(o, "money", money);
        MineHost.set(o, "applyAt", at);
        MineHost.set(o, "applyTime", MineHost.call("time", at));
        MineHost.set(o, "accountInfo", account);
        ((Map<String, Object>) MineHost.get(AppHost.backend(), "cashouts")).put("W" + money, o);
    }
}
