/*
 * Callbacks for an advertised app's download lifecycle: idle, active, paused or failed with byte
 * counts and names, finished, and installed.
 */
package com.dravitro.adlibrary.sdk;

/**
 * 用于下载类的监听
 */
public interface BBAppDownloadListener {
    void onIdle();
    void onDownloadActive(int i);
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFailed(long totalBytes,long currBytes, String fileName, String appName);

    void onDownloadFinished();
    void onInstalled(String appName);
}
