/*
 * Declares the callbacks a downloader can invoke during a download: start, known content length,
 * progress, pause, finish and failure, with four of them also passing the download URL.
 */
package com.belraren.update_app;

/**
 * <p>
 * <p>
 * 描述: 下载监听
 * *
 */
public interface UpdateDownloadListener {
    void onStart();

    void onProgressChanged(int progress, String downloadUrl);

    void onFinished(int completeSize, String downloadUrl);

    void onFailure();

    void onPaused(int progress,int completeSize, String downloadUrl);

    void onPrepared(long contentLength, String downloadUrl);
}
