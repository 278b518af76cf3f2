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
public class DynamicShareTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** Share opens the share sheet with the server's share content; a WeChat share succeeds and is reported. */
    @Test
    public void shareIsReportedToServer() {
        AppHost.toMain();
        JsonObject dynamic = SquareHost.firstDynamic();
        String id = dynamic.get("dynamicId").getAsString();
        Activity detail = SquareHost.openDetail(dynamic);
        SquareHost.closeRewardPopup(detail);

        SquareHost.itemView(detail, R.id.iv_share).performClick();
        assertTrue(SquareHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belraren.common.mob.share.CommonShareDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog share = ShadowDialog.getLatestDialog();
        SquareHost.byId(share.getWindow().getDecorView(), com.belraren.common.R.id.ll_wechat).get(0).performClick();

        assertTrue(SquareHost.waitFor(() -> SquareHost.detail(id).get("shareNum").getAsInt() == 1, 10000));
    }
}
