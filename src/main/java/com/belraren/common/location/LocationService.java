/*
 * Wraps one AMap location client and its option, both held in static fields, so every instance
 * drives the same client. The constructor builds the client once and applies the default option.
 * Callers then register a listener and call startLocation and stopLocation. destroyLocation
 * releases the client and clears both fields, so the next construction builds fresh ones. A
 * listener can only be registered while the client exists.
 */
package com.belraren.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService {
    //定位客户端
    private static AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private static AMapLocationClientOption locationOption = null;
    //同步锁
    private Object lock = new Object();

    public LocationService(Context context) {
        synchronized (lock) {
            // An existing client is reused, so the Context given to the first constructor is the
            // one the client keeps.
            if (null == locationClient) {
                locationClient = new AMapLocationClient(context);
                // This call also lazily builds the shared option object if it is still null.
                locationClient.setLocationOption(getDefaultLocationClientOption());
            }
        }
    }

    /**
     * 默认的定位参数
     */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        // The option is built once, and the same instance is returned on every call until
        // destroyLocation clears it.
        if(null == locationOption) {
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setGpsFirst(true);
            locationOption.setHttpTimeOut(10000);
            // Together with setOnceLocation(false), this asks for a fix about every 10000 ms until
            // stopLocation is called.
            locationOption.setInterval(10000);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(false);
            locationOption.setOnceLocationLatest(false);
            locationOption.setSensorEnable(false);
            locationOption.setWifiScan(true);
            locationOption.setLocationCacheEnable(false);
        }
        return locationOption;
    }

    /**
     * 注册监听函数
     *
     * @param listener
     * @return 注册结果
     */
    public boolean registerListener(AMapLocationListener listener) {
        // False is returned only for a null listener, and nothing is registered then.
        boolean flag = false;
        if (listener != null) {
            locationClient.setLocationListener(listener);
            flag = true;
        }
        return flag;

    }

    /**
     * 注销监听函数
     *
     * @param listener
     */
    public void unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    public void startLocation() {
        synchronized (lock) {
            if (null != locationClient) {
                // After destroyLocation this does nothing until a new instance rebuilds the
                // client.
                locationClient.startLocation();
            }
        }
    }

    public void stopLocation() {
        synchronized (lock) {
            if (null != locationClient) {
                // stopLocation is only called on a client that is running.
                if (locationClient.isStarted()) {//判断当前定位是否已开启
                    locationClient.stopLocation();
                }
            }
        }
    }

    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Clearing both fields makes the next constructor create a new client and a new
            // default option.
            locationClient = null;
            locationOption = null;
        }
    }

}
