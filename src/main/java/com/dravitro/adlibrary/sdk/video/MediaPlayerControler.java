package com.dravitro.adlibrary.sdk.video;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

/**
 * 全局唯一的广告视频播放控制：同一时间只持有一个播放器，画面输出到最近一次设置的 Surface
 */
public class MediaPlayerControler {

    private static volatile MediaPlayerControler instance;

    private MediaPlayerWrapper currentPlayer;
    private Surface currentSurface;
    private boolean volumeOn = true;

    public static MediaPlayerControler getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerControler.class) {
                if (instance == null) {
                    instance = new MediaPlayerControler();
                }
            }
        }
        return instance;
    }

    /**
     * 视频画面的输出目标；已有播放器时立即切换过去
     */
    public void setCurrentSurface(Surface surface, TextureView textureView, int width, int height) {
        currentSurface = surface;
        if (currentPlayer != null) {
            currentPlayer.setSurface(surface);
        }
    }

    /**
     * 释放正在用的播放器，为该地址新建一个并开始准备，准备完成后自动播放
     */
    public void initCurrentAdPlayer(String url) {
        destroyCurrentPlayer();
        currentPlayer = new MediaPlayerWrapper();
        if (currentSurface != null) {
            currentPlayer.setSurface(currentSurface);
        }
        currentPlayer.setVolume(volumeOn ? 1f : 0f);
        currentPlayer.prepare(url);
    }

    public MediaPlayer getCurrMediaPlayer() {
        return currentPlayer == null ? null : currentPlayer.getMediaPlayer();
    }

    public MediaPlayerWrapper getCurrMediaPlayerWrapper() {
        return currentPlayer;
    }

    public void openVolume() {
        volumeOn = true;
        if (currentPlayer != null) {
            currentPlayer.setVolume(1f);
        }
    }

    public void closeVolume() {
        volumeOn = false;
        if (currentPlayer != null) {
            currentPlayer.setVolume(0f);
        }
    }

    /**
     * 停止播放（播放器保留，直到 destroyCurrentPlayer 或下一次 initCurrentAdPlayer）
     */
    public void stopCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
        }
    }

    public void destroyCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
