package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.belraren.common.utils.UserInfoUtil;
import com.telvavex.module_app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A first launch asks for consent, then logs in as a guest and opens the main screen. */
    @Test
    public void firstLaunchLogsInAsGuest() {
        Launches.pushServiceBinding();
        AppHost.toMain();
        assertTrue(AppHost.current() instanceof MainActivity);
        assertEquals("5", UserInfoUtil.getUserType());
        assertFalse(TextUtils.isEmpty(UserInfoUtil.getSessionId()));
    }
}
