package com.belraren.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.telvavex.module_task.TaskHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RewardInterDialogTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Interactive-ad popup, as SquareDetailPresenter/KSLittleVideoPresent queue it: the popup tells the
     * caller's listener how it closed: false through the close icon, true through its claim button, in both styles.
     */
    @Test
    public void popupReportsHowItClosed() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        List<Boolean> closes = new ArrayList<>();

        InteractAdResponse ad = TaskHost.server(o -> ApiUtils.queryInteractAd(main, o));
        LookVideoResponse paid = TaskHost.server(o -> ApiUtils.taskLookVideo(main, ad.taskId, ad.recordId, o));
        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardInterDialog(main, 15, paid.taskReward, paid.videoRewardVO, closes::add));
        assertTrue(TaskHost.untilDialog(TaskRewardDialog.class, 10000));
        assertTrue(TaskHost.screenTexts().contains("+" + paid.videoRewardVO.coin));
        close(TaskHost.dialog(TaskRewardDialog.class), "ivCloseD");
        assertEquals(Arrays.asList(false), closes);

        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardInterDialog(main, 15, paid.taskReward, paid.videoRewardVO, closes::add));
        assertTrue(TaskHost.untilDialog(TaskRewardDialog.class, 10000));
        close(TaskHost.dialog(TaskRewardDialog.class), "btnOnly");
        assertEquals(Arrays.asList(false, true), closes);

        paid.taskReward.get(0).rewardWindowStyle = "2"; // the full-screen style
        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardInterDialog(main, 15, paid.taskReward, paid.videoRewardVO, closes::add));
        assertTrue(TaskHost.untilDialog(TaskRewardFullScreenDialog.class, 10000));
        close(TaskHost.dialog(TaskRewardFullScreenDialog.class), "llDouble");
        assertEquals(Arrays.asList(false, true, true), closes);
    }

    /** Waits for the popup's 3 s countdown where needed, then taps the view and lets the popup close. */
    private static void close(Dialog dialog, String id) {
        View view = TaskHost.byId(dialog.getWindow().getDecorView(), id);
        assertTrue(id + " shown", AppHost.runUntil(view::isShown, 8000));
        view.performClick();
        AppHost.idleFor(300);
        assertTrue(!dialog.isShowing());
    }
}
