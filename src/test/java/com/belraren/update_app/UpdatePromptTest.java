package com.belraren.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import host.AppHost;

/** UpdateDownloadTest's neighbour: the same download from the start's prompt (a test class starts the app once). */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** On a Wi-Fi start with 1.6.5 on the server the main screen prompts the update; 立即更新 ends in the installer. */
    @Test
    public void startPromptDownloadsAndInstalls() throws Exception {
        Field release = AppHost.backend().getClass().getDeclaredField("release");
        release.setAccessible(true);
        release.set(AppHost.backend(), "1.6.5");
        shadowOf(AppHost.app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        UpdateService service = Robolectric.setupService(UpdateService.class);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(AppHost.app(), UpdateService.class),
                new ComponentName(AppHost.app(), UpdateService.class), service.onBind(null));
        AppHost.toMain();
        // the start's dialogs queued before the prompt (authorisation, new-user red packet) are closed as they come
        assertTrue(AppHost.runUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (AppHost.find(latest.getWindow().getDecorView(), "发现新版本V1.6.5") != null) {
                return true;
            }
            latest.dismiss();
            return false;
        }, 15000));
        assertTrue(AppHost.click("立即更新"));

        Intent[] install = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (install[0] = AppHost.nextOutside()) != null, 15000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content://com.telvavex.module_app.provider/update/update.apk", install[0].getData().toString());
    }
}
