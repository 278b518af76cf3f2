package com.belraren.common.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.constants.AppConstant;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TaskListResponse;
import com.telvavex.module_task.TaskHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SignReminderTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The "开启签到提醒" task (its row's handler, TaskUtils.handleTaskInfo; a guest's task tab does not list
     * it), with calendar access granted, writes 7 daily reminder events and finishes the task on the server.
     */
    @Test
    public void reminderRowWritesSevenDailyEvents() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);

        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_sign_warn, o));
        assertEquals(1, task.get(0).taskStatus);
        long from = System.currentTimeMillis();
        TaskUtils.handleTaskInfo(main, task.get(0), false);
        long to = System.currentTimeMillis();
        // all seven written: the task is finished and its coin popup shows
        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));

        try (Cursor c = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "description", "dtstart", "dtend"}, null, null, "dtstart")) {
            assertEquals(7, c.getCount());
            for (int i = 1; c.moveToNext(); i++) {
                assertEquals(AppConstant.SIGN_EVENT_TITLE, c.getString(0));
                assertTrue(c.getString(1).startsWith(AppConstant.SIGN_EVENT_DESC));
                long start = c.getLong(2);
                assertTrue("day " + i, start >= from + i * DAY && start <= to + i * DAY);
                assertEquals(10 * 60 * 1000L, c.getLong(3) - start);
            }
        }
        try (Cursor c = main.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{"minutes"}, null, null, null)) {
            assertEquals(7, c.getCount());
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
        }
        task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_sign_warn, o));
        assertEquals(3, task.get(0).taskStatus);
    }
}
