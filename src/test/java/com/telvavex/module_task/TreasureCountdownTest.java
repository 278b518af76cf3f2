package com.telvavex.module_task;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.MainMarqueeBoxTaskEvent;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.common.widget.FloatTreasureBox;
import com.belraren.net.http.response.RewardTaskResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TreasureCountdownTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Rules: the chest's counter (MainPresent.timeCount, an Rx interval on the computation scheduler) counts down
     * second by second, reads "可开启" when it ends (the app re-asks the server), and after the day's last chest (6th)
     * reads "明日可开启".
     */
    @Test
    public void counterRunsDownToOpenableAndLastChestSaysTomorrow() {
        // the six chests take about an hour of the stand-in's clock: begin after midnight if the day ends within two hours
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (midnight - System.currentTimeMillis() < 2 * 3600_000L) {
            AppHost.backend().shiftClock(midnight - System.currentTimeMillis() + 60_000L);
        }
        Activity main = TaskHost.toTaskTab(); // the countdown's end refreshes the chest on the task tab only
        TaskHost.closeDialogs();
        FloatTreasureBox box = (FloatTreasureBox) TaskHost.byId(main.getWindow().getDecorView(), "float_treasure_box");
        TextView counter = box.getTreasureCounter();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        EventBus.getDefault().removeStickyEvent(MainMarqueeBoxTaskEvent.class);
        EventBus.getDefault().post(new MainEvent("freshTreasure")); // the chest query restarts the countdown
        assertTrue(AppHost.runUntil(() -> EventBus.getDefault().getStickyEvent(MainMarqueeBoxTaskEvent.class) != null, 10000));
        int left = EventBus.getDefault().getStickyEvent(MainMarqueeBoxTaskEvent.class).getResponse().leftSecond;
        assertTrue("left " + left, left > 10 && left <= 60);

        assertTrue(AppHost.runUntil(() -> shows(counter, clock, BelraRenTimeUtils.secondToMinute(left)), 10000));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertTrue(AppHost.runUntil(() -> shows(counter, clock, BelraRenTimeUtils.secondToMinute(left - 10)), 10000));
        AppHost.backend().shiftClock((left + 1) * 1000L);
        clock.advanceTimeBy(left - 10, TimeUnit.SECONDS);
        assertTrue(counter.getText().toString(), AppHost.runUntil(() -> shows(counter, clock, "可开启"), 10000));
        RxJavaPlugins.setComputationSchedulerHandler(null);

        for (int i = 0; i < 5; i++) { // chests 1-5 of the day straight on the server, each after its 10 minutes
            TaskHost.<List<RewardTaskResponse>>server(o -> ApiUtils.openTreasure((RxAppCompatActivity) main, "day_treasure_chest", o));
            AppHost.backend().shiftClock(601_000L);
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600)); // taps within 1.5 s are ignored
        box.performClick(); // the 6th and last
        assertTrue("reward dialog", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        TaskHost.closeDialogs(); // its close re-asks the chest state
        assertTrue(counter.getText().toString(), AppHost.runUntil(() -> "明日可开启".contentEquals(counter.getText()), 10000));
    }

    private static boolean shows(TextView counter, TestScheduler clock, String text) {
        clock.triggerActions();
        return text.contentEquals(counter.getText());
    }
}
