package com.telvavex.module_app;

import static org.junit.Assert.assertTrue;

import com.belraren.common.utils.UserInfoUtil;
import com.telvavex.module_mine.ui.activity.MyIncomeActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** J38: tapping a push opens the app, which reports the click to the report host and follows the push's appScheme (here: my income). */
    @Test
    public void pushClickOpensItsSchemeAndIsReported() throws Exception {
        Launches.pushServiceBinding();
        AppHost.toMain();
        String userId = UserInfoUtil.getUserId();

        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m42\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"收益到账\",\"text\":\"你有一笔新收益\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"appScheme\":\"{\\\"SchemeName\\\":\\\"myIncome\\\"}\"}}"));
        push.clickOrDismiss = true; // the notification was tapped, not swiped away
        PushAgent.getInstance(AppHost.app()).getNotificationClickHandler().handleMessage(AppHost.app(), push);

        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof MyIncomeActivity, 15000));
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "pushClick".equals(e.get("event"))
                && "m42".equals(e.get("ext0")) && userId.equals(e.get("userId"))), 5000));
    }
}
