// Stand-in for Xunmeng XMAds aggregation SDK (not served here): every init and load succeeds on the main thread. Feed and draw loads
// answer with the asked number of Kuaishou ads; a reward video plays through (load, play start, play end,
// reward verify, page dismiss); a splash puts a plain "AD" view in the container, reports its show start and
// ends with its show end after the display time.
package com.xunmeng.xmads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.adbean.XMAvailableMode;
import com.xunmeng.xmads.adbean.XMFeedAd;
import com.xunmeng.xmads.callback.AdModel;
import com.xunmeng.xmads.inter.XMGetInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class XmAdsManager {

    private static final int OK = 0;
    private static final long SPLASH_SHOW_MS = 3000;
    private static final XmAdsManager INSTANCE = new XmAdsManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;

    public static XmAdsManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void initApplication(Application application, String appId, String appName, XMAvailableMode mode,
                                XMGetInfoCallback callback) {
        answer(callback);
    }

    public void initActivity(Context context, XMGetInfoCallback callback) {
        answer(callback);
    }

    public void loadDrawScreenAd(String adId, String platform, Activity activity, final int count, String extra,
                                 final AdModel.AdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new KsDrawAd());
                }
                callback.callResult(OK, "onDrawAdLoad", new XMAdHolder(ads));
            }
        });
    }

    public void loadFeedInfoAd(String adId, String platform, Activity activity, final int count, int width,
                               String extra, final AdModel.AdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<XMFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    ads.add(new XMFeedAd(new KsFeedAd()));
                }
                callback.callResult(OK, "onFeedAdLoad", new XMAdHolder(ads));
            }
        });
    }

    public void showVideoAds(String adId, String platform, Activity activity, boolean landscape, String userId,
                             String extra, AdModel.AdCallback callback) {
        String[] events = {"onRewardVideoAdLoad", "onVideoPlayStart", "onVideoPlayEnd", "onRewardVerify",
                "onPageDismiss"};
        for (String event : events) {
            post(callback, event);
        }
    }

    public void loadSplashAds(String adId, String platform, Activity activity, ViewGroup container, String extra,
                              AdModel.AdCallback callback) {
        post(callback, "splash onAdLoaded");
    }

    public void showSplashAds(String platform, FragmentActivity activity, final ViewGroup container,
                              final AdModel.AdCallback callback) {
        final TextView adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callResult(OK, "splash onAdClicked", null);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                callback.callResult(OK, "splash onAdShowStart", null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.callResult(OK, "splash onAdShowEnd", null);
                    }
                }, SPLASH_SHOW_MS);
            }
        });
    }

    private void answer(final XMGetInfoCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.callResult(OK, "success");
            }
        });
    }

    private void post(final AdModel.AdCallback callback, final String event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.callResult(OK, event, null);
            }
        });
    }
}
