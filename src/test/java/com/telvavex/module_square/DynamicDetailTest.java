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
public class DynamicDetailTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** J13: a feed item opens the detail page; it shows the dynamic, reports the view and the server pays the first-view reward. */
    @Test
    public void detailShowsDynamicAndReportsView() {
        AppHost.toMain();
        JsonObject dynamic = SquareHost.firstDynamic();
        String id = dynamic.get("dynamicId").getAsString();
        Activity detail = SquareHost.openDetail(dynamic);
        assertTrue(SquareHost.waitFor(() -> SquareHost.detail(id).get("readNum").getAsInt() == 1, 10000));
        assertEquals(50, SquareHost.api("core/finance/queryBalance").getAsJsonArray().get(0).getAsJsonObject().get("balance").getAsInt());
        // the reward arrives as a TaskRewardEvent, which the main screen turns into the reward dialog page
        assertTrue(SquareHost.waitFor(() -> AppHost.current().getClass().getSimpleName().equals("WholeTrasnsDialogActivity"), 10000));
        assertFalse(detail.isFinishing());
    }
}
