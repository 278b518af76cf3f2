package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.InviteCodeDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TaskListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeTaskTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The one_invite_code task opens the invite-code dialog; a friend's code binds (bindYQCode) and pays the reward. */
    @Test
    public void invitationCodeBindsAndPays() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_invite_code, o));
        TaskUtils.handleTaskInfo(main, task.get(0), false); // what a tap on the task's row runs
        AppHost.idleFor(300);
        InviteCodeDialog dialog = TaskHost.dialog(InviteCodeDialog.class);
        ((EditText) TaskHost.byId(dialog.getWindow().getDecorView(), "etBindPhoneNum")).setText("Y10001"); // the first seeded user's code
        TaskHost.byId(dialog.getWindow().getDecorView(), "tvInviteOk").performClick();

        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_invite_code, o));
        assertEquals(3, task.get(0).taskStatus);
    }
}
