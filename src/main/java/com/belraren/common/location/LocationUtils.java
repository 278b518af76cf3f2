/*
 * Static checks on whether location can be used. They test the system providers, the runtime
 * location permissions, and whether coordinates are saved in the "CommonConfig" preferences. They
 * also clear those saved values.
 */
package com.belraren.common.location;

import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;

public class LocationUtils {
    //定位服务是否开启
    public static boolean isGpsEnable(Context context) {
        // A null context reports location as off instead of throwing.
        if (context == null) {
            return false;
        }
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //GPS定位是否开启
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位是否开启
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // One provider is enough: GPS off with network on gives true.
        return gps_enabled || network_enabled;
    }

    //定位权限是否开启
    public static boolean isHasLocationPermiss() {
        // Both coarse and fine location must be granted for this to return true.
        return PermissionUtils.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    //定位服务是否开启，权限是否开启
    public static boolean isLocationEnable(Context context) {
        // Short-circuit: the permission check runs only when a provider is on.
        return isGpsEnable(context) && isHasLocationPermiss();
    }

    //是否已保存过定位经纬度
     public static boolean hasLocationed() {
      float latitude = SPUtils.getInstance("CommonConfig").getFloat("latitude");
      float longitude = SPUtils.getInstance("CommonConfig").getFloat("longitude");
      // Both values must be strictly positive, so 39.9/116.4 counts as saved while a latitude of 0
      // or below does not.
      return latitude > 0 && longitude > 0;
    }
    
    /**
     * Clears the coordinates together with province and adCode, so hasLocationed returns false
     * afterwards.
     */
    public static void remove() {
      SPUtils.getInstance("CommonConfig").remove("latitude");
      SPUtils.getInstance("CommonConfig").remove("longitude");
      SPUtils.getInstance("CommonConfig").remove("province");
      SPUtils.getInstance("CommonConfig").remove("adCode");
    }
}
