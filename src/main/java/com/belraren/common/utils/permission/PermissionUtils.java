package com.belraren.common.utils.permission;

import java.util.List;

/**
 * 运行时权限申请(基于utilcode的PermissionUtils):支持权限组名与单个权限名,
 * 清单中未声明的权限按拒绝处理。
 */
public class PermissionUtils {

    private final com.blankj.utilcode.util.PermissionUtils request;

    private PermissionUtils(String... permissions) {
        // utilcode names a group without Android's prefix: LOCATION for android.permission-group.LOCATION.
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = permissions[i].replace("android.permission-group.", "");
        }
        request = com.blankj.utilcode.util.PermissionUtils.permission(permissions);
    }

    /**
     * @param permissions 权限组(Manifest.permission_group.*)或单个权限
     */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * 是否已全部授权
     */
    public static boolean isGranted(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    /**
     * 打开本应用的系统设置详情页
     */
    public static void launchAppDetailsSettings() {
        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
    }

    /**
     * 之前被拒过时的处理
     */
    public PermissionUtils rationale(final OnRationaleListener listener) {
        request.rationale((activity, shouldRequest) -> listener.rationale(new ShouldRequest(shouldRequest)));
        return this;
    }

    public PermissionUtils callback(final FullCallback callback) {
        request.callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever, permissionsDenied);
            }
        });
        return this;
    }

    /**
     * 发起申请
     */
    public void request() {
        request.request();
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
