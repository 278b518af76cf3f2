/*
 * Singleton broadcast receiver that reacts to location-provider changes by re-checking the GPS
 * state and reporting it to one listener. Setting a new listener replaces the previous one.
 * Broadcasts that arrive while no listener is set, or that carry another action, are ignored.
 * Callers still have to register the instance for GPSAction with a Context.
 */
package com.belraren.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belraren.common.location.LocationUtils;

public class GPSStatusChangeReceiver extends BroadcastReceiver {
    private GpsOpenListener listener;

    public void setListener(GpsOpenListener listener) {
        this.listener = listener;
    }

    public static String GPSAction = "android.location.PROVIDERS_CHANGED";

    private static GPSStatusChangeReceiver instance;

    /**
     * Lazy creation without synchronization; the instance lives in a static field for the rest of
     * the process.
     */
    public static GPSStatusChangeReceiver getInstance() {
        if (instance == null) {
            instance = new GPSStatusChangeReceiver();
        }
        return instance;
    }

    private GPSStatusChangeReceiver() {

    }

    // 监听定位的开关
    @Override
    public void onReceive(Context context, Intent intent) {
        if (GPSAction.equals(intent.getAction())) {
            if (listener != null) {
                // The broadcast does not say which provider changed or how, so the current GPS
                // setting is queried each time.
                boolean isOpen = LocationUtils.isGpsEnable(context);
                listener.gpsOpen(isOpen);
            }

        }
    }

    public interface GpsOpenListener {
        void gpsOpen(boolean isOpen);
    }
}
