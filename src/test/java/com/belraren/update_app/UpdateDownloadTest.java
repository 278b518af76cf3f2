package com.belraren.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.belraren.common.dialog.UpdateingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * The server publishes 1.5.0; settings → 检查更新 offers it; 立即更新 makes the main screen bind
     * UpdateService, which downloads the package with progress shown in the updating dialog, then the
     * installer is asked to open the downloaded file through the app's FileProvider.
     */
    @Test
    public void settingsCheckDownloadsAndInstalls() throws Exception {
        Activity main = AppHost.toMain();
        set(AppHost.backend(), "release", "1.5.0");
        set(AppHost.backend(), "releaseNote", "修复已知问题");
        UpdateService service = Robolectric.setupService(UpdateService.class);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(AppHost.app(), UpdateService.class),
                new ComponentName(AppHost.app(), UpdateService.class), service.onBind(null));

        main.findViewById(com.telvavex.module_app.R.id.rl_mine).performClick();
        AppHost.idleFor(500);
        main.findViewById(com.telvavex.module_mine.R.id.iv_setting).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.current().getClass().getSimpleName().equals("SettingActivity"), 10000));
        AppHost.current().findViewById(com.telvavex.module_mine.R.id.rlSettingCheckUpdate).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本V1.5.0") != null, 10000));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复已知问题"));
        assertTrue(AppHost.click("立即更新"));

        Intent install = null;
        long end = System.currentTimeMillis() + 15000;
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(AppHost.app()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertTrue(install != null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.telvavex.module_app.provider/update/update.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = read(new URL(System.getProperty("app.host") + "/download/app-release.apk").openStream());
        // the package as served (the stand-in's archive is built per request, so its size and kind are compared)
        byte[] saved = read(new java.io.FileInputStream(new java.io.File(AppHost.app().getFilesDir(), "update.apk")));
        assertEquals(served.length, saved.length);
        assertEquals("PK", new String(saved, 0, 2, "ISO-8859-1"));
        // the installer reads the file through the app's FileProvider
        try (android.database.Cursor c = AppHost.app().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("update.apk", c.getString(c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            assertEquals(served.length, c.getLong(c.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }

        // the main screen followed the download's progress in its updating dialog
        Field dialog = main.getClass().getDeclaredField("updateingDialog");
        dialog.setAccessible(true);
        assertTrue(dialog.get(main) instanceof UpdateingDialog);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
