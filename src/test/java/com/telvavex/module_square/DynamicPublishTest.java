package com.telvavex.module_square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.location.Location;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belraren.common.dialog.ReleaseDynamicDialog;
import com.belraren.common.dynamicservice.DynamicUploadService;
import com.telvavex.module_app.ui.activity.MainActivity;
import com.telvavex.module_square.ui.activity.SelectLocationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void binds() {
        SquareHost.refuseUnknownBinds();
    }

    /**
     * A picture picked in the system picker, a place picked on the location screen and a text are published: qiniu token, upload to the server, release;
     * the server keeps the dynamic with the picked picture and Main shows the release dialog.
     */
    @Test
    public void pickedPictureAndTextArePublished() throws Exception {
        AppHost.toMain();
        SquareHost.phoneLogin("13800000017");
        Activity publish = PublishHost.openPublish();
        File picture = PublishHost.picture("sunset.png");
        PublishHost.answerPicker(publish, Uri.fromFile(picture));
        assertTrue(SquareHost.waitFor(() -> SquareHost.shows(publish, "生活"), 10000)); // themes; "生活" (id 1) preselected

        // the location step: the location screen stays open and has the map ask for the user's location; the place
        // tapped there and confirmed (确定) is the one the publish page shows
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        publish.findViewById(R.id.tvLocation).performClick();
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof SelectLocationActivity, 10000));
        Activity location = AppHost.current();
        AppHost.idleFor(1000);
        assertSame(location, AppHost.current());
        assertTrue(((MapView) location.findViewById(R.id.map)).getMap().isMyLocationEnabled());
        // the device's fix (AMap's location service is not reached here); the screen lists the places around it, nearest first
        Location fix = new Location("gps");
        fix.setLatitude(36.06);
        fix.setLongitude(120.38);
        fix.setExtras(new Bundle());
        ((SelectLocationActivity) location).getPresent().onMyLocationChange(fix);
        RecyclerView pois = location.findViewById(R.id.rvPois);
        assertTrue(SquareHost.waitFor(() -> pois.findViewHolderForAdapterPosition(1) != null, 5000));
        pois.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppHost.click("确定"));
        assertTrue(SquareHost.waitFor(() -> AppHost.current() == publish, 5000));
        assertTrue(SquareHost.shows(publish, "青岛市·日落广场"));

        ((EditText) publish.findViewById(R.id.et_content)).setText("海边的日落");
        AppHost.idleFor(1000); // a tap within 800 ms of the last one (确定) is not taken
        publish.findViewById(R.id.t_publish).performClick();
        assertNotNull("upload service not started", PublishHost.runStartedService(DynamicUploadService.class, 10000));

        assertTrue(SquareHost.waitFor(() -> SquareHost.api("core/dynamic/list", "tag", "30000").toString().contains("海边的日落"), 15000));
        JsonArray mine = SquareHost.api("core/dynamic/list", "tag", "30000").getAsJsonArray();
        assertEquals(1, mine.size());
        JsonObject dynamic = mine.get(0).getAsJsonObject();
        assertEquals("1", dynamic.get("dynamicType").getAsString());
        assertEquals("1", dynamic.get("imgNum").getAsString());
        // the picture the server keeps is the one the user picked
        assertArrayEquals(Files.readAllBytes(picture.toPath()), PublishHost.get(dynamic.get("img").getAsString()));
        // the user is back on Main, which offers the release tasks
        assertTrue(SquareHost.waitFor(() -> AppHost.current() instanceof MainActivity && ShadowDialog.getLatestDialog() instanceof ReleaseDynamicDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布动态+200金币"), 10000));
    }
}
