package com.telvavex.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Settings show the app version and the cache size; clearing empties the cache; the version check
     * answers "latest"; a guest has no logout row, a logged-in user logs out: the server session ends, the
     * local user is cleared and every screen closes.
     */
    @Test
    public void cacheVersionAndLogout() throws Exception {
        MineHost.toMain();
        try (FileOutputStream out = new FileOutputStream(new File(AppHost.app().getCacheDir(), "junk.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        MineHost.openSettings();
        SuperTextView cache = (SuperTextView) MineHost.view(R.id.rlSettingClearCache);
        assertTrue(AppHost.runUntil(() -> cache.getRightString().endsWith("KB") && !cache.getRightString().startsWith("0"), 5000));
        assertEquals("1.4.0", ((SuperTextView) MineHost.view(R.id.rlSettingCheckUpdate)).getRightString());
        assertEquals(View.GONE, MineHost.view(R.id.rlExitLogin).getVisibility());

        String size = cache.getRightString();
        cache.performClick();
        AppHost.idleFor(200);
        assertTrue(AppHost.click("确定"));
        assertTrue(AppHost.runUntil(() -> "0KB".equals(cache.getRightString()), 5000));
        assertTrue(MineHost.toasted("已为您清除" + size + "缓存"));
        assertFalse(new File(AppHost.app().getCacheDir(), "junk.bin").exists());

        MineHost.view(R.id.rlSettingCheckUpdate).performClick();
        assertTrue(AppHost.runUntil(() -> MineHost.toasted("当前已是最新版本"), 5000));

        // a logged-in user: the logout row shows and ends the session
        AppHost.current().finish();
        MineHost.bindPhone("13700002222");
        MineHost.openSettings();
        assertEquals(View.VISIBLE, MineHost.view(R.id.rlExitLogin).getVisibility());
        String session = UserInfoUtil.getSessionId();
        Map<?, ?> sessions = MineHost.get(AppHost.backend(), "sessions");
        assertTrue(sessions.containsKey(session));
        MineHost.view(R.id.rlExitLogin).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.current() == null, 10000));
        assertFalse(sessions.containsKey(session));
        assertFalse(UserInfoUtil.isLogin());
        assertTrue(android.text.TextUtils.isEmpty(UserInfoUtil.getSessionId()));
    }
}
