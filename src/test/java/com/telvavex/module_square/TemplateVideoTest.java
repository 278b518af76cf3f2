package com.telvavex.module_square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.common.dynamicservice.DynamicUploadService;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_app.ui.activity.MainActivity;
import com.telvavex.module_square.ui.activity.CreateVideoActivity;
import com.telvavex.module_square.ui.activity.DynamicPublishActivity;
import com.telvavex.module_square.ui.activity.VideoSynthesisActivity;
import com.telvavex.module_square.ui.adapter.DynamicPublishImageAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TemplateVideoTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /**
     * A logged-in user taps 发布; the picker offers the make-video guide, whose button opens the template list; a
     * template and two photos of the user's are rendered (upload, render, polling) and the video comes back to the
     * publish screen as its one item, a cloud video (the render host's URL), which is published as a video post
     * without an upload.
     */
    @Test
    public void photosAreRenderedIntoATemplateVideoAndPublished() throws Exception {
        Activity main = AppHost.toMain();
        SquareHost.phoneLogin("13800000018");
        main.findViewById(com.telvavex.module_app.R.id.rl_photo).performClick(); // 发布
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof DynamicPublishActivity && PublishHost.guide() != null, 10000));
        Activity publish = AppHost.current();
        PublishHost.guide().findViewById(R.id.btnVideo).performClick();
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof CreateVideoActivity && SquareHost.shows(AppHost.current(), "模板3"), 10000));
        Activity create = AppHost.current();
        View row = AppHost.find(create.getWindow().getDecorView(), "模板2"); // template 2 takes two photos (re_img1, re_img2)
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        create.findViewById(R.id.btnSelectPic).performClick();
        File first = PublishHost.picture("beach.png");
        File second = PublishHost.picture("hill.png");
        PublishHost.answerPicker(create, Uri.fromFile(first), Uri.fromFile(second));

        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof VideoSynthesisActivity, 10000));
        Activity synthesis = AppHost.current();
        assertTrue(SquareHost.waitFor(() -> synthesis.findViewById(R.id.btnNext).isEnabled(), 30000)); // rendered
        assertFalse(synthesis.findViewById(R.id.tvUpload).isShown()); // 正在合成,请稍后 is gone
        AppHost.tap("点任意处关闭提示，再点下一步发布"); // the first-run guide over the video: a tap closes it
        assertFalse(SquareHost.shows(synthesis, "点任意处关闭提示，再点下一步发布"));
        synthesis.findViewById(R.id.btnNext).performClick();
        Intent back = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), back.getComponent().getClassName());
        PublishHost.toSingleTask(publish, back);

        java.util.List<LocalMedia> items = ((DynamicPublishImageAdapter) ((RecyclerView) publish.findViewById(R.id.recycler_pictures)).getAdapter()).getData();
        assertEquals(1, items.size());
        LocalMedia item = items.get(0);
        assertEquals("video", item.getMimeType());
        assertEquals("10", item.getTuDuration()); // template 2's duration
        // the server's render is made of the photos the user uploaded
        byte[] video = PublishHost.get(item.getTuVideoUrl());
        assertTrue(Arrays.equals(video, Files.readAllBytes(first.toPath())) || Arrays.equals(video, Files.readAllBytes(second.toPath())));

        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(publish, "生活"), 10000)); // themes
        ((EditText) publish.findViewById(R.id.et_content)).setText("海边和山");
        publish.findViewById(R.id.t_publish).performClick();
        assertTrue(SquareHost.waitFor(() -> SquareHost.api("core/dynamic/list", "tag", "30000").toString().contains("海边和山"), 15000));
        JsonObject dynamic = SquareHost.api("core/dynamic/list", "tag", "30000").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", dynamic.get("dynamicType").getAsString());
        assertEquals(item.getTuVideoUrl(), dynamic.get("video").getAsString());
        assertNull(PublishHost.runStartedService(DynamicUploadService.class, 1000)); // released without an upload
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof MainActivity, 10000));
    }
}
