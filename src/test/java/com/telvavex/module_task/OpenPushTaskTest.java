package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.OpenPushDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TaskListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OpenPushTaskTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The one_message_push task shows OpenPushDialog; with notifications on, "open" finishes the task for coins. */
    @Test
    public void openPushFinishesTask() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_message_push, o));
        assertEquals(1, task.get(0).taskStatus);
        TaskUtils.handleTaskInfo(main, task.get(0), false);
        AppHost.idleFor(300);
        OpenPushDialog dialog = TaskHost.dialog(OpenPushDialog.class);
        TaskHost.byId(dialog.getWindow().getDecorView(), "tvOpenPush").performClick();

        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_message_push, o));
        assertEquals(3, task.get(0).taskStatus);
    }
}
