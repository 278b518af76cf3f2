package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.widget.FloatTreasureBox;
import com.belraren.net.http.response.TaskListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The chest on the task tab counts down, reads "可开启" once the time is up, and a tap opens it for coins. */
    @Test
    public void chestCountsDownThenOpens() {
        Activity main = TaskHost.toTaskTab();
        assertTrue("first guide", TaskHost.untilDialog(FirstShowTaskDialog.class, 10000));
        assertTrue(AppHost.click("去看看")); // its close brings the chest guide and the sign-in
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));
        TaskHost.closeDialogs();
        FloatTreasureBox box = (FloatTreasureBox) TaskHost.byId(main.getWindow().getDecorView(), "float_treasure_box");
        TextView counter = box.getTreasureCounter();
        assertTrue(box.isShown());
        assertTrue(counter.getText().toString(), counter.getText().toString().matches("00:[0-5]\\d"));

        AppHost.backend().shiftClock(61_000L);
        box.performClick(); // before the refresh the app still counts down
        AppHost.idleFor(500);
        assertTrue(TaskHost.shownDialogs().toString(), TaskHost.shownDialogs().isEmpty());
        // the countdown started before the clock moved keeps ticking and may write over 可开启 a moment later: watch every text
        boolean[] openable = {false};
        counter.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { openable[0] |= "可开启".contentEquals(s); }
        });
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belraren.common.event.MainEvent("freshTreasure"));
        assertTrue(AppHost.runUntil(() -> openable[0], 10000));

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1600)); // taps within 1.5 s are ignored
        AppHost.tap("点击开宝箱领金币"); // the chest guide's words: a tap opens the chest
        assertTrue("reward dialog", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        List<TaskListResponse> chest = TaskHost.server(o -> ApiUtils.queryMoreTask(main, "day_treasure_chest", o));
        assertEquals(1, chest.get(0).taskStatus); // opened: waiting for the next one
    }
}
