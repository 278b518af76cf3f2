package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.belraren.common.dialog.AuthorizationDialog;
import com.belraren.common.dialog.NewerPocketDialog;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.utils.UserInfoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FirstStartAuthorizationTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    private static Dialog showing(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().orElse(null);
    }

    /**
     * On the first start Main stores the user plan that authorize returns and queues the
     * phone-state AuthorizationDialog; the new-user red packet waits in the same queue. Granting
     * reports the authorization, and the red packet shows only once the dialog before it closes.
     */
    @Test
    public void firstStartQueuesAuthorizationAndRedPacket() {
        Launches.pushServiceBinding();
        AppHost.toMain();
        String userId = UserInfoUtil.getUserId();
        assertTrue(AppHost.runUntil(() -> showing(AuthorizationDialog.class) != null || showing(NewerPocketDialog.class) != null, 5000));
        assertFalse(showing(AuthorizationDialog.class) != null && showing(NewerPocketDialog.class) != null);
        assertEquals(Server.userState(userId, "userPlan"), UserInfoUtil.getUserplan());
        assertNotEquals("9A", TaskUtils.get9PLan());

        boolean pocketFirst = showing(NewerPocketDialog.class) != null;
        if (pocketFirst) {
            showing(NewerPocketDialog.class).findViewById(R.id.tvYouKeReward).performClick();
            assertTrue(AppHost.runUntil(() -> showing(AuthorizationDialog.class) != null, 3000));
        }
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(AppHost.click("去授权"));
        assertTrue(AppHost.runUntil(() -> Boolean.TRUE.equals(Server.userState(userId, "authorized")), 5000));
        assertEquals(null, showing(AuthorizationDialog.class));
        if (!pocketFirst) {
            assertTrue(AppHost.runUntil(() -> showing(NewerPocketDialog.class) != null, 3000));
        }
    }
}
