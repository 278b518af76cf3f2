package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TaskListResponse;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTaskTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** J7: the "看视频赚金币" row plays the reward video (pid 1007); closing it reports the ad and pays the task. */
    @Test
    public void watchingVideoPaysTask() {
        Activity main = TaskHost.toTaskTab();
        TaskHost.closeDialogs();
        assertTrue(TaskHost.clickTask(main, "day_view_ad"));
        assertTrue("video screen", AppHost.runUntil(() -> AppHost.current() instanceof BBRewardVideoActivity, 10000));
        Activity video = AppHost.current();
        assertEquals("1007", ((com.dravitro.adlibrary.entity.bean.AdInfoBean) video.getIntent().getSerializableExtra("AdData")).getPid());

        // Robolectric never makes the video surface, so no player starts and the close button's
        // isPlaying() check has no player: the close is delivered as the screen's close button does.
        com.dravitro.adlibrary.sdk.InteractionListenerManger.getInstance().getListener()
                .onADClose((com.dravitro.adlibrary.entity.bean.AdInfoBean) video.getIntent().getSerializableExtra("AdData"));
        video.finish();
        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, "day_view_ad", o));
        assertEquals("1", String.valueOf(task.get(0).totalSum));
    }
}
