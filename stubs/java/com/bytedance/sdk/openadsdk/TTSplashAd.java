// Stand-in for ByteDance Pangle (CSJ) openadsdk (not served here): the splash view is a plain "AD" text; it reports its show and, unless the
// app runs its own countdown (setNotAllowSdkCountdown), ends with onAdTimeOver after the SDK countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {

    private static final long COUNTDOWN_MS = 3000;

    private final TextView splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean sdkCountdown = true;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("AD");
        splashView.setGravity(Gravity.CENTER);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 1);
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        this.listener = interactionListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, 1);
                if (sdkCountdown) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdTimeOver();
                        }
                    }, COUNTDOWN_MS);
                }
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
