package com.telvavex.module_app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.belraren.common.utils.ActivityManagerUtil;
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

    /** J2 launch decision: a stored session the server no longer knows fails the session login, and the user stays on the launch screen. */
    @Test
    public void expiredSessionStaysOnLaunchScreen() {
        Launches.pushServiceBinding();
        JsonObject user = Launches.returningUser("13800000011");
        Server.phoneUser("13800000011"); // a login elsewhere opens a new session and drops the stored one

        Activity launch = AppHost.launch();
        AppHost.idleFor(4000);
        assertSame(launch, AppHost.current());
        assertFalse(launch.isFinishing());
        assertFalse(ActivityManagerUtil.getAppManager().findExistActivity(MainActivity.class));
    }
}
