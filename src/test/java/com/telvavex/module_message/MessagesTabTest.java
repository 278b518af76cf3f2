package com.telvavex.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvavex.module_message.ui.activity.MsgNotificationActivity;
import com.telvavex.module_message.ui.activity.MsgPushActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import media.Lists;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The messages tab shows its header (评论/赞/关注/通知) and entries; "通知" opens the system notices, which the server then counts as read;
     * "推送消息" opens the list of the user's pushes. */
    @Before
    public void binds() {
        Server.serviceBinds();
    }

    @Test
    public void notificationsFromMessagesTab() {
        AppHost.toMain();
        Server.loginByPhone("13800000023");
        assertEquals(1, Server.data("core/message/queryMsgStatus").getAsJsonObject().get("sysMsgNum").getAsInt());

        Server.clickId(com.telvavex.module_app.R.id.rl_message);
        boolean shown = AppHost.runUntil(() -> Server.shows("通知") && Server.shows("在线客服") && Server.shows("收入助手"), 10000);
        assertTrue(AppHost.texts(AppHost.current().getWindow().getDecorView()).toString(), shown);

        assertTrue(Lists.clickRow("通知"));
        assertTrue("notices fetched (server counts them read)", AppHost.runUntil(() -> Server.on(MsgNotificationActivity.class)
                && Server.data("core/message/queryMsgStatus").getAsJsonObject().get("sysMsgNum").getAsInt() == 0, 15000));
        assertTrue("welcome notice bound", AppHost.runUntil(() -> noticeContents().contains("欢迎来到这里，完成任务即可领取金币"), 5000));

        // 推送消息 opens the list of the pushes the server holds for the user
        push("签到提醒", "今天的金币还没领");
        AppHost.current().finish();
        android.view.View row = AppHost.find(AppHost.current().getWindow().getDecorView(), "收入助手");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) row.getParent()).scrollBy(0, row.getHeight()); // the user scrolls to the row
        assertTrue(AppHost.runUntil(() -> Server.shows("推送消息"), 5000));
        assertTrue(Lists.clickRow("推送消息"));
        assertTrue(AppHost.runUntil(() -> Server.on(MsgPushActivity.class) && Server.shows("签到提醒") && Server.shows("今天的金币还没领"), 15000));
    }

    /** The server's record of a push the push service delivered to the logged-in user. */
    private static void push(String title, String text) {
        try {
            java.lang.reflect.Field users = AppHost.backend().getClass().getDeclaredField("users");
            users.setAccessible(true);
            Object user = ((java.util.Map<?, ?>) users.get(AppHost.backend())).get(com.belraren.common.utils.UserInfoUtil.getUserId());
            java.lang.reflect.Method add = AppHost.backend().getClass().getDeclaredMethod("addMsg", user.getClass(), String.class,
                    String.class, String.class, String.class, user.getClass(), String.class);
            add.setAccessible(true);
            add.invoke(AppHost.backend(), user, "push", "3", title, text, null, "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The contents the notification screen's list adapter holds (its rows may lie off the small test screen). */
    private static java.util.List<String> noticeContents() {
        java.util.List<String> out = new java.util.ArrayList<>();
        try {
            java.lang.reflect.Field f = com.belraren.common.basemvp.activity.BaseRecyclerViewActivity.class.getDeclaredField("mAdapter");
            f.setAccessible(true);
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) f.get(AppHost.current())).getData()) {
                out.add(((com.belraren.net.http.response.entity.ReplyMsgEntify) o).content);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
