// Stand-in for Tuia Fox ad SDK (not served here): a view ad (inflated from XML). loadAd fills it with a plain "AD" text and
// reports received then exposed; a click on it reports a click.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FoxStreamerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FoxListener listener;

    public FoxStreamerView(Context context) {
        super(context);
    }

    public FoxStreamerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    /**
     * The listener may be set right after this call; the answer is read from it when it runs.
     */
    public void loadAd(int slotId, String userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView adView = new TextView(getContext());
                adView.setText("AD");
                adView.setGravity(Gravity.CENTER);
                adView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onReceiveAd();
                    listener.onAdExposure();
                }
            }
        });
    }
}
