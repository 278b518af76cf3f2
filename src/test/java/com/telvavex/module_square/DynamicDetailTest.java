package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.belraren.common.utils.UserInfoUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, its text measured as on a device: what the 14E box covers
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicDetailTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /** A feed item opens the detail page; it shows the dynamic, reports the view and the server pays the first-view reward. */
    @Test
    public void detailShowsDynamicAndReportsView() {
        AppHost.toMain();
        // plan 14E shows the short-chain box; the server's slot (one a minute) is made due some 15 s after the page opens
        UserInfoUtil.saveUserInfo(UserInfoUtil.USERPLAN, UserInfoUtil.getUserplan().replaceAll("14[A-Z]", "14E"));
        SquareHost.api("core/dynamic/getShortLink");
        AppHost.backend().shiftClock(45_000L);
        JsonObject dynamic = SquareHost.firstDynamic();
        String id = dynamic.get("dynamicId").getAsString();
        Activity detail = SquareHost.openDetail(dynamic);
        assertTrue(SquareHost.waitFor(() -> SquareHost.detail(id).get("readNum").getAsInt() == 1, 10000));
        assertEquals(50, SquareHost.api("core/finance/queryBalance").getAsJsonArray().get(0).getAsJsonObject().get("balance").getAsInt());
        // the reward arrives as a TaskRewardEvent, which the main screen turns into the reward dialog page
        assertTrue(SquareHost.waitFor(() -> AppHost.current().getClass().getSimpleName().equals("WholeTrasnsDialogActivity"), 10000));
        assertFalse(detail.isFinishing());

        // the short-chain box (14E) shows the SSP's ad for pid 1027, its 关闭 clear of the author's avatar
        SquareHost.closeRewardPopup(detail);
        View box = detail.findViewById(R.id.flShortChain14E);
        assertTrue(SquareHost.waitFor(() -> box.isShown() && ((ViewGroup) detail.findViewById(R.id.flAdContainer14E)).getChildCount() > 0, 30000));
        // (left of the avatar's column, so clear of it at any screen height)
        assertTrue(rect(detail.findViewById(R.id.ivShortChainClose14E)).right <= rect(SquareHost.itemView(detail, R.id.civ_head)).left);
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
