package com.telvavex.module_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.event.ShowTaskGuide;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.TotalBalanceResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SignStreakTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Rules (Main's auto sign-in): consecutive days give serialDays 1, 2, 3 and the sign dialog's title and day coins
     * ("今日签到成功" +100, "连签2日成功" +150, "连签3日成功" +200); a second sign the same day is refused (231) and pays
     * nothing; a skipped day starts the streak again at 1.
     */
    @Test
    public void streakGrowsDayByDayIsRefusedTwiceAndRestartsAfterAGap() {
        TaskHost.parcelIntents();
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        signToday(main, "今日签到成功", "+100", 1);
        AppHost.backend().shiftClock(DAY);
        signToday(main, "连签2日成功", "+150", 2);
        AppHost.backend().shiftClock(DAY);
        signToday(main, "连签3日成功", "+200", 3);

        long coins = coins(main);
        int[] code = new int[1];
        ApiUtils.daySign(main, new DefaultObserver<BaseResponse<DaySignResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DaySignResponse> response) {
                code[0] = response.getCode();
            }

            @Override
            public void onFail(BaseResponse<DaySignResponse> response) {
                code[0] = response == null ? -1 : response.getCode();
            }
        });
        assertTrue(AppHost.runUntil(() -> code[0] != 0, 10000));
        assertEquals(231, code[0]);
        EventBus.getDefault().post(new ShowTaskGuide(false, true)); // Main's own try: already signed, no dialog
        AppHost.idleFor(2000);
        assertFalse(TaskHost.dialogShown(TaskSignDialog.class));
        assertEquals(coins, coins(main));

        AppHost.backend().shiftClock(2 * DAY); // a day without signing
        assertEquals(0, TaskHost.<DaySignResponse>server(o -> ApiUtils.daySignStatus(main, o)).serialDays);
        signToday(main, "今日签到成功", "+100", 1);
    }

    /** Main's sign-in of the day (what it does when the task guide closes): checks the dialog and the server's streak. */
    private static void signToday(Activity main, String title, String coins, int serialDays) {
        EventBus.getDefault().post(new ShowTaskGuide(false, true));
        assertTrue("sign dialog for day " + serialDays, TaskHost.untilDialog(TaskSignDialog.class, 10000));
        View dialog = TaskHost.dialog(TaskSignDialog.class).getWindow().getDecorView();
        assertEquals(title, ((TextView) TaskHost.byId(dialog, "tvTaskName")).getText().toString());
        assertEquals(coins, ((TextView) TaskHost.byId(dialog, "tvRewardNum")).getText().toString());
        assertEquals(serialDays, TaskHost.<DaySignResponse>server(o -> ApiUtils.daySignStatus(main, o)).serialDays);
        TaskHost.closeDialogs(); // the sign dialog, then the coin popup queued behind it
        AppHost.idleFor(1000);
        TaskHost.closeDialogs();
    }

    private static long coins(Activity main) {
        for (TotalBalanceResponse b : TaskHost.<List<TotalBalanceResponse>>server(o -> ApiUtils.queryTotalBalance(main, o))) {
            if ("C1".equals(b.moneyType)) {
                return b.totalMoney;
            }
        }
        throw new AssertionError("no C1 balance");
    }
}
