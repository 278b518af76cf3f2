package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.custom.widget.FloatView;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.google.gson.JsonArray;
import com.telvavex.module_square.ui.activity.SquareDetailListActivity;
import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;
import com.telvavex.module_square.ui.fragment.yl.HTLittleVideoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class HotVideoFeedTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        Server.serviceBinds();
    }

    /**
     * 广场 → 推荐 lists the server's little videos; a tap plays them in the little-video page, whose red-bag ring
     * fills while the video plays; the bubble it brings is paid by taskFinish.
     */
    @Test
    public void watchingHotVideosEarnsTheRedBag() {
        AppHost.toMain();
        Server.loginByPhone("13800001919");
        // the square tab opens on the hot page: the server's video dynamics, one a page
        String hot = Server.data("core/dynamic/detailList2", "refreshType", "in", "pageNo", "0", "otherUserId", "", "tag", "1000")
                .getAsJsonObject().getAsJsonArray("dynamicList").get(0).getAsJsonObject().get("content").getAsString();
        assertTrue("hot page shows " + hot, AppHost.runUntil(() -> Server.shows(hot), 10000));
        Server.clickId(R.id.rbtnSquare);
        AppHost.idleFor(1000);
        assertTrue(AppHost.click("推荐"));
        JsonArray media = Server.data("content/media", "type", "little", "page", "1", "sz", "8").getAsJsonArray();
        String first = media.get(0).getAsJsonObject().get("title").getAsString();
        assertTrue("feed shows " + first, AppHost.runUntil(() -> Server.shows(first), 10000));

        RecyclerView feed = (RecyclerView) SquareHost.byId(AppHost.current().getWindow().getDecorView(), R.id.rv_video).get(0);
        assertTrue("rows are laid out", feed.getChildAt(0).getHeight() > 0);
        feed.getChildAt(0).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof SquareDetailListActivity, 10000));
        Activity detail = AppHost.current();
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HTLittleVideoFragment);
        FloatView ring = detail.findViewById(R.id.float_view);
        assertTrue("bag loaded and counting", AppHost.runUntil(() -> ring.getmCurrentProgress() > 0 && Server.shows(first), 10000));

        // 30 s of watching: the ring fills, the view report goes up and the bag's bubble arrives
        long before = Server.coins();
        AppHost.backend().shiftClock(31000);
        for (int i = 0; i < 31; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.idleFor(50);
        }
        RecyclerView bubbles = detail.findViewById(R.id.rvGold);
        assertTrue("bubble shown", AppHost.runUntil(() -> bubbles.getChildCount() == 1, 10000));
        DynamicDetailRedBagResponse bag = ((GoldCoinsAdapter) bubbles.getAdapter()).getItem(0);
        bubbles.getChildAt(0).performClick();
        TextView reward = detail.findViewById(R.id.tvReward);
        assertTrue("reward shown", AppHost.runUntil(() -> ("+" + bag.taskReward.coin).equals(reward.getText().toString()), 10000));
        // the first dynamic viewed also finishes the one-time task 首次浏览动态 (50 coins)
        assertTrue("paid " + Server.coins(), AppHost.runUntil(() -> Server.coins() == before + 50 + bag.taskReward.coin, 10000));
        assertEquals(0, bubbles.getAdapter().getItemCount());
    }
}
