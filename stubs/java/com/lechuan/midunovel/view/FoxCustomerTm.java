// Stand-in for Tuia Fox ad SDK (not served here): a custom-rendered ad. loadAd answers with one ad as JSON (title and text
// "AD", no image or landing page); the exposure/click reports are only logged; openFoxActivity opens a
// landing page with the system viewer when there is one.
package com.lechuan.midunovel.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FoxCustomerTm {

    private static final String TAG = "FoxCustomerTm";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FoxNsTmListener listener;
    private int slotId;

    public FoxCustomerTm(Context context) {
        this.context = context;
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        this.slotId = slotId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("extTitle", "AD");
                    json.put("extDesc", "AD");
                    json.put("imageUrl", "");
                    json.put("activityUrl", "");
                    listener.onReceiveAd(json.toString());
                } catch (JSONException e) {
                    listener.onFailedToReceiveAd();
                }
            }
        });
    }

    public void adExposed() {
        Log.i(TAG, "exposed slot " + slotId);
    }

    public void adClicked() {
        Log.i(TAG, "clicked slot " + slotId);
    }

    public void openFoxActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "no viewer for " + url);
        }
    }
}
