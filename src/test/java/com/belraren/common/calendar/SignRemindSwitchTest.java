package com.belraren.common.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.CheckBox;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.constants.AppConstant;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.telvavex.module_task.TaskHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SignRemindSwitchTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * With calendar access granted, turning on the sign dialog's reminder switch writes 7 reminders, one a day
     * at the sign time (the server's signTime, "yyyy-MM-dd HH:mm:ss"), and closing the dialog finishes one_sign_warn.
     */
    @Test
    public void switchWritesSevenRemindersFromTheSignTime() throws Exception {
        TaskHost.parcelIntents();
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        EventBus.getDefault().post(new ShowTaskGuide(false, true)); // Main's auto sign-in shows the dialog
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));
        CheckBox remind = (CheckBox) TaskHost.byId(TaskHost.dialog(TaskSignDialog.class).getWindow().getDecorView(), "cbRemind");
        assertFalse(remind.isChecked());

        remind.performClick();
        AppHost.idleFor(1000);
        String signTime = TaskHost.<DaySignResponse>server(o -> ApiUtils.daySignStatus(main, o)).signTime;
        long signed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(signTime).getTime();
        try (Cursor c = main.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"title", "dtstart"}, null, null, "dtstart")) {
            assertEquals(7, c.getCount());
            for (int i = 1; c.moveToNext(); i++) {
                assertEquals(AppConstant.SIGN_EVENT_TITLE, c.getString(0));
                assertEquals("day " + i, signed + i * DAY, c.getLong(1));
            }
        }
        assertTrue(remind.isChecked());

        TaskHost.closeDialogs(); // the dialog's close reports the switched-on reminder
        AppHost.idleFor(2000);
        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, TaskUtils.sOne_sign_warn, o));
        assertEquals(3, task.get(0).taskStatus);
    }
}
