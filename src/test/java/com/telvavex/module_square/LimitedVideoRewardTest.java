package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvavex.module_app.ui.activity.MainActivity;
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

    /**
     * A limited-time video from the task tab plays in the long-video page with its "+coins" tip; near its end finishLimitVideo
     * pays it. Each of the day's five pays (its own record limits it, apart from day_view_video finished at each video end).
     */
    @Test
    public void watchingLimitedVideoToTheEndPaysIt() {
        AppHost.toMain();
        Server.clickId(com.telvavex.module_app.R.id.rl_task);
        assertTrue(AppHost.runUntil(() -> Server.shows("限时视频1"), 15000));
        for (int i = 0; i < 5; i++) {
            int n = i;
            JsonObject video = inventory().get(n).getAsJsonObject();
            assertEquals("BEGIN", video.get("rewardFlag").getAsString());

            RecyclerView rows = AppHost.current().findViewById(com.telvavex.module_task.R.id.rvLongVideo);
            rows.scrollToPosition(n / 3);
            AppHost.idleFor(300);
            int[] slots = {com.telvavex.module_task.R.id.rl1, com.telvavex.module_task.R.id.rl2, com.telvavex.module_task.R.id.rl3};
            rows.getLayoutManager().findViewByPosition(n / 3).findViewById(slots[n % 3]).performClick();
            assertTrue(AppHost.runUntil(() -> Server.on(HTLongVideoDetailActivity.class) && Server.shows("+" + video.get("coins").getAsInt()), 15000));
            Activity player = AppHost.current();
            View tips = player.findViewById(R.id.rlTips);
            assertEquals(View.VISIBLE, tips.getVisibility());

            AppHost.backend().shiftClock(video.get("limitSeconds").getAsInt() * 1000L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(video.get("seconds").getAsInt() - 8));
            assertTrue("video " + (n + 1) + " paid", AppHost.runUntil(() -> "1".equals(inventory().get(n).getAsJsonObject().get("rewardFlag").getAsString()), 15000));
            assertTrue("tips closed", AppHost.runUntil(() -> tips.getVisibility() == View.GONE, 5000));
            // each reward popup (the video's, the daily task's) closed as its close shows, then back to the task tab
            assertTrue(AppHost.runUntil(() -> {
                for (android.app.Dialog popup : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    for (int id : new int[]{com.belraren.common.R.id.ivCloseA, com.belraren.common.R.id.ivCloseB, com.belraren.common.R.id.ivCloseC,
                            com.belraren.common.R.id.ivCloseD, com.belraren.common.R.id.ivCloseE, com.belraren.common.R.id.btnClose}) {
                        if (AppHost.current() != player && popup.isShowing() && !SquareHost.byId(popup.getWindow().getDecorView(), id).isEmpty()) {
                            SquareHost.byId(popup.getWindow().getDecorView(), id).get(0).performClick();
                        }
                    }
                }
                return AppHost.current() == player;
            }, 30000));
            player.onBackPressed();
            assertTrue(AppHost.runUntil(() -> Server.on(MainActivity.class), 10000));
        }
    }

    private static com.google.gson.JsonArray inventory() {
        return Server.data("core/task/getVideoInventory").getAsJsonObject().getAsJsonArray("videoInventorys");
    }
}
