package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** The square page lists the server's dynamics of a channel, and a pull-to-refresh brings in a new one. */
    @Test
    public void channelListsServerDynamicsAndRefreshes() {
        Activity main = AppHost.toMain();
        SquareHost.byId(main.getWindow().getDecorView(), R.id.rbtnSquare).get(0).performClick();
        // channel tabs come from the server's square types; "生活" is type 1
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(main, "生活"), 15000));
        SquareHost.waitFor(() -> false, 1000); // the page first selects its default tab after 200 ms
        AppHost.find(main.getWindow().getDecorView(), "生活").performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(main, "清晨的公园") && SquareHost.shows(main, "今天的晚霞"), 15000));
        assertFalse(SquareHost.shows(main, "海边走走")); // type 3

        SquareHost.api("core/dynamic/release", "dynamicType", "1", "tags", "1", "content", "刚发的一条", "img", "/static/dynamic/new.png");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = null;
        for (android.view.View v : SquareHost.byId(main.getWindow().getDecorView(), R.id.refresh)) {
            if (AppHost.find(v, "清晨的公园") != null) {
                refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) v;
            }
        }
        assertTrue(refresh.autoRefresh());
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(main, "刚发的一条"), 15000));

        // on the third visit the square's long-video guide says what a tap there does; the tap opens the 长视频 channel
        for (int visit = 2; visit <= 3; visit++) {
            SquareHost.byId(main.getWindow().getDecorView(), R.id.rbtnHot).get(0).performClick();
            SquareHost.waitFor(() -> false, 500);
            SquareHost.byId(main.getWindow().getDecorView(), R.id.rbtnSquare).get(0).performClick();
            SquareHost.waitFor(() -> false, 500);
        }
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(main, "点这里看长视频"), 5000));
        AppHost.tap("点这里看长视频");
        AppHost.idleFor(300);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("长视频", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }
}
