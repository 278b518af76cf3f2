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
public class SearchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** The search icon opens search; a keyword finds the server's dynamics and users, and history keeps it once. */
    @Test
    public void searchFindsDynamicsAndUsersAndKeepsHistory() {
        Activity main = AppHost.toMain();
        SquareHost.byId(main.getWindow().getDecorView(), R.id.ivSearch).get(0).performClick();
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof com.telvavex.module_square.ui.activity.SearchActivity, 10000));
        Activity search = AppHost.current();
        android.widget.EditText input = (android.widget.EditText) search.findViewById(R.id.et_search);

        input.setText("晚霞");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(search, "今天的晚霞"), 15000));
        assertFalse(SquareHost.shows(search, "清晨的公园"));
        // the next page, asked for as the search's reward popup opens over the screen, ends the list
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(search, "没有更多数据"), 10000));
        // two hits: both show and the list's end row turns to 没有更多数据
        SquareHost.api("core/dynamic/release", "content", "千层蛋糕做好了");
        SquareHost.api("core/dynamic/release", "content", "第一次做千层面");
        input.setText("千层");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(search, "千层蛋糕做好了") && SquareHost.shows(search, "第一次做千层面")
                && SquareHost.shows(search, "没有更多数据") && !SquareHost.shows(search, "正在加载中..."), 15000));

        input.setText("小鹿");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(search, "小鹿"), 15000));

        input.setText("晚霞");
        search.findViewById(R.id.tv_search).performClick();
        input.setText("");
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(search, "小鹿") && SquareHost.shows(search, "晚霞"), 10000));
        java.util.List<String> history = com.belraren.common.db.SearchHistoryUtils.getSearchHistoryDao(search).getRecordsByNumber(20);
        assertEquals(java.util.Arrays.asList("晚霞", "小鹿", "千层"), history);
    }
}
