// Stand-in for Tuia Fox ad SDK (not served here): loadSplashAd answers received, hands over the splash ad, reports it
// exposed and, after the display time, ends with onTimeOut; a click on the view reports a click.
// Views are built with the context given to FoxSDK.init.
package com.lechuan.midunovel.view.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lechuan.midunovel.view.FoxSDK;

public class FoxNativeSplashHolder {

    private static final long SHOW_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    FoxNativeSplashHolder() {
    }

    public void loadSplashAd(int slotId, String userId, final LoadSplashAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FoxSplashAd ad = new FoxSplashAd(FoxSDK.getContext());
                ad.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                listener.onReceiveAd();
                listener.splashAdSuccess(ad);
                listener.onAdExposure();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeOut();
                    }
                }, SHOW_MS);
            }
        });
    }

    public interface LoadSplashAdListener {
        void onError(String message);

        void splashAdSuccess(FoxSplashAd ad);

        void onTimeOut();

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String message);
    }
}
