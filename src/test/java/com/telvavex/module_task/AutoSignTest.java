package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.net.http.response.DaySignResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AutoSignTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Auto sign-in: the task guide's close event makes Main sign in by itself and show the sign-in dialog. */
    @Test
    public void guideEventSignsInOnMain() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        DaySignResponse before = TaskHost.server(o -> ApiUtils.daySignStatus(main, o));
        assertFalse(before.signStatus);

        EventBus.getDefault().post(new ShowTaskGuide(false, true)); // what MainPresent posts when the task guide is removed
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));

        DaySignResponse after = TaskHost.server(o -> ApiUtils.daySignStatus(main, o));
        assertTrue(after.signStatus);
        assertEquals(1, after.serialDays);
    }
}
