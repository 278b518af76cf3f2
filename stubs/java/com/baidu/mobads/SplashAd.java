// Stand-in for Baidu Mobads SDK (not served here): building the splash loads and shows it: a plain "AD" view goes into the
// container, loaded/present are reported, and after the display time it ends with onAdDismissed.
// One six-argument constructor only (the app passes null as the last argument).
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {

    private static final long SHOW_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private TextView adView;

    /**
     * @param requestParameters extra request parameters; not used here
     */
    public SplashAd(Context context, ViewGroup adContainer, final SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, Object requestParameters) {
        this.container = adContainer;
        adView = new TextView(context);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        if (canClick) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded();
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MS);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (container != null) {
            container.removeView(adView);
            container = null;
        }
    }
}
