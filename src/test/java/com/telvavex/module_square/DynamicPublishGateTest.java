package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.belraren.common.dynamicservice.DynamicUploadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishGateTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false); // no overlay permission: toasts are system toasts
    }

    /** Rule: with the picker cancelled, publishing a text alone is refused ("请选择图片或视频"); nothing is uploaded or released. */
    @Test
    public void textWithoutPictureIsNotPublished() {
        AppHost.toMain();
        SquareHost.phoneLogin("13800000117");
        Activity publish = PublishHost.openPublish();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(publish, "生活"), 10000));

        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字");
        publish.findViewById(R.id.t_publish).performClick();
        assertTrue(SquareHost.waitFor(() -> PublishHost.toasts().contains("请选择图片或视频"), 5000));
        assertNull(PublishHost.runStartedService(DynamicUploadService.class, 2000));
        assertEquals(0, SquareHost.api("core/dynamic/list", "tag", "30000").getAsJsonArray().size());
        assertTrue(AppHost.current() == publish);
    }
}
