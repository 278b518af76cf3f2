package com.belraren.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belraren.common.web.WebViewActivity;
import com.telvavex.module_app.ui.activity.MainActivity;
import com.telvavex.module_message.ui.activity.MsgIncomeAssistantActivity;
import com.telvavex.module_mine.ui.activity.MyIncomeActivity;
import com.telvavex.module_mine.ui.activity.WithDrawActivity;
import com.telvavex.module_square.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SchemeUtilsTest {

    private static Intent dispatch(Activity from, String scheme) {
        SchemeUtils.goScheme(from, scheme);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Each SchemeName opens its screen with its extras; unknown names, empty and malformed data open nothing. */
    @Test
    public void schemeNamesOpenTheirScreens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(MyIncomeActivity.class.getName(), target(dispatch(from, "{\"SchemeName\":\"myIncome\"}")));
        assertEquals(WithDrawActivity.class.getName(), target(dispatch(from, "{\"SchemeName\":\"withdraw\"}")));
        assertEquals(MsgIncomeAssistantActivity.class.getName(), target(dispatch(from, "{\"SchemeName\":\"incomeAssistant\"}")));
        assertEquals(SearchActivity.class.getName(), target(dispatch(from, "{\"SchemeName\":\"search\"}")));

        Intent web = dispatch(from, "{\"SchemeName\":\"webView\",\"url\":\"http://h5.example/activity/invite\",\"isHideTitleBar\":true}");
        assertEquals(WebViewActivity.class.getName(), target(web));
        assertEquals("http://h5.example/activity/invite", web.getStringExtra("mUrl"));

        Intent square = dispatch(from, "{\"SchemeName\":\"square\"}");
        assertEquals(MainActivity.class.getName(), target(square));
        assertEquals(0, square.getIntExtra("selectPosition", -1));
        assertEquals(1, square.getIntExtra("squarePosition", -1)); // index 0 means the square channel, page 1

        Intent status = dispatch(from, "{\"SchemeName\":\"withdrawStatus\",\"recordId\":\"77\"}");
        assertEquals("77", status.getStringExtra("withdraw_id"));

        assertNull(target(dispatch(from, "{\"SchemeName\":\"noSuchPage\"}")));
        assertNull(target(dispatch(from, "")));
        assertNull(target(dispatch(from, "{not json")));
        assertFalse(from.isFinishing());
    }
}
