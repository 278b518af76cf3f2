/*
 * Downloads an APK from a URL into a folder on external storage on a worker thread, then starts
 * the system installer, reporting each stage to a BBAppDownloadListener. downloadAPK starts the
 * thread, which posts message 1 for progress and message 2 for completion to a Handler;
 * handleMessage passes these to the listener, and message 2 also runs installApk. The worker
 * writes progress, apkDirPath and apkFileName, and the Handler and installApk read them, so
 * downloadAPK must run before any install. The Handler binds to the Looper of the thread that
 * constructs this object, so construction needs a thread with a Looper, such as the main thread.
 */
package com.dravitro.adlibrary.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.dravitro.adlibrary.utils.ADUtils;
import com.dravitro.adlibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadListenerImpl {
    public static final String TAG = "DownLoadListenerImpl";
    private BBAppDownloadListener listener;

    /* 下载进度 */
    private int progress;
    /* 是否取消下载 */
    private boolean cancelled = false;

    /* 保存文件路径 */
    private String apkDirPath;
    /* 文件名 */
    private String apkFileName = "1.apk";
    private String version = "1.0";

    /**
     * The listener may be null; every callback checks it first.
     */
    public DownLoadListenerImpl(BBAppDownloadListener listener) {
        this.listener = listener;
    }

    public void downloadAPK(final String url){
        // Keeps everything from the last slash on, so ".../app.apk" gives "/app.apk"; a URL with
        // no slash makes substring(-1) throw here, before any thread starts.
        apkFileName = url.substring(url.lastIndexOf("/"));
        LogUtils.i(TAG, "apk_file_url：" + url);
        LogUtils.i(TAG, "apk_mApkName：" + apkFileName);

        if (listener != null){
            // onIdle runs on the calling thread, before the download thread exists.
            listener.onIdle();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When external storage is not mounted, the thread ends and the listener hears
                    // nothing more.
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        String sdPath = Environment.getExternalStorageDirectory() + "/";
                        apkDirPath = sdPath + "BBADDOWNLOAD";
                        File dir = new File(apkDirPath);
                        if (!dir.exists()){
                            dir.mkdir();
                        }
                        LogUtils.i(TAG,"dir：" + dir.getAbsolutePath());

                        // A file already at this name counts as downloaded and goes straight to
                        // install without contacting the server.
                        File apkFile = new File(apkDirPath, apkFileName);
                        LogUtils.i(TAG,"apkFile：" + apkFile.getAbsolutePath());
                        if (!apkFile.exists()){
                            HttpURLConnection connection = (HttpURLConnection)(new URL(url).openConnection());
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            // Total size from the response, used only to scale the byte count into
                            // a percentage.
                            int length = connection.getContentLength();
                            // Written under a temporary name, so an interrupted download never
                            // stands as the package.
                            File partFile = new File(apkDirPath, apkFileName + ".part");
                            FileOutputStream output = new FileOutputStream(partFile);
                            byte buffer[] =new byte[1024];
                            int count = 0, numRead=0;
                            while(!cancelled){
                                numRead = input.read(buffer);
                                count += numRead;
                                // For example, 512000 bytes read of 1024000 gives 0.5 × 100 = 50.
                                progress =(int)(((float)count / length) * 100);

                                // 发送handler
                                handler.sendEmptyMessage(1);
                                // read returns -1 at end of stream; only then is the partial file
                                // renamed to the final name and completion posted.
                                if(numRead < 0){
                                    partFile.renameTo(apkFile);
                                    handler.sendEmptyMessage(2);
                                    break;
                                }
                                output.write(buffer, 0, numRead);
                            }
                            output.close();
                            input.close();
                        }else {
                            LogUtils.i(TAG,"安装包已存在，直接安装");
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the download with only a printed stack trace and no
                    // listener callback.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Messages run on the constructing thread's Looper, so listener callbacks and installApk
     * happen there, not on the download thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    if (listener != null){
                        listener.onDownloadActive(progress);
                    }
                    break;
                case 2:
                    if (listener != null){
                        listener.onDownloadFinished();
                    }
                    // Install follows onDownloadFinished, for a new download and for a file that
                    // already existed.
                    installApk();
                    break;
            }
        }
    };


    /**
     * Rebuilds the path from the fields that downloadAPK set, and returns silently when no file is
     * there, for example if the rename did not happen.
     */
    private void installApk() {
        File apkFile = new File(apkDirPath, apkFileName);
        if (!apkFile.exists()) {
            return;
        }
        LogUtils.i(TAG, "apk_path：" + apkFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            if (listener != null){
                // onInstalled fires before the installer opens, and also when the permission page
                // is shown instead.
                listener.onInstalled(apkFile.getAbsolutePath());
            }
            // 7.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(ADUtils.getContext(),
                        ADUtils.getContext().getPackageName() + ".bbfileprovider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    // From API 26, installing unknown packages needs the user's permission;
                    // without it the settings page opens and the installer is not started, and
                    // nothing here retries.
                    if (!ADUtils.getContext().getPackageManager().canRequestPackageInstalls()){
                        // 打开未知来源权限设置页面
                        this.openInstallPermissionSettings();
                        return;
                    }
                }
            }else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer starts only when some activity can handle the intent.
            if (ADUtils.getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                ADUtils.getContext().startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from ADUtils' context
     * rather than from an activity.
     */
    private void openInstallPermissionSettings() {
        Intent mIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ADUtils.getContext().startActivity(mIntent);
    }
}
