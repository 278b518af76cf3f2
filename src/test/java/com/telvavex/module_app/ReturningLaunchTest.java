package com.telvavex.module_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telvavex.module_app.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ReturningLaunchTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A returning user sees the cached splash ad, skips it, is logged in by session and lands on Main; the MobLink invite code is bound. */
    @Test
    public void returningLaunchShowsSplashThenSessionLogin() {
        Launches.pushServiceBinding();
        JsonObject inviter = Server.phoneUser("13800000002");
        JsonObject user = Launches.returningUser("13800000001");
        SPUtils.getInstance("SceneRestore").put("bindQrcode", Launches.inviteCode(inviter));
        Launches.cachedSplash();

        Activity launch = AppHost.launch();
        Launches.advance(1500);
        View adArea = launch.findViewById(R.id.fl_ad);
        String skip = AppHost.texts(adArea).stream().filter(t -> t.matches("\\d+秒.*")).findFirst().orElse(null);
        assertNotNull("no splash countdown in " + AppHost.texts(adArea), skip);
        assertSame(launch, AppHost.current());
        assertTrue(Server.events().stream().anyMatch(e -> "exposeAd".equals(e.get("event")) && "1002".equals(e.get("ext1"))));

        AppHost.click(skip);
        assertTrue(AppHost.runUntil(() -> launch.isFinishing()
                && ActivityManagerUtil.getAppManager().findExistActivity(MainActivity.class), 15000));
        assertEquals(user.get("nickName").getAsString(), UserInfoUtil.getUserInfo(UserInfoUtil.NICK_NAME));
        assertEquals("1", UserInfoUtil.getUserType());
        assertTrue(AppHost.runUntil(() -> Server.as(inviter, "core/message/querySystemMsg").toString().contains("邀请成功"), 10000));
    }
}
