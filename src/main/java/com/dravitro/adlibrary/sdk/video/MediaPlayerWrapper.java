package com.dravitro.adlibrary.sdk.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.dravitro.adlibrary.utils.LogUtils;

/**
 * 包装一个 android.media.MediaPlayer：准备完成后自动播放，播放器的各个回调都转到主线程通知，
 * 播放中每秒通知一次已播放秒数
 */
public class MediaPlayerWrapper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "MediaPlayerWrapper";

    private final MediaPlayer mediaPlayer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MainThreadMediaPlayerListener mainThreadListener;
    private VideoStateListener videoStateListener;
    private boolean prepared = false;

    private final Runnable playTimeTask = new Runnable() {
        @Override
        public void run() {
            if (prepared && mediaPlayer.isPlaying()) {
                if (videoStateListener != null) {
                    videoStateListener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition() / 1000);
                }
            }
            if (prepared) {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    MediaPlayerWrapper() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    /**
     * 设置地址并异步准备，准备完成后开始播放
     */
    void prepare(String url) {
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, "prepare " + url + " failed: " + e);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    void stop() {
        mainHandler.removeCallbacks(playTimeTask);
        if (!prepared) {
            return;
        }
        mediaPlayer.stop();
        prepared = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onVideoStoppedMainThread();
                }
            }
        });
    }

    void release() {
        prepared = false;
        mainHandler.removeCallbacksAndMessages(null);
        mainThreadListener = null;
        videoStateListener = null;
        mediaPlayer.release();
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 视频总时长（毫秒）
     */
    public int getTotalCurrent() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void setMainThreadMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.mainThreadListener = listener;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        prepared = true;
        mp.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onVideoPreparedMainThread();
                }
            }
        });
        mainHandler.removeCallbacks(playTimeTask);
        mainHandler.postDelayed(playTimeTask, 1000);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mainHandler.removeCallbacks(playTimeTask);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onVideoCompletionMainThread();
                }
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        LogUtils.e(TAG, "onError what:" + what + " extra:" + extra);
        mainHandler.removeCallbacks(playTimeTask);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onErrorMainThread(what, extra);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onVideInfo(mp, what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onBufferingUpdateMainThread(percent);
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainThreadListener != null) {
                    mainThreadListener.onVideoSizeChangedMainThread(width, height);
                }
            }
        });
    }

    /**
     * 播放器事件，均在主线程回调
     */
    public interface MainThreadMediaPlayerListener {
        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(int what, int extra);

        void onBufferingUpdateMainThread(int percent);

        void onVideoStoppedMainThread();

        void onVideInfo(MediaPlayer mp, int what, int extra);
    }

    /**
     * 播放进度（已播放秒数）
     */
    public interface VideoStateListener {
        void onVideoPlayTimeChanged(int playTime);
    }
}
