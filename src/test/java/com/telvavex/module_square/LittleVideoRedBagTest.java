package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavex.module_square.ui.activity.SquareDetailListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class LittleVideoRedBagTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        Server.serviceBinds();
    }

    /**
     * J19: a short video from the square's "推荐" list (content SDK media) opens the little-video feed; watching fills the
     * red-bag ring, the view report turns the bag into a coin bubble, and tapping it pays the bag (taskFinish).
     */
    @Test
    public void watchingFillsRedBagAndBubblePays() {
        AppHost.toMain();
        Server.loginByPhone("13800000019");
        Server.clickId(R.id.rbtnSquare);
        AppHost.idleFor(300);
        assertTrue(AppHost.click("推荐"));
        boolean listed = AppHost.runUntil(() -> list(R.id.rv_video) != null && list(R.id.rv_video).getChildCount() > 0, 15000);
        assertTrue(AppHost.texts(AppHost.current().getWindow().getDecorView()) + " " + list(R.id.rv_video), listed);
        list(R.id.rv_video).getChildAt(0).performClick();
        assertTrue(AppHost.runUntil(() -> Server.on(SquareDetailListActivity.class)
                && AppHost.current().findViewById(R.id.float_view) != null && AppHost.current().findViewById(R.id.float_view).isShown(), 15000));
        AppHost.idleFor(1000);
        long before = Server.coins();

        AppHost.backend().shiftClock(31_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue("coin bubble", AppHost.runUntil(() -> list(R.id.rvGold).getChildCount() == 1, 15000));
        list(R.id.rvGold).getChildAt(0).performClick();
        assertTrue("bag paid", AppHost.runUntil(() -> Server.coins() > before && list(R.id.rvGold).getChildCount() == 0, 15000));
        assertEquals(1, Server.data("core/task/detailRedBag").getAsJsonObject().get("currentRuleNum").getAsInt());
    }

    private static RecyclerView list(int id) {
        return AppHost.current() == null ? null : AppHost.current().findViewById(id);
    }
}
