// Stand-in for the JiaoZi video player fork (cn.jzvd, not served in this form): a media engine that
// decodes nothing (a player is a renderer) and only keeps the play clock: position runs while
// playing, the end is reported at the duration.
package cn.jzvd;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

class JZMediaClock extends JZMediaInterface {
    /** Length used when the source's own cannot be read. */
    static final long DEFAULT_DURATION_MS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEnd;
    private long duration = DEFAULT_DURATION_MS;
    /** Position when last paused, and the clock time playback last (re)started. */
    private long pausedPosition;
    private long startedAt;
    private boolean playing;
    private boolean released;

    JZMediaClock(Jzvd jzvd) {
        super(jzvd);
    }

    /** Reads the source's duration off the main thread, then reports ready on it. */
    @Override
    public void prepare() {
        final Object url = jzvd.jzDataSource == null ? null : jzvd.jzDataSource.getCurrentUrl();
        new Thread(() -> {
            long read = readDuration(url);
            handler.post(() -> {
                if (released) {
                    return;
                }
                if (read > 0) {
                    duration = read;
                }
                jzvd.onPrepared();
            });
        }, "jz-prepare").start();
    }

    private static long readDuration(Object url) {
        if (url == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String path = url.toString();
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        if (playing || released) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, Math.max(0, duration - pausedPosition));
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        pausedPosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        boolean wasPlaying = playing;
        pause();
        pausedPosition = Math.max(0, Math.min(time, duration));
        if (wasPlaying) {
            start();
        }
        handler.post(() -> {
            if (!released) {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return pausedPosition;
        }
        return Math.min(duration, pausedPosition + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    private void onEnd() {
        pausedPosition = duration;
        playing = false;
        jzvd.onCompletion();
    }
}
