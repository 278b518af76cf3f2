package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.custom.widget.textview.SuperTextView;
import com.dravitro.adlibrary.dialog.RewardVideoFinishDialog;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;
import com.telvavex.module_mine.ui.activity.WithDrawActivity;
import com.telvavex.module_app.ui.activity.WholeTrasnsDialogActivity;
import com.telvavex.module_mine.ui.activity.WithDrawControlActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the status page lays out its task cards
public class WithDrawTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * A registered user with 5,000 coins opens 提现 from the mine tab; the 0.3元 tier asks for today's ad,
     * whose reward popup shows over the page and closes back to it; the tier is then open; the new user passes the
     * slider captcha, binds WeChat, watches the video ad, and the withdrawal page applies the cash-out: the balance
     * drops by 3,000 coins and the status page shows the request, with the task cards under it; the app stays up
     * there (a card's `link` is loaded as a Lottie animation).
     */
    @Test
    public void withdrawsTheFirstTier() {
        MineHost.toMain();
        MineHost.installApp("com.tencent.mm");
        MineHost.bindPhone("13500004444");
        Object account = MineHost.account();
        MineHost.set(account, "coins", 5000L);

        MineHost.openMineTab();
        MineHost.pause();
        MineHost.mine().getView().findViewById(R.id.goto_withdraw).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(WithDrawActivity.class), 10000));
        TextView button = (TextView) MineHost.view(R.id.tvWithDrawNow);
        assertTrue(AppHost.runUntil(() -> "再看1个广告视频可提现".equals(button.getText().toString()), 10000));

        // today's ad: after it the server pays 300 coins (看视频赚金币 100, shown in the reward popup, and 首次观看视频 200); the popup shows over the main screen's own
        // dialog, and closing it returns to the withdraw page
        button.performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(BBRewardVideoActivity.class), 10000));
        closeAd();
        assertTrue(AppHost.runUntil(() -> MineHost.on(WholeTrasnsDialogActivity.class) && rewardPopup("+100") != null, 10000));
        Dialog reward = rewardPopup("+100");
        assertEquals(5300L, (long) (Long) MineHost.get(account, "coins"));
        MineHost.pause();
        reward.findViewById(R.id.btnOnly).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.on(WithDrawActivity.class) && "立即提现".equals(button.getText().toString()), 10000));
        assertEquals("0.3元提现要求", MineHost.text(R.id.tvDescTitle));

        button.performClick();
        AppHost.idleFor(200);
        MineHost.solveCaptcha();
        MineHost.pause();
        assertEquals("观看广告·立即提现", button.getText().toString());

        button.performClick();   // WeChat not bound yet: authorize and bind
        SuperTextView wx = (SuperTextView) MineHost.view(R.id.wxState);
        assertTrue(AppHost.runUntil(() -> !wx.isEnabled(), 30000));
        assertEquals(MineHost.get(account, "wxName"), wx.getRightString());

        button.performClick();   // the video ad, then the withdrawal page
        assertTrue(AppHost.runUntil(() -> MineHost.on(BBRewardVideoActivity.class), 10000));
        closeAd();
        assertTrue(AppHost.runUntil(() -> MineHost.on(WithDrawControlActivity.class)
                && "0.3元".equals(((SuperTextView) MineHost.view(R.id.stvWithDrawMoney)).getRightString()), 15000));
        assertEquals(View.VISIBLE, MineHost.view(R.id.rlStatus).getVisibility());
        assertEquals(View.GONE, MineHost.view(R.id.rlConfirm).getVisibility());
        assertEquals(2300L, (long) (Long) MineHost.get(account, "coins"));
        assertEquals(1, ((Map<?, ?>) MineHost.get(AppHost.backend(), "cashouts")).size());
        // the status page binds its task cards (core/task2/queryTaskActiveList), loading each `link` as an animation
        AppHost.idleFor(2000);
        assertTrue(MineHost.on(WithDrawControlActivity.class));
        RecyclerView cards = (RecyclerView) MineHost.view(R.id.rvTaskCard);
        assertEquals(2, cards.getChildCount());
        assertTrue(cards.getChildAt(0).getBottom() <= cards.getHeight()); // the cards show whole
    }

    /** The showing reward popup (TaskRewardDialog) that shows this text. */
    private static Dialog rewardPopup(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TaskRewardDialog && d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** As a user does once the video ad has played to its end: the finish card put away (back), then the screen's close tapped. */
    private static void closeAd() {
        android.app.Activity video = AppHost.current();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardVideoFinishDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        ShadowDialog.getLatestDialog().onBackPressed();
        video.findViewById(com.dravitro.adlibrary.R.id.ad_iv_video_close).performClick();
    }
}
