package com.belraren.update_app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 后台下载新版本安装包的服务，由 UpdateTool 绑定；进度回调到主线程，
 * 到 100 时由 UpdateTool 引导安装。非强制更新时在通知栏显示进度。
 */
public class UpdateService extends Service {

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public class UpdateServiceBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    private final UpdateServiceBinder binder = new UpdateServiceBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;
    private NotificationUtils notificationUtils;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnProgressChangeListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * 服务连上后开始下载
     *
     * @param downloadUrl 安装包地址
     * @param apkPath     本地保存路径
     * @param forceUpdate 强制更新时界面自己显示进度，不发通知
     */
    public void onServiceConned(String downloadUrl, String apkPath, boolean forceUpdate) {
        if (!forceUpdate) {
            notificationUtils = new NotificationUtils(this);
        }
        UpdateManager.getInstance().startDownload(downloadUrl, apkPath, new UpdateDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressChanged(int progress, String url) {
                postProgress(progress);
            }

            @Override
            public void onFinished(int completeSize, String url) {
            }

            @Override
            public void onFailure() {
                if (notificationUtils != null) {
                    notificationUtils.sendNotification("版本更新", "下载失败");
                }
                stopSelf();
            }

            @Override
            public void onPaused(int progress, int completeSize, String url) {
            }

            @Override
            public void onPrepared(long contentLength, String url) {
            }
        });
    }

    private void postProgress(final int progress) {
        mainHandler.post(() -> {
            if (notificationUtils != null) {
                notificationUtils.sendNotificationProgress("版本更新", "正在下载 " + progress + "%", progress, null);
            }
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        });
    }
}
