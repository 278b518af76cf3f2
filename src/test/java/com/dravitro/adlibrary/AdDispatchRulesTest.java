package com.dravitro.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchRulesTest {

    /** The splash listener's first answer to one SSP list handed to returnSplashAd. */
    private static String splash(List<AdInfoBean> ads) {
        List<String> events = new ArrayList<>();
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(); // a splash loads on a screen
        FrameLayout container = new FrameLayout(screen);
        BBRequstDispatcher.getInstance(screen).returnSplashAd(ads, new BBAdSLot.Builder().setAdPid("1002").build(), container,
                new BBAdNative.SplashAdListener() {
                    @Override public void onSplashAdLoad(BBSplashAd ad) { events.add("load " + ad.getAdInfo().getDataType()); }
                    @Override public void onAdTimeOver() { }
                    @Override public void onAdSkip() { }
                    @Override public void onError(int code, String message) { events.add("error " + code + " " + message); }
                    @Override public void onAdClicked(AdInfoBean a) { }
                    @Override public void onAdShow(AdInfoBean a) { }
                });
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        return events.isEmpty() ? "none" : events.get(0);
    }

    private static List<AdInfoBean> ad(String dataType, String platform) {
        AdInfoBean bean = new AdInfoBean();
        bean.setPid("1002");
        bean.setDataType(dataType);
        bean.setThirdAdPlatforms(platform);
        bean.setSubType("img");
        bean.setUrl("http://127.0.0.1:1/splash.png");
        return Collections.singletonList(bean);
    }

    /** Rule: the SSP answer's dataType / thirdAdPlatforms picks the plug-in wrapper for a splash; anything else is "no ad". */
    @Test
    public void splashAnswerPicksWrapper() {
        assertEquals("load DJS", splash(ad("DJS", "")));               // self-served: BBPlugWrapper
        assertEquals("load THIRD_AD", splash(ad("THIRD_AD", "CSJ")));  // BBTTPlugWrapper through the CSJ SDK
        assertEquals("error 1 暂无广告", splash(ad("THIRD_AD", "ABC")));  // unknown platform
        assertEquals("error 1 暂无广告", splash(ad("REWARD_VIDEO", ""))); // not a splash type
        assertEquals("error 1 暂无广告", splash(new ArrayList<>()));       // empty answer
    }
}
