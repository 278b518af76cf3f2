/*
 * Turns connectivity and location-provider broadcasts into callbacks on one listener, held by one
 * shared instance. Callers get the instance from getInstance, may call setType to record the
 * current network type as a baseline, and set a listener. On a connectivity broadcast it waits one
 * second on the UI thread and reads the network type again. It reports a connect or a disconnect
 * only when that type differs from the last one stored. A provider-change broadcast reports
 * whether GPS is enabled.
 */
package com.telvavex.module_app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.belraren.common.location.LocationUtils;

public class NetWorkStatusChangeReceiver extends BroadcastReceiver {
    private NetworkUtils.NetworkType networkType;
    private static NetWorkStatusChangeReceiver instance;
    private OnNetworkStatusChangedListener listener;
    /**
     * Creates the instance on the first call. The constructor is private, so this is the only way
     * to get one, and every caller shares the same networkType and listener.
     */
    public static NetWorkStatusChangeReceiver getInstance() {
        if (instance == null) {
            instance = new NetWorkStatusChangeReceiver();
        }
        return instance;
    }

    private NetWorkStatusChangeReceiver(){

    }

    /**
     * Sets the baseline for the first comparison in onReceive. If this is never called,
     * networkType stays null, so the first delayed check reports whatever type it reads.
     */
    public void setType(){
       networkType = NetworkUtils.getNetworkType();
    }

    public void setListener(OnNetworkStatusChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //延迟1秒再获取网络类型，只在类型变化时回调
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.NetworkType curNetworkType = NetworkUtils.getNetworkType();
                    if(networkType == curNetworkType){
                        return;
                    }
                    if (curNetworkType == NetworkUtils.NetworkType.NETWORK_NO) {
                        if(listener != null){
                            listener.onDisconnected();
                        }
                    } else {
                        if(listener != null){
                            listener.onConnected(curNetworkType);
                        }
                    }
                    // Updated even when no listener is set, so a listener attached later is told
                    // only about later changes.
                    networkType = curNetworkType;
                }
            }, 1000L);
        } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            if(listener != null){
                listener.gpsOpen(LocationUtils.isGpsEnable(context));
            }
        }
    }

    /**
     * 网络状态及GPS开关变化监听
     */
    public interface OnNetworkStatusChangedListener {
        void onConnected(NetworkUtils.NetworkType networkType);

        void onDisconnected();

        void gpsOpen(boolean open);
    }
}
