// Replacement for the app's AndroidVideoCache helpers (not served here): preloads videos into a
// cache folder and hands the player the cached file once complete, else the original URL (no
// local proxy runs).
package com.danikula.videocache.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PreloadManager {
    private static PreloadManager instance;

    private final File cacheDir;
    /** One download at a time, on a daemon thread so it never holds the process open. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    /** Pending or running preloads by URL. */
    private final Map<String, Future<?>> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        cacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    /**
     * Queues the download of url into the cache. The position is the list row the video belongs to;
     * tasks run in the order they are added.
     */
    public synchronized void addPreloadTask(String url, int position) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || tasks.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        tasks.put(url, executor.submit(() -> download(url)));
    }

    /** Cancels every preload not finished yet; files already complete stay in the cache. */
    public synchronized void removeAllPreloadTask() {
        for (Future<?> task : tasks.values()) {
            task.cancel(true);
        }
        tasks.clear();
    }

    /** The cached file's path when the whole video is in the cache, otherwise url itself. */
    public String getPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        String name = Integer.toHexString(url.hashCode());
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            name += path.substring(dot);
        }
        return new File(cacheDir, name);
    }

    /** Writes to a part file and renames it only when complete, so getPlayUrl never sees half a file. */
    private void download(String url) {
        File target = cacheFile(url);
        File part = new File(cacheDir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            cacheDir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                }
            }
            part.renameTo(target);
        } catch (Exception e) {
            // A failed preload leaves the player on the original URL.
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (this) {
                tasks.remove(url);
            }
        }
    }
}
