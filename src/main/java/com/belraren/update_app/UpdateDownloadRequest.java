package com.belraren.update_app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包的任务（由 UpdateManager 放进线程池执行），进度以百分比回调 UpdateDownloadListener
 */
public class UpdateDownloadRequest implements Runnable {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String downloadUrl;
    private final String localFilePath;
    private final UpdateDownloadListener downloadListener;
    private volatile boolean isDownloading;

    public UpdateDownloadRequest(String downloadUrl, String localFilePath, UpdateDownloadListener downloadListener) {
        this.downloadUrl = downloadUrl;
        this.localFilePath = localFilePath;
        this.downloadListener = downloadListener;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public void run() {
        isDownloading = true;
        downloadListener.onStart();
        File target = new File(localFilePath);
        // 先写临时文件，下载完整后再改名，避免半截的 apk 被当成已下载
        File temp = new File(localFilePath + ".tmp");
        Request request = new Request.Builder().url(downloadUrl).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                failed(target, temp);
                return;
            }
            long contentLength = body.contentLength();
            downloadListener.onPrepared(contentLength, downloadUrl);
            int completeSize = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    completeSize += len;
                    if (contentLength > 0) {
                        int progress = (int) (completeSize * 100L / contentLength);
                        // 100 留给完成时，只在百分比变化时回调
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            downloadListener.onProgressChanged(progress, downloadUrl);
                        }
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                failed(target, temp);
                return;
            }
            isDownloading = false;
            downloadListener.onProgressChanged(100, downloadUrl);
            downloadListener.onFinished(completeSize, downloadUrl);
        } catch (IOException e) {
            e.printStackTrace();
            failed(target, temp);
        }
    }

    private void failed(File target, File temp) {
        isDownloading = false;
        temp.delete();
        // UpdateManager 预先建了空文件，失败时删掉，免得被当成已下载的安装包
        target.delete();
        downloadListener.onFailure();
    }
}
