package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.google.gson.Gson;
import com.telvavex.module_app.Server;
import com.telvavex.module_square.ui.activity.DynamicPublishActivity;
import com.telvavex.module_task.utils.FloatingTaskUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, its text measured as on a device: what floats over the task tab
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskCenterTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The first guide's 立即领取 opens the sign-in dialog; the task tab lists the server's everyday tasks, folding to four rows and back; the day_sign row's button opens the sign-in flow (daySignStatus). */
    @Test
    public void taskTabListsTasksAndDispatchesRowTap() {
        Activity main = TaskHost.toTaskTab();
        // The first guide's 立即领取 opens the sign page, as its 去看看 does.
        assertTrue("first guide", TaskHost.untilDialog(FirstShowTaskDialog.class, 10000));
        AppHost.find(TaskHost.dialog(FirstShowTaskDialog.class).getWindow().getDecorView(), "立即领取").performClick();
        assertTrue("sign dialog from the guide", TaskHost.untilDialog(TaskSignDialog.class, 10000));
        TaskHost.closeDialogs();
        TaskListResponse sign = TaskHost.taskRow(main, "day_sign");
        assertNotNull("day_sign row", sign);
        assertEquals("每日签到", sign.title);
        assertEquals(1, sign.taskStatus);
        assertNotNull(TaskHost.taskRow(main, "day_view_ad"));
        // the task-pool bubbles over the header do not overlap one another
        List<Rect> bubbles = new ArrayList<>();
        for (Map<?, ?> map : new Map<?, ?>[]{FloatingTaskUtils.coinMap, FloatingTaskUtils.missionMap}) {
            for (Object bubble : map.values()) {
                Rect r = new Rect();
                ((View) bubble).getHitRect(r);
                for (Rect other : bubbles) {
                    assertTrue(r + " overlaps " + other, !Rect.intersects(r, other));
                }
                bubbles.add(r);
            }
        }
        assertTrue(bubbles.size() >= 4);
        // the floating chest leaves the 提现 button clear
        View box = TaskHost.byId(main.getWindow().getDecorView(), "float_treasure_box");
        View withdraw = TaskHost.byId(main.getWindow().getDecorView(), "goWithdraw");
        assertTrue(box.isShown() && withdraw.isShown());
        int[] boxAt = new int[2];
        int[] withdrawAt = new int[2];
        box.getLocationInWindow(boxAt);
        withdraw.getLocationInWindow(withdrawAt);
        assertTrue("the chest covers 提现", !Rect.intersects(new Rect(boxAt[0], boxAt[1], boxAt[0] + box.getWidth(), boxAt[1] + box.getHeight()),
                new Rect(withdrawAt[0], withdrawAt[1], withdrawAt[0] + withdraw.getWidth(), withdrawAt[1] + withdraw.getHeight())));
        // scrolled to its end, the page's last row comes clear of the chest
        NestedScrollView page = (NestedScrollView) TaskHost.byId(main.getWindow().getDecorView(), "taskScrollView");
        page.scrollTo(0, page.getChildAt(0).getHeight());
        AppHost.idleFor(500);
        View last = null;
        for (String list : new String[]{"rvNovice", "rvEveryDay", "rvAdvance"}) {
            ViewGroup rows = (ViewGroup) TaskHost.byId(main.getWindow().getDecorView(), list);
            last = rows.getChildCount() > 0 ? rows.getChildAt(rows.getChildCount() - 1) : last;
        }
        int[] lastAt = new int[2];
        box.getLocationInWindow(boxAt);
        last.getLocationInWindow(lastAt);
        assertTrue("the chest covers the last row", !Rect.intersects(new Rect(boxAt[0], boxAt[1], boxAt[0] + box.getWidth(), boxAt[1] + box.getHeight()),
                new Rect(lastAt[0], lastAt[1], lastAt[0] + last.getWidth(), lastAt[1] + last.getHeight())));

        // 每日任务 opens whole; 收起 folds it to four rows, the fourth (the ad row) carrying the arrow that unfolds it again
        RecyclerView everyDay = (RecyclerView) TaskHost.byId(main.getWindow().getDecorView(), "rvEveryDay");
        int all = everyDay.getAdapter().getItemCount();
        TaskHost.byId(everyDay.getChildAt(all - 1), "ivShrink").performClick();
        AppHost.idleFor(1000);
        assertEquals(4, everyDay.getAdapter().getItemCount());
        View expand = TaskHost.byId(everyDay.findViewHolderForAdapterPosition(3).itemView, "ivExpand");
        assertTrue("the fold row's arrow", expand.isShown());
        expand.performClick();
        AppHost.idleFor(1000);
        assertEquals(all, everyDay.getAdapter().getItemCount());

        assertTrue(TaskHost.clickTask(main, "day_sign"));
        assertTrue("sign dialog", TaskHost.untilDialog(TaskSignDialog.class, 10000));

        // the 发布动态 bubble opens the publish page (the app opens it for a logged-in user)
        TaskHost.closeDialogs();
        UserInfoUtil.setUserInfo(new Gson().fromJson(Server.phoneUser("13800000028"), UserInfoResponse.class));
        View publish = null;
        for (Object bubble : FloatingTaskUtils.missionMap.values()) {
            publish = AppHost.texts((View) bubble).contains("发布动态") ? ((ViewGroup) bubble).getChildAt(0) : publish;
        }
        publish.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue("publish page", AppHost.runUntil(() -> AppHost.current() instanceof DynamicPublishActivity, 10000));
    }
}
