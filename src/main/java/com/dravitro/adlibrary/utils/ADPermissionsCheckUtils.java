/*
 * Requests phone-state, storage and fine-location permissions together and interprets the outcome.
 * checkAdRequestPermission asks only for the missing ones, under request code 1024. The activity's
 * permission callback can then pass its code and results to hasGDTAdPermissions, which sends the
 * user to the app settings page on denial.
 */
package com.dravitro.adlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ADPermissionsCheckUtils {

    /**
     * Uses the Activity permission methods added in API level 23, so callers must run on that
     * level or later.
     */
    public static void checkAdRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // No request is made when all three are granted, so no result callback follows.
        if(lackedPermission.size() != 0){
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions,1024);
        }
    }



    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 广点通权限判断
     * @param context
     * @param requestCode
     * @param permissions
     * @return
     */
    public static boolean hasGDTAdPermissions(Context context,int requestCode, int[] permissions){
        // Only code 1024 is handled. On any denial a long toast is shown and this app's system
        // details page is opened.
        if(requestCode == 1024 && !hasAllPermissionsGranted(permissions)){
            Toast.makeText(context,"应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return false;
        }
        // Any other request code returns false with no UI.
        return requestCode == 1024 && hasAllPermissionsGranted(permissions);
    }
}
