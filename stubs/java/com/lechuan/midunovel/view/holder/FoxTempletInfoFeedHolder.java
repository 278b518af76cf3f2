// Stand-in for Tuia Fox ad SDK (not served here): loadInfoAd answers received, hands over one template feed ad (a plain
// "AD" text) and reports it exposed; a click on the view reports a click.
package com.lechuan.midunovel.view.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FoxTempletInfoFeedHolder {

    private final Handler handler = new Handler(Looper.getMainLooper());

    FoxTempletInfoFeedHolder() {
    }

    public void loadInfoAd(final Activity activity, int slotId, String userId, final LoadInfoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final TextView view = new TextView(activity);
                view.setText("AD");
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                List<IFoxTempletInfoFeedAd> ads = new ArrayList<>();
                ads.add(new IFoxTempletInfoFeedAd() {
                    @Override
                    public View getView() {
                        return view;
                    }
                });
                listener.onReceiveAd();
                listener.infoAdSuccess(ads);
                listener.onAdExposure();
            }
        });
    }

    public interface LoadInfoAdListener {
        void onError(String message);

        void infoAdSuccess(List<IFoxTempletInfoFeedAd> ads);

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String message);
    }
}
