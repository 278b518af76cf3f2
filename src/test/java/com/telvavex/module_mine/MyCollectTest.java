package com.telvavex.module_mine;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.telvavex.module_mine.ui.activity.MyCollectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A collected dynamic is listed under Mine → "我的收藏" (photo tab), from queryMyCollect. */
    @Before
    public void binds() {
        Server.serviceBinds();
    }

    @Test
    public void collectedDynamicIsListed() {
        AppHost.toMain();
        Server.loginByPhone("13800000034");
        String dynamicId = null;
        for (JsonElement d : Server.data("core/dynamic/list", "type", "RECOMMEND", "pageNo", "0").getAsJsonArray()) {
            if ("今天的晚霞".equals(d.getAsJsonObject().get("content").getAsString())) {
                dynamicId = d.getAsJsonObject().get("dynamicId").getAsString();
            }
        }
        Server.data("core/user/collect", "dynamicId", dynamicId, "operateType", "2");

        Server.clickId(com.telvavex.module_app.R.id.rl_mine);
        AppHost.idleFor(500);
        Server.clickId(R.id.rl_collect);
        assertTrue(AppHost.runUntil(() -> Server.on(MyCollectActivity.class) && Server.shows("今天的晚霞"), 15000));
    }
}
