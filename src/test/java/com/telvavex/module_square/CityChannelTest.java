package com.telvavex.module_square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.belraren.common.basemvp.activity.BaseActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import host.AppHost;
import media.Server;

@RunWith(RobolectricTestRunner.class)
public class CityChannelTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void device() {
        Server.serviceBinds();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * With location on, the square shows the 同城 tab; a fix delivered to the main screen's AMap location listener
     * (the AMap client gives none here) is sent by the square as modifyUserInfo: the server keeps the coordinates and
     * the city code (district 110101 → city 110100), and names the city tab after the city; tapped, that tab stays
     * selected (a tab still named 同城 makes the square send the location again and rebuild its tabs on 推荐).
     */
    @Test
    public void locationFixSetsTheUsersCity() throws Exception {
        Activity main = AppHost.toMain();
        Server.clickId(R.id.rbtnSquare);
        assertTrue(AppHost.runUntil(() -> Server.shows("同城"), 10000));

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setAdCode("110101");
        locationListener(main).onLocationChanged(fix);
        assertTrue(AppHost.runUntil(() -> "110100".equals(user().get("city").getAsString()), 10000));
        assertEquals("39.9087", user().get("latitude").getAsString());
        assertEquals("116.3975", user().get("longitude").getAsString());
        assertTrue(AppHost.runUntil(() -> Server.shows("北京市"), 10000));
        assertTrue(!Server.shows("同城"));
        AppHost.idleFor(500);

        ViewPager pager = main.findViewById(R.id.view_pager);
        assertTrue(AppHost.click("北京市"));
        int city = pager.getCurrentItem();
        AppHost.idleFor(2000);
        assertEquals(city, pager.getCurrentItem());
        assertEquals("北京市", pager.getAdapter().getPageTitle(city));
    }

    private static JsonObject user() {
        return Server.data("core/user/queryMainPage").getAsJsonObject();
    }

    /** The AMapLocationListener MainPresent registers with the app's LocationService. */
    private static AMapLocationListener locationListener(Activity main) throws Exception {
        Field present = BaseActivity.class.getDeclaredField("mPresent");
        present.setAccessible(true);
        Object mainPresent = present.get(main);
        Field listener = mainPresent.getClass().getDeclaredField("locationListener");
        listener.setAccessible(true);
        return (AMapLocationListener) listener.get(mainPresent);
    }
}
