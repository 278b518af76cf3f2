package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.net.http.response.TotalBalanceResponse;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RewardDoubleTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Double button: "看视频再领N金币" on the coin popup plays the reward video (pid 1026); when it closes the server pays N more and the button reads "确定". */
    @Test
    public void doubleButtonPaysVideoReward() {
        Activity main = TaskHost.toTaskTab();
        TaskHost.closeDialogs();
        TaskHost.byId(main.getWindow().getDecorView(), "animPigViewFrame").performClick(); // a sign-in: the coin popup follows
        assertTrue("coin popup", AppHost.runUntil(() -> TaskHost.dialogShown(TaskRewardDialog.class), 10000));
        View popup = TaskHost.dialog(TaskRewardDialog.class).getWindow().getDecorView();
        TextView button = (TextView) TaskHost.byId(popup, "btnDoubleReward");
        assertEquals("看视频再领100金币", button.getText().toString());
        long before = earned(main);

        ShadowSystemClock.advanceBy(Duration.ofMillis(3100)); // taps within 3 s of the last one are ignored
        TaskHost.byId(popup, "llDouble").performClick();
        assertTrue("video screen", AppHost.runUntil(() -> AppHost.current() instanceof BBRewardVideoActivity, 10000));
        Activity video = AppHost.current();
        AdInfoBean ad = (AdInfoBean) video.getIntent().getSerializableExtra("AdData");
        assertEquals("1026", ad.getPid());
        RewardVideoTaskTest.closeAfterEnd(video);

        assertTrue("button reads 确定", AppHost.runUntil(() -> "确定".contentEquals(button.getText()), 10000));
        assertEquals(before + 100 + 30, earned(main)); // the video's 100, and 30 for the ad report (day_advertise)
    }

    /** Coins earned in total, as the server reports them (C1). */
    private static long earned(Activity main) {
        for (TotalBalanceResponse b : TaskHost.<java.util.List<TotalBalanceResponse>>server(o -> ApiUtils.queryTotalBalance(main, o))) {
            if ("C1".equals(b.moneyType)) {
                return b.totalMoney;
            }
        }
        throw new AssertionError("no C1 balance");
    }
}
