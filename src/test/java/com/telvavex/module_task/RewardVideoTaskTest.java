package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TaskListResponse;
import com.dravitro.adlibrary.dialog.RewardVideoFinishDialog;
import com.dravitro.adlibrary.dialog.VideoCloseHintDialog;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;
import com.dravitro.adlibrary.sdk.video.MediaPlayerControler;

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

    /**
     * The "看视频赚金币" row plays the reward video (pid 1007); its close during play asks first (继续观看 plays on);
     * closed after the end it pays the task. A second watch pays as a new watch and the row counts 2/10.
     */
    @Test
    public void watchingVideoPaysTask() {
        Activity main = TaskHost.toTaskTab();
        TaskHost.closeDialogs();
        assertTrue(TaskHost.clickTask(main, "day_view_ad"));
        assertTrue("video screen", AppHost.runUntil(() -> AppHost.current() instanceof BBRewardVideoActivity, 10000));
        Activity video = AppHost.current();
        assertEquals("1007", ((com.dravitro.adlibrary.entity.bean.AdInfoBean) video.getIntent().getSerializableExtra("AdData")).getPid());
        assertTrue("playing", AppHost.runUntil(() -> MediaPlayerControler.getInstance().getCurrMediaPlayer() != null
                && MediaPlayerControler.getInstance().getCurrMediaPlayer().isPlaying(), 10000));
        video.findViewById(com.dravitro.adlibrary.R.id.ad_iv_video_close).performClick();
        assertTrue("close hint", TaskHost.dialogShown(VideoCloseHintDialog.class));
        assertTrue(AppHost.click("继续观看"));
        closeAfterEnd(video);
        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        List<TaskListResponse> task = TaskHost.server(o -> ApiUtils.queryMoreTask(main, "day_view_ad", o));
        assertEquals("1", String.valueOf(task.get(0).totalSum));

        TaskHost.closeDialogs();
        assertTrue(TaskHost.clickTask(main, "day_view_ad"));
        assertTrue("video screen", AppHost.runUntil(() -> AppHost.current() instanceof BBRewardVideoActivity && AppHost.current() != video, 10000));
        closeAfterEnd(AppHost.current());
        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class)
                && AppHost.texts(TaskHost.dialog(TaskRewardDialog.class).getWindow().getDecorView()).contains("+100"), 10000));
        TaskHost.closeDialogs(); // the task list reloads once the popup is closed
        assertTrue("row 2/10", AppHost.runUntil(() -> TaskHost.screenTexts().contains("看视频赚金币（2/10）"), 10000));
    }

    /** As a user does once the video has played to its end: the finish card put away (back), then the screen's close tapped. */
    static void closeAfterEnd(Activity video) {
        assertTrue("video ended", AppHost.runUntil(() -> TaskHost.dialogShown(RewardVideoFinishDialog.class), 15000));
        TaskHost.dialog(RewardVideoFinishDialog.class).onBackPressed();
        video.findViewById(com.dravitro.adlibrary.R.id.ad_iv_video_close).performClick();
    }
}
