package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.net.http.response.DaySignResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DaySignTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** J4 (manual): on the task tab a tap on the pig signs in; the sign-in dialog shows the day's coins and the server records day 1. */
    @Test
    public void tapOnPigSignsIn() {
        Activity main = TaskHost.toTaskTab();
        TaskHost.closeDialogs();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).contains("点小猪签到"));
        assertEquals(View.VISIBLE, TaskHost.byId(root, "tvGetNow").getVisibility());

        TaskHost.byId(root, "animPigViewFrame").performClick();
        // The coin popup of the sign-in reward (J8) shows at once; the sign-in dialog follows it in the queue.
        assertTrue("reward popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        DaySignResponse status = TaskHost.server(o -> ApiUtils.daySignStatus(main, o));
        assertTrue(TaskHost.screenTexts().contains("+" + status.signTaskReward.coin));
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));

        assertTrue(status.signStatus);
        assertEquals(1, status.serialDays);
        String coins = "+" + status.signTaskReward.coin;
        assertTrue(TaskHost.screenTexts() + " has " + coins, TaskHost.screenTexts().contains(coins));
    }
}
