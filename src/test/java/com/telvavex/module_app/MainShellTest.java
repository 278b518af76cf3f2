package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belraren.common.dialog.AppPopDialog;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.web.WebViewActivity;
import com.google.gson.JsonObject;
import com.telvavex.module_app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** On Main a registered user gets the unread badge (sum of the six counters) and the server's app pop, whose tap opens its scheme's page; homeTask from that page switches the one Main to the task tab, which Main keeps when rebuilt. */
    @Test
    public void mainShowsUnreadBadgeAndAppPop() {
        Launches.pushServiceBinding();
        JsonObject user = Launches.returningUser("13800000021");
        JsonObject fan = Server.phoneUser("13800000022");
        Server.as(fan, "core/focus/operateFocus", "focusId", user.get("userId").getAsString(), "operateType", "1");
        JsonObject status = Server.as(user, "core/message/queryMsgStatus").getAsJsonObject("data");
        int unread = 0;
        for (String counter : new String[]{"sysMsgNum", "replyMsgNum", "praiseMsgNum", "focusMsgNum", "financeMsgNum", "pushMsgNum"}) {
            unread += status.get(counter).getAsInt();
        }
        assertTrue(status.get("focusMsgNum").getAsInt() > 0 && unread > status.get("focusMsgNum").getAsInt());

        AppHost.launch();
        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof MainActivity, 15000));
        TextView badge = AppHost.current().findViewById(R.id.tv_message_unread_num);
        assertTrue(AppHost.runUntil(() -> badge.isShown() && badge.getText().length() > 0, 5000));
        assertEquals(String.valueOf(unread), badge.getText().toString());

        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AppPopDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.app_pop_iv_img).performClick();
        Intent next = shadowOf(AppHost.app()).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("mUrl").contains("/activity/invite?yqCode="));

        // The page's homeTask link brings back the one open Main (singleTask), switched to the task tab.
        Activity main = AppHost.current();
        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof WebViewActivity, 5000));
        Activity web = AppHost.current();
        SchemeUtils.goScheme(web, "{\"SchemeName\":\"homeTask\"}");
        assertTrue(AppHost.runUntil(() -> AppHost.current() == main && web.isDestroyed(), 5000));
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals(1, ActivityManagerUtil.activityStack.stream().filter(a -> a instanceof MainActivity).count());

        // The first-run task guide shown over Main at its start says what a tap there does; the tap leads to 任务 and ends the guide.
        AppHost.tap("上下滑动切换内容"); // the hot page's gesture guide, shown later, lies on top and takes the first tap
        AppHost.tap("点这里做任务赚金币");
        AppHost.idleFor(300);
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals(null, AppHost.find(main.getWindow().getDecorView(), "点这里做任务赚金币"));

        // Main rebuilt by the system (a configuration change) comes back set up for the task tab it showed.
        int statusBar = main.getWindow().getDecorView().getSystemUiVisibility();
        main.recreate();
        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof MainActivity && AppHost.current() != main, 10000));
        assertEquals(2, ((ViewPager2) AppHost.current().findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals("the task tab's light status-bar text", statusBar, AppHost.current().getWindow().getDecorView().getSystemUiVisibility());
    }
}
