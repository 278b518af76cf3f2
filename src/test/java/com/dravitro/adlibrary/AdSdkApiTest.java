package com.dravitro.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBAppDownloadListener;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.BBSplashAd;
import com.dravitro.adlibrary.sdk.core.activity.BBRewardVideoActivity;
import com.dravitro.adlibrary.sdk.utils.AdClickJumpUtils;
import com.telvavex.module_task.TaskHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AdSdkApiTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Splash, native, banner and reward video asked through BBAdSdk reach the self-served wrapper and answer through the library's callbacks;
     *  a self-served ad's package link is downloaded and installed. */
    @Test
    public void requestsComeBackThroughCallbacks() {
        Activity main = AppHost.toMain();
        TaskHost.closeDialogs();
        BBAdNative ads = BBAdSdk.getAdManager().createAdNative(main);
        List<String> events = new ArrayList<>();

        ads.loadNativeAd(new BBAdSLot.Builder().setAdPid("1011").build(), new Native("native", events));
        ads.loadBannerAd(new BBAdSLot.Builder().setAdPid("1013").build(), new Native("banner", events));
        assertTrue(events.toString(), AppHost.runUntil(() -> events.contains("native:1") && events.contains("banner:1"), 10000));

        ads.loadRewardVideoAd(new BBAdSLot.Builder().setAdPid("1007").build(), new Reward(events));
        assertTrue(events.toString(), AppHost.runUntil(() -> events.contains("reward:load") && AppHost.current() instanceof BBRewardVideoActivity, 30000));
        AdInfoBean played = (AdInfoBean) AppHost.current().getIntent().getSerializableExtra("AdData");
        assertEquals("1007", played.getPid());
        assertEquals("REWARD_VIDEO", played.getDataType());
        AppHost.current().finish();

        // Splash: the first request has no cached answer and reports "no ad" at once; it stores the answer for the next start.
        FrameLayout container = new FrameLayout(main);
        ads.loadSplashAd(new BBAdSLot.Builder().setAdPid("1002").build(), container, new Splash(events));
        assertTrue(events.toString(), AppHost.runUntil(() -> events.contains("splash:error 1"), 10000));
        AppHost.idleFor(1500);
        ads.loadSplashAd(new BBAdSLot.Builder().setAdPid("1002").build(), container, new Splash(events));
        assertTrue(events.toString(), AppHost.runUntil(() -> events.contains("splash:load"), 10000));

        // A self-served ad whose link is a package: the click downloads it, then asks the installer from the app's
        // context, which takes a new task.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        ComponentName installer = new ComponentName(main.getPackageName(), "Installer");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(installer, IntentFilter.create(Intent.ACTION_VIEW, APK));
        AdInfoBean apkAd = new AdInfoBean();
        apkAd.setClickLink(System.getProperty("app.host") + "/download/app-release.apk");
        AdClickJumpUtils.clickEven(main, apkAd, new Download(events));
        assertTrue(events.toString(), AppHost.runUntil(() -> events.contains("download:finished"), 15000));
        Intent install = AppHost.nextOutside();
        assertTrue(install != null && APK.equals(install.getType()));
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static final String APK = "application/vnd.android.package-archive";

    private static final class Download implements BBAppDownloadListener {
        private final List<String> events;

        Download(List<String> events) {
            this.events = events;
        }

        @Override public void onIdle() { }
        @Override public void onDownloadActive(int i) { }
        @Override public void onDownloadPaused(long total, long current, String file, String app) { }
        @Override public void onDownloadFailed(long total, long current, String file, String app) { }
        @Override public void onDownloadFinished() { events.add("download:finished"); }
        @Override public void onInstalled(String app) { }
    }

    private static final class Native implements BBAdNative.NativeAdListener {
        private final String name;
        private final List<String> events;

        Native(String name, List<String> events) {
            this.name = name;
            this.events = events;
        }

        @Override
        public void onNativeAdLoad(List<BBNativeAd> list) {
            events.add(name + ":" + list.size());
        }

        @Override
        public void onError(int code, String message) {
            events.add(name + ":error " + code);
        }
    }

    private static final class Reward implements BBAdNative.RewardVideoAdListener {
        private final List<String> events;

        Reward(List<String> events) {
            this.events = events;
        }

        @Override public void onADLoad() { events.add("reward:load"); }
        @Override public void onVideoComplete(AdInfoBean a) { }
        @Override public void onADShow(AdInfoBean a) { }
        @Override public void onADExpose(AdInfoBean a) { }
        @Override public void onRewardVerify(AdInfoBean a) { }
        @Override public void onADClick(AdInfoBean a) { }
        @Override public void onRewardVideoCached() { }
        @Override public void onADClose(AdInfoBean a) { }
        @Override public void onError(int code, String message) { events.add("reward:error " + code); }
    }

    private static final class Splash implements BBAdNative.SplashAdListener {
        private final List<String> events;

        Splash(List<String> events) {
            this.events = events;
        }

        @Override public void onSplashAdLoad(BBSplashAd ad) { events.add("splash:load"); }
        @Override public void onAdTimeOver() { }
        @Override public void onAdSkip() { }
        @Override public void onError(int code, String message) { events.add("splash:error " + code); }
        @Override public void onAdClicked(AdInfoBean a) { }
        @Override public void onAdShow(AdInfoBean a) { }
    }
}
