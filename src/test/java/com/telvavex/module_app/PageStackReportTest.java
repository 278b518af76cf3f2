package com.telvavex.module_app;

import static org.junit.Assert.assertTrue;

import com.belraren.common.utils.UserInfoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PageStackReportTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The page stack reaches the report host: the privacy page, then the home page with the privacy page as its previous page, signed as the guest. */
    @Test
    public void pageStackIsReported() {
        Launches.pushServiceBinding();
        AppHost.toMain();
        String userId = UserInfoUtil.getUserId();
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "viewStack".equals(e.get("event"))
                && "PrivacyPolicy".equals(e.get("s_page"))), 5000));
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "viewStack".equals(e.get("event"))
                && "HotPage".equals(e.get("s_page")) && "PrivacyPolicy".equals(e.get("s_prevPage"))
                && userId.equals(e.get("userId"))), 5000));
    }
}
