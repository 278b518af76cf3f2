// Stand-in for Tuia Fox ad SDK (not served here): an interstitial; loadAd reports received and exposed.
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FoxTbScreen {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FoxListener listener;

    public FoxTbScreen(Activity activity) {
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd();
                    listener.onAdExposure();
                }
            }
        });
    }
}
