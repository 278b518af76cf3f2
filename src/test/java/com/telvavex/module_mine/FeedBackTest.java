package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvavex.module_mine.ui.activity.FeedBackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The help page's feedback link opens 反馈建议&意见 (the route the H5 bridge takes); the typed text is sent
     * to the feedback endpoint, the screen switches to its thank-you view and the server keeps the feedback.
     */
    @Test
    public void sendsTextFeedback() {
        MineHost.toMain();
        ARouter.getInstance().build("/module_mine/activity/feedBack").navigation();
        assertTrue(AppHost.runUntil(() -> MineHost.on(FeedBackActivity.class), 10000));

        String text = "提现页面打开有点慢，希望优化一下";
        ((EditText) MineHost.view(R.id.etMineFeedBack)).setText(text);
        MineHost.view(R.id.btnFeedSUbmit).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.screenTexts().contains("继续"), 10000));
        assertEquals(View.VISIBLE, MineHost.view(R.id.llFeedComplete).getVisibility());
        assertEquals(View.GONE, MineHost.view(R.id.btnFeedSUbmit).getVisibility());

        List<Map<String, String>> feedbacks = MineHost.get(AppHost.backend(), "feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals(text, feedbacks.get(0).get("content"));
        assertEquals(com.belraren.common.utils.UserInfoUtil.getUserId(), feedbacks.get(0).get("userId"));
    }
}
