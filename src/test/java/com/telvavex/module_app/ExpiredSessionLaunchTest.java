package com.telvavex.module_app;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.utils.UserInfoUtil;
import com.google.gson.JsonObject;
import com.telvavex.module_app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionLaunchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Launch decision: a stored session the server no longer knows fails the session login; the launch goes on without it, and the user reaches Main as a new guest. */
    @Test
    public void expiredSessionGoesOnAsNewGuest() {
        Launches.pushServiceBinding();
        JsonObject user = Launches.returningUser("13800000011");
        Server.phoneUser("13800000011"); // a login elsewhere opens a new session and drops the stored one

        Activity launch = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> launch.isFinishing() && AppHost.current() instanceof MainActivity, 15000));
        assertTrue(UserInfoUtil.isYK());
        assertNotEquals(user.get("userId").getAsString(), UserInfoUtil.getUserId());
        assertNotEquals(user.get("sessionId").getAsString(), UserInfoUtil.getSessionId());
    }
}
