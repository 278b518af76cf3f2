package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.net.http.response.DaySignResponse;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DaySignTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Manual sign-in: on the task tab a tap on the pig signs in; under plan 27B the insert-screen ad shows first, and its close opens the
     *  sign-in dialog with the day's coins; the server records day 1. */
    @Test
    public void tapOnPigSignsIn() {
        Activity main = TaskHost.toTaskTab();
        TaskHost.closeDialogs();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).contains("点小猪签到"));
        assertEquals(View.VISIBLE, TaskHost.byId(root, "tvGetNow").getVisibility());

        TaskHost.byId(root, "animPigViewFrame").performClick();
        // The coin popup of the sign-in reward shows at once; the sign-in dialog follows it in the queue.
        assertTrue("reward popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        DaySignResponse status = TaskHost.server(o -> ApiUtils.daySignStatus(main, o));
        assertTrue(TaskHost.screenTexts().contains("+" + status.signTaskReward.coin));

        // Plan 27B (the guest's plan from the server): the insert-screen ad of pid 1030 (the SSP's CSJ creative) comes first,
        // its exposure goes to the SSP, and its close opens the sign page.
        assertEquals("27B", TaskUtils.get27PLan());
        TaskHost.dialog(TaskRewardDialog.class).dismiss();
        assertTrue("insert-screen ad", AppHost.runUntil(() -> TaskHost.screenTexts().contains("AD") && sspCount("1030", 1) == 1, 10000));
        assertFalse(TaskHost.dialogShown(TaskSignDialog.class));
        View ad = TaskHost.shownDialogs().get(0).getWindow().getDecorView();
        assertTrue(AppHost.texts(ad).contains("AD"));
        assertTrue(AppHost.find(ad, "关闭").performClick());
        assertTrue("sign dialog", AppHost.runUntil(() -> TaskHost.dialogShown(TaskSignDialog.class), 10000));

        assertTrue(status.signStatus);
        assertEquals(1, status.serialDays);
        String coins = "+" + status.signTaskReward.coin;
        assertTrue(TaskHost.screenTexts() + " has " + coins, TaskHost.screenTexts().contains(coins));

        // Day 2 with the app left open from day 1: a pull to refresh shows 立即领取 again, and the pig signs day 2
        TaskHost.closeDialogs();
        AppHost.backend().shiftClock(24 * 60 * 60 * 1000L);
        assertTrue(((SmartRefreshLayout) TaskHost.byId(root, "taskFreshLayout")).autoRefresh());
        assertTrue("立即领取", AppHost.runUntil(() -> TaskHost.byId(root, "tvGetNow").isShown() && AppHost.texts(root).contains("立即领取"), 10000));
        TaskHost.byId(root, "animPigViewFrame").performClick();
        assertTrue("day-2 reward popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        assertEquals(2, TaskHost.<DaySignResponse>server(o -> ApiUtils.daySignStatus(main, o)).serialDays);
    }

    /** The stand-in SSP's count for a pid: 0 requests, 1 exposures (pv), 2 clicks, 3 pvEnd. */
    @SuppressWarnings("unchecked")
    private static int sspCount(String pid, int idx) {
        try {
            Field f = BackendServer.class.getDeclaredField("adStats");
            f.setAccessible(true);
            int[] st = ((Map<String, int[]>) f.get(AppHost.backend())).get(pid);
            return st == null ? 0 : st[idx];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
