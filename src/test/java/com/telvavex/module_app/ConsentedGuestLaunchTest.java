package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.utils.UserInfoUtil;
import com.blankj.utilcode.util.SPUtils;
import com.telvavex.module_app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ConsentedGuestLaunchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Launch decision: consent given earlier but no stored session: no privacy dialog, a guest login, then Main. */
    @Test
    public void consentWithoutSessionLogsInAsGuest() {
        Launches.pushServiceBinding();
        SPUtils.getInstance().put("sp_launch_protocol", true);

        AppHost.launch();
        assertTrue(AppHost.runUntil(() -> AppHost.current() instanceof MainActivity, 15000));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PromptCenterDialog));
        assertEquals("5", UserInfoUtil.getUserType());
    }
}
