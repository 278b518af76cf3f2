package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavex.module_square.ui.adapter.GoldCoinsAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DetailCoinBubbleTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /**
     * The detail page shows the server's ready red-bag coins (detailRedBag); a tapped coin the server refuses (3007,
     * already taken) is removed from the page and pays nothing.
     */
    @Test
    public void refusedCoinIsRemoved() {
        AppHost.toMain();
        SquareHost.phoneLogin("13800000013");
        // a reading bag whose 30 s are up: the server lists it as a coin to tap
        String recordId = SquareHost.api("core/task/detailRedBag").getAsJsonObject().get("recordId").getAsString();
        AppHost.backend().shiftClock(31000);
        Activity detail = SquareHost.openDetail(SquareHost.firstDynamic());
        RecyclerView coins = detail.findViewById(R.id.rvGold);
        GoldCoinsAdapter adapter = (GoldCoinsAdapter) coins.getAdapter();
        assertTrue(SquareHost.waitFor(() -> adapter.getItemCount() == 1 && coins.getChildCount() == 1, 10000));
        assertEquals(recordId, adapter.getItem(0).recordId);

        // taken meanwhile (e.g. on another screen): the server now refuses it
        SquareHost.api("core/task/taskFinish", "taskId", "day_collect_bag", "recordId", recordId);
        long balance = balance();
        coins.getChildAt(0).performClick();
        assertTrue(SquareHost.waitFor(() -> adapter.getItemCount() == 0, 10000));
        assertEquals(balance, balance());
    }

    private static long balance() {
        return SquareHost.api("core/finance/queryBalance").getAsJsonArray().get(0).getAsJsonObject().get("balance").getAsLong();
    }
}
