/*
 * Downloads and installs an app update through a bound UpdateService, keeping the package as
 * update.apk in the app's internal files directory. downloadNewVersionInWifi opens the installer
 * at once if that file already exists; otherwise it hands a non-empty URL to startUpdate.
 * startUpdate binds the service through the application context. Once connected, it passes the
 * URL, path and force flag to the service and relays progress to the caller. At 100 percent it
 * opens the system installer and unbinds. The path, URL and flag are static, so the latest call
 * overwrites them for every later callback.
 */
package com.belraren.update_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 版本更新工具类，调用此方法将会开启一个service在后台下载apk
 */
public class UpdateTool {

    /**
     * Created eagerly when the class loads, and shared by all callers.
     */
    private final static UpdateTool INSTANCE = new UpdateTool();
    /**
     * isApkExit and installApk read this path, so one of the two entry points must run before them
     * to set it.
     */
    private static String apkPath = "";

    public static UpdateTool getInstance() {
        return INSTANCE;
    }

    private UpdateTool() {

    }

    UpdateService updateService;
    UpdateService.OnProgressListener progressListener;
    private ServiceConnection serviceConnection;
    /**
     * Remembered so the unbind uses the same application context that did the binding.
     */
    private Context boundContext;

    //apk的下载地址
    private static String downloadUrl;
    //是否强制更新
    private static boolean forceUpdate;

    /**
     * 开启更新服务
     *
     * @param downloadUrl      下载路径
     * @param progressListener 下载进度回调
     */
    public void startUpdate(Context context, String downloadUrl, UpdateService.OnProgressListener progressListener, boolean forceUpdate) {
        //apk存储路径
        apkPath = context.getFilesDir().getAbsolutePath() + File.separator + "update.apk";
        // Stored in fields because the service callback reads them later, after startUpdate has
        // returned.
        this.progressListener = progressListener;
        UpdateTool.downloadUrl = downloadUrl;
        UpdateTool.forceUpdate = forceUpdate;
        //开启service
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The binder must be UpdateService's own binder type, or this cast throws.
                updateService = ((UpdateService.UpdateServiceBinder) iBinder).getService();
                updateService.onServiceConned(UpdateTool.downloadUrl, UpdateTool.apkPath, UpdateTool.forceUpdate);
                //设置进度回调
                updateService.setOnProgressChangeListener(new UpdateService.OnProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        // The caller sees 100 before the installer opens and before the connection
                        // is released.
                        if (progress == 100) {
                            if (UpdateTool.this.progressListener != null) {
                                UpdateTool.this.progressListener.onProgress(progress);
                            }
                            //更新完成后自动引导
                            installApk(context);
                            unbindUpdateService();
                        } else {
                            if (UpdateTool.this.progressListener != null) {
                                UpdateTool.this.progressListener.onProgress(progress);
                            }
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        Context appContext = context.getApplicationContext();
        // Binding is asynchronous, so the callbacks above run later on the main thread.
        appContext.bindService(new Intent(appContext, UpdateService.class), connection, Context.BIND_AUTO_CREATE);
        // Runs before the new connection is stored, so it releases only the connection left by an
        // earlier call.
        unbindUpdateService();
        serviceConnection = connection;
        boundContext = appContext;
    }

    /**
     * 开启更新服务
     *
     * @param downloadUrl      下载路径
     * @param progressListener 下载进度回调
     * @param forceUpdate      强制更新标识
     */
    public void downloadNewVersionInWifi(Context context, String downloadUrl, boolean forceUpdate, UpdateService.OnProgressListener progressListener) {
        apkPath = context.getFilesDir().getAbsolutePath() + File.separator + "update.apk";
        // Only existence is checked, so any file already at this path is treated as a finished
        // download.
        if (isApkExit()) {
            //更新完成后自动引导
            installApk(context);
            return;
        }
        // With a null or empty URL nothing happens and no callback fires.
        if (!TextUtils.isEmpty(downloadUrl)) {
            startUpdate(context, downloadUrl, progressListener, forceUpdate);
        }
    }


    public boolean isApkExit() {
        return new File(apkPath).exists();
    }

    private void unbindUpdateService() {
        // The null check makes repeated calls harmless, because the fields are cleared after the
        // first unbind.
        if (serviceConnection != null) {
            boundContext.unbindService(serviceConnection);
            serviceConnection = null;
            boundContext = null;
        }
    }

    private void installApk(Context context) {
        //更新完成后自动引导安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, file URIs cannot be shared with other apps, so a content URI from
        // FileProvider is used with a temporary read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果 SDk 版本>=24，即：Build.VERSION.SDK_INT >= 24，使用 FileProvider 兼容安装 apk
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Makes the internal-storage file world-readable so the installer can open it through
            // a plain file URI.
            new File(apkPath).setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 删除已下载的安装包
     */
    public void deleteApkFile(Context context) {
        try {
            // Deletes by the fixed name in the files directory, whatever apkPath currently holds,
            // and ignores the boolean result.
            File file = new File(context.getFilesDir(), "update.apk");
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
