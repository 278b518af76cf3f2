/*
 * Keeps one shared download coordinator that runs file downloads on a cached thread pool.
 * startDownload first checks the request it last created and returns at once while that request
 * reports it is downloading. Otherwise it makes sure the destination's directory and file exist,
 * then builds a new UpdateDownloadRequest and submits it to the pool. The newest request is kept
 * in a field, so only one download at a time is started through this class.
 */
package com.belraren.update_app;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class UpdateManager {
    /**
     * The holder class is loaded only when getInstance first reads it, so the manager and its pool
     * are created lazily, once.
     */
    private static class InstanceHolder {
        private static final UpdateManager instance = new UpdateManager();
    }

    public static UpdateManager getInstance() {
        return UpdateManager.InstanceHolder.instance;
    }

    private ExecutorService executorService;
    private UpdateDownloadRequest downloadRequest;

    private UpdateManager() {
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * 执行下载文件的请求
     *
     * @param url  文件地址
     * @param desc 文件存储地址
     * @param l    下载进度的监听
     */
    public void startDownload(String url, String desc, UpdateDownloadListener l) {
        //判断是否正在下载
        UpdateDownloadRequest request = downloadRequest;
        // A second call during a download is silently ignored, and its listener never receives
        // callbacks.
        if (request != null && request.isDownloading()) {
            return;
        }
        //准备下载文件
        prepareFile(desc);

        // Replaces the stored request, so the next startDownload checks this download's state.
        downloadRequest = new UpdateDownloadRequest(url, desc, l);
        Future<?> future = executorService.submit(downloadRequest);
        WeakReference<Future<?>> reference = new WeakReference<>(future);

    }

    /**
     * 准备下载文件的环境
     *
     * @param fileDesc 文件地址
     */
    private void prepareFile(String fileDesc) {
        // Keeps everything up to and including the last slash, so "a/b/c.apk" gives the directory
        // "a/b/".
        File dir = new File(fileDesc.substring(0, fileDesc.lastIndexOf("/") + 1));
        File file = new File(fileDesc);
        //文件夹不存在
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //文件不存在
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failure to create the file is only printed, and the download is still
                // submitted afterwards.
                e.printStackTrace();
            }
        }
    }

    public interface InstallPermissionListener {
        void permissionSuccess();

        void permissionFail();
    }
}
