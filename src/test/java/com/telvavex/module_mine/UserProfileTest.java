package com.telvavex.module_mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belraren.common.utils.UserInfoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telvavex.module_mine.ui.activity.MyFocusActivity;
import com.telvavex.module_mine.ui.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Another user's profile loads from the server, "关注" follows them, and their fans list shows the viewer. */
    @Before
    public void binds() {
        Server.serviceBinds();
    }

    @Test
    public void followFromProfileAndSeeFans() {
        AppHost.toMain();
        Server.loginByPhone("13800000022");
        String authorId = Server.data("core/search/user", "keywords", "小鹿").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("userId").getAsString();

        ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", authorId).navigation();
        assertTrue(AppHost.runUntil(() -> Server.on(UserInfoActivity.class) && Server.shows("小鹿") && Server.shows("关注"), 15000));

        Server.clickId(R.id.t_edit);
        assertTrue("follow state " + AppHost.texts(AppHost.current().getWindow().getDecorView()),
                AppHost.runUntil(() -> Server.shows("已关注"), 10000));
        JsonArray fans = Server.data("core/focus/queryFocusOrFansList", "queryUserId", authorId, "relationType", "2").getAsJsonArray();
        boolean listed = false;
        for (JsonElement f : fans) {
            listed |= UserInfoUtil.getUserId().equals(f.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue("server fans of the author hold the viewer", listed);

        Server.clickId(R.id.tvFans);
        String me = UserInfoUtil.getUserInfo("nickName");
        assertTrue("fans list shows " + me, AppHost.runUntil(() -> Server.on(MyFocusActivity.class) && Server.shows(me), 15000));
        // both tab words show, and a row's name sits beside its avatar
        View page = AppHost.current().getWindow().getDecorView();
        assertTrue(AppHost.find(page, "粉丝").getWidth() > 0 && AppHost.find(page, "关注").getWidth() > 0);
        int[] head = new int[2];
        int[] name = new int[2];
        page.findViewById(R.id.iv_userHead).getLocationInWindow(head);
        AppHost.find(page, me).getLocationInWindow(name);
        assertTrue(head[0] > 0 && name[0] >= head[0] + page.findViewById(R.id.iv_userHead).getWidth());

        // back on the profile, "已关注" unfollows; the live detail lists (the hot page's) take the follow event
        AppHost.current().finish();
        assertTrue(AppHost.runUntil(() -> Server.on(UserInfoActivity.class), 5000));
        Server.clickId(R.id.t_edit);
        assertTrue(AppHost.runUntil(() -> Server.shows("关注") && !Server.shows("已关注"), 10000));
        AppHost.idleFor(1000);
        assertFalse("server fans of the author no longer hold the viewer", Server.data("core/focus/queryFocusOrFansList",
                "queryUserId", authorId, "relationType", "2").getAsJsonArray().toString().contains("\"" + UserInfoUtil.getUserId() + "\""));

        // once the author follows the viewer, the profile still offers 关注; following back makes it 互相关注
        Object author = ((java.util.Map<?, ?>) MineHost.get(AppHost.backend(), "users")).get(authorId);
        ((java.util.Set<String>) MineHost.get(author, "focus")).add(UserInfoUtil.getUserId());
        AppHost.current().finish();
        ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", authorId).navigation();
        assertTrue(AppHost.runUntil(() -> Server.on(UserInfoActivity.class) && editText().equals("关注"), 15000));
        Server.clickId(R.id.t_edit);
        assertTrue(editText(), AppHost.runUntil(() -> editText().equals("互相关注"), 10000));
    }

    private static String editText() {
        return ((android.widget.TextView) AppHost.current().findViewById(R.id.t_edit)).getText().toString();
    }
}
