package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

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

    /**
     * Tapping a push opens the app, which reports the click to the report host and follows the push's appScheme: a homeTask push
     * brings Main up on 任务 (its square page made, not yet shown), then a square push with index 3 shows channel 3; my income.
     */
    @Test
    public void pushClickOpensItsSchemeAndIsReported() throws Exception {
        Launches.pushServiceBinding();
        Activity main = AppHost.toMain();
        String userId = UserInfoUtil.getUserId();

        click("{\\\"SchemeName\\\":\\\"homeTask\\\"}");
        assertTrue(AppHost.runUntil(() -> AppHost.current() == main && ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem() == 2, 20000));
        click("{\\\"SchemeName\\\":\\\"square\\\",\\\"squareindex\\\":3}");
        assertTrue(AppHost.runUntil(() -> AppHost.current() == main && ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem() == 0, 20000));
        AppHost.idleFor(1000);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m42\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"收益到账\",\"text\":\"你有一笔新收益\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"appScheme\":\"{\\\"SchemeName\\\":\\\"myIncome\\\"}\"}}"));
        push.clickOrDismiss = true; // the notification was tapped, not swiped away
        PushAgent.getInstance(AppHost.app()).getNotificationClickHandler().handleMessage(AppHost.app(), push);

        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof MyIncomeActivity, 15000));
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "pushClick".equals(e.get("event"))
                && "m42".equals(e.get("ext0")) && userId.equals(e.get("userId"))), 5000));
    }

    private static void click(String scheme) throws Exception {
        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m43\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"t\",\"text\":\"t\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"appScheme\":\"" + scheme + "\"}}"));
        push.clickOrDismiss = true;
        PushAgent.getInstance(AppHost.app()).getNotificationClickHandler().handleMessage(AppHost.app(), push);
    }
}
