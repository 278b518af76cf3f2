package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvavex.module_square.ui.activity.HTLongVideoDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class LimitedVideoRewardTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        Server.serviceBinds();
    }

    /** J20: a limited-time video from the task tab plays in the long-video page with its "+coins" tip; near its end finishLimitVideo pays it. */
    @Test
    public void watchingLimitedVideoToTheEndPaysIt() {
        AppHost.toMain();
        Server.clickId(com.telvavex.module_app.R.id.rl_task);
        assertTrue(AppHost.runUntil(() -> Server.shows("限时视频1"), 15000));
        JsonObject first = inventory().get(0).getAsJsonObject();
        assertEquals("BEGIN", first.get("rewardFlag").getAsString());

        Server.clickId(com.telvavex.module_task.R.id.rl1);
        assertTrue(AppHost.runUntil(() -> Server.on(HTLongVideoDetailActivity.class) && Server.shows("+" + first.get("coins").getAsInt()), 15000));
        View tips = AppHost.current().findViewById(R.id.rlTips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        AppHost.backend().shiftClock(first.get("limitSeconds").getAsInt() * 1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(first.get("seconds").getAsInt() - 8));
        assertTrue("record paid", AppHost.runUntil(() -> "1".equals(inventory().get(0).getAsJsonObject().get("rewardFlag").getAsString()), 15000));
        assertTrue("tips closed", AppHost.runUntil(() -> tips.getVisibility() == View.GONE, 5000));
    }

    private static com.google.gson.JsonArray inventory() {
        return Server.data("core/task/getVideoInventory").getAsJsonObject().getAsJsonArray("videoInventorys");
    }
}
