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
public class DynamicCommentTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** The comment sheet sends a comment the user typed; the server stores it and the sheet lists it. */
    @Test
    public void commentIsReleasedAndListed() {
        AppHost.toMain();
        SquareHost.phoneLogin("13800000015");
        JsonObject dynamic = SquareHost.firstDynamic();
        String id = dynamic.get("dynamicId").getAsString();
        Activity detail = SquareHost.openDetail(dynamic);
        SquareHost.closeRewardPopup(detail);

        SquareHost.itemView(detail, R.id.iv_comment).performClick();
        assertTrue(SquareHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SquareHost.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_comment_bottom).size() > 0, 10000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        SquareHost.byId(sheet.getWindow().getDecorView(), R.id.ll_comment_bottom).get(0).performClick();
        assertTrue(SquareHost.waitFor(() -> ShadowDialog.getLatestDialog() != sheet, 5000));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) SquareHost.byId(keyboard.getWindow().getDecorView(), R.id.et_comment).get(0)).setText("好看的晚霞");
        SquareHost.byId(keyboard.getWindow().getDecorView(), R.id.tv_send).get(0).performClick();

        assertTrue(SquareHost.waitFor(() -> SquareHost.api("core/comment/list", "dynamicId", id).toString().contains("好看的晚霞"), 10000));
        assertTrue(SquareHost.waitFor(() -> AppHost.texts(sheet.getWindow().getDecorView()).contains("1条评论")
                && AppHost.texts(sheet.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("好看的晚霞")), 10000));
        assertEquals(1, SquareHost.detail(id).get("commentNum").getAsInt());
    }
}
