package com.telvavex.module_app;

import static org.junit.Assert.assertTrue;

import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
    public void pageStackIsReported() throws InterruptedException {
        Launches.pushServiceBinding();
        AppHost.toMain();
        String userId = UserInfoUtil.getUserId();
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "viewStack".equals(e.get("event"))
                && "PrivacyPolicy".equals(e.get("s_page"))), 5000));
        assertTrue(AppHost.runUntil(() -> Server.events().stream().anyMatch(e -> "viewStack".equals(e.get("event"))
                && "HotPage".equals(e.get("s_page")) && "PrivacyPolicy".equals(e.get("s_prevPage"))
                && userId.equals(e.get("userId"))), 5000));

        // Time on a detail page entered straight from the hot page leaves out the time spent on the hot page.
        int before = cpva().size();
        Thread.sleep(1100);
        TractUtil.getInstance().addTrackUrl("SquareDetailList", AppHost.app());
        TractUtil.getInstance().addTrackUrl("Mine", AppHost.app());
        assertTrue(AppHost.runUntil(() -> cpva().size() >= before + 2, 5000));
        List<String> seconds = cpva().subList(before, before + 2); // the two reports may arrive in either order
        assertTrue(seconds.toString(), seconds.contains("0") && seconds.stream().anyMatch(s -> Integer.parseInt(s) >= 1));
    }

    /** The seconds (ext5) of the page-time reports so far. */
    private static List<String> cpva() {
        return Server.events().stream().filter(e -> "cpva".equals(e.get("event"))).map(e -> e.get("ext5")).collect(Collectors.toList());
    }
}
