package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.net.http.response.TaskListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** J6: the first guide's 立即领取 opens the sign-in dialog; the task tab lists the server's everyday tasks; the day_sign row's button opens the sign-in flow (daySignStatus). */
    @Test
    public void taskTabListsTasksAndDispatchesRowTap() {
        Activity main = TaskHost.toTaskTab();
        // The first guide's 立即领取 opens the sign page, as its 去看看 does.
        assertTrue("first guide", TaskHost.untilDialog(FirstShowTaskDialog.class, 10000));
        AppHost.find(TaskHost.dialog(FirstShowTaskDialog.class).getWindow().getDecorView(), "立即领取").performClick();
        assertTrue("sign dialog from the guide", TaskHost.untilDialog(TaskSignDialog.class, 10000));
        TaskHost.closeDialogs();
        TaskListResponse sign = TaskHost.taskRow(main, "day_sign");
        assertNotNull("day_sign row", sign);
        assertEquals("每日签到", sign.title);
        assertEquals(1, sign.taskStatus);
        assertNotNull(TaskHost.taskRow(main, "day_view_ad"));

        assertTrue(TaskHost.clickTask(main, "day_sign"));
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));
    }
}
