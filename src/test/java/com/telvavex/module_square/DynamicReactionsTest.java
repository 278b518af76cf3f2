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
public class DynamicReactionsTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** Like, collect (more menu "收藏") and not interested (more menu) reach the server and change what it serves. */
    @Test
    public void likeCollectAndNotInterested() {
        AppHost.toMain();
        JsonObject dynamic = SquareHost.firstDynamic();
        String id = dynamic.get("dynamicId").getAsString();
        Activity detail = SquareHost.openDetail(dynamic);
        SquareHost.closeRewardPopup(detail);

        SquareHost.itemView(detail, R.id.iv_like).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.detail(id).get("praiseFlag").getAsBoolean(), 10000));

        SquareHost.titleAction(detail.getWindow().getDecorView()).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.clickRow("收藏"), 5000));
        assertTrue(SquareHost.waitFor(() -> SquareHost.detail(id).get("collectStatus").getAsBoolean(), 10000));

        SquareHost.titleAction(detail.getWindow().getDecorView()).performClick();
        assertTrue(SquareHost.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消收藏"), 5000));
        assertTrue(SquareHost.waitFor(() -> SquareHost.clickRow("不感兴趣：减少此类内容的推荐"), 5000));
        assertTrue(SquareHost.waitFor(() -> !SquareHost.api("core/dynamic/list").toString().contains("\"" + id + "\""), 10000));
    }
}
