// Stand-in for the draralio content SDK (not available here): the video player engine. It renders nothing (the item's
// cover stays on screen) but keeps the play state of the current video and reports start, pause, resume, stop and,
// once the video's duration (seconds) has been played, complete (or loop-complete when looping) to the engine's
// callback and to the app-wide one of YLPlayerConfig. Time runs on the main looper.
package com.draralio.sdk.player.ylplayer.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.draralio.sdk.player.ylplayer.ui.PGCPlayerUI;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.Map;
import java.util.WeakHashMap;

public class YLMultiPlayerEngine {
    private static final Map<ViewGroup, YLMultiPlayerEngine> ENGINES = new WeakHashMap<>();

    private final ViewGroup container;
    private final String pageType;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean videoLoop;
    private Boolean currentLoop;
    private PGCPlayerUI controller;
    private OnPlayerCallBack callBack;

    private PlayerState state = PlayerState.IDLE;
    private MediaInfo media;
    private boolean started;
    private boolean forcePaused;
    private int loopCount;
    private long remainingMillis;
    private long resumedAt;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.PREPARING) {
                state = PlayerState.START;
                started = true;
                runClock();
                dispatch(Event.START);
            }
        }
    };

    private final Runnable ended = new Runnable() {
        @Override
        public void run() {
            if (media == null) {
                return;
            }
            if (currentLoop != null ? currentLoop : videoLoop) {
                loopCount++;
                remainingMillis = durationMillis(media);
                runClock();
                dispatch(Event.LOOP);
            } else {
                state = PlayerState.COMPLETE;
                requestAd(controller == null || controller.getAdUI() == null ? null : controller.getAdUI().getPostAdEngine());
                dispatch(Event.COMPLETE);
            }
        }
    };

    private YLMultiPlayerEngine(ViewGroup container, String pageType) {
        this.container = container;
        this.pageType = pageType;
    }

    public static YLMultiPlayerEngine getEngineByContainer(ViewGroup container) {
        return getEngineByContainer(container, 0, "PAGE_LITTLE");
    }

    public static YLMultiPlayerEngine getEngineByContainer(ViewGroup container, int playerType, String pageType) {
        synchronized (ENGINES) {
            YLMultiPlayerEngine engine = ENGINES.get(container);
            if (engine == null) {
                engine = new YLMultiPlayerEngine(container, pageType);
                ENGINES.put(container, engine);
            }
            return engine;
        }
    }

    public static boolean isLowPhone(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    public YLMultiPlayerEngine videoLoop(boolean loop) {
        this.videoLoop = loop;
        return this;
    }

    public YLMultiPlayerEngine withController(PGCPlayerUI controller) {
        this.controller = controller;
        return this;
    }

    public void setPlayerCallBack(OnPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** Plays the video in the item view (coverId names the cover the real player would hide). */
    public void play(MediaInfo info, View itemView, int coverId) {
        if (info == null) {
            return;
        }
        if (info.equals(media) && isActive()) {
            if (state == PlayerState.PAUSE) {
                resume();
            }
            return;
        }
        stop();
        media = info;
        started = false;
        forcePaused = false;
        currentLoop = null;
        loopCount = 0;
        remainingMillis = durationMillis(info);
        state = PlayerState.PREPARING;
        requestAd(controller == null || controller.getAdUI() == null ? null : controller.getAdUI().getPreAdEngine());
        handler.post(prepared);
    }

    /** Nothing is fetched ahead: this engine decodes no video. */
    public void prePlay(MediaInfo info) {
    }

    public void stop() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(ended);
        boolean wasActive = isActive();
        if (state != PlayerState.IDLE) {
            state = PlayerState.STOP;
        }
        if (wasActive && started) {
            dispatch(Event.STOP);
        }
    }

    public void pause() {
        if (state == PlayerState.START || state == PlayerState.RESUME) {
            handler.removeCallbacks(ended);
            remainingMillis -= SystemClock.uptimeMillis() - resumedAt;
            state = PlayerState.PAUSE;
            requestAd(controller == null || controller.getAdUI() == null ? null : controller.getAdUI().getPauseAdEngine());
            dispatch(Event.PAUSE);
        } else if (state == PlayerState.PREPARING) {
            handler.removeCallbacks(prepared);
            state = PlayerState.PAUSE;
        }
    }

    public void resume() {
        if (state != PlayerState.PAUSE) {
            return;
        }
        forcePaused = false;
        if (started) {
            state = PlayerState.RESUME;
            runClock();
            dispatch(Event.RESUME);
        } else {
            state = PlayerState.PREPARING;
            handler.post(prepared);
        }
    }

    public void pauseForce() {
        if (isActive() && state != PlayerState.PAUSE) {
            pause();
            forcePaused = true;
        }
    }

    public void resumeForce() {
        if (forcePaused) {
            resume();
        }
    }

    public void checkStop(MediaInfo info) {
        if (info != null && info.equals(media)) {
            stop();
        }
    }

    public void checkPause(MediaInfo info) {
        if (info != null && info.equals(media)) {
            pause();
        }
    }

    /** True when the engine still holds this video; a paused one is resumed. */
    public boolean checkResume(MediaInfo info) {
        if (info == null || !info.equals(media) || !isActive()) {
            return false;
        }
        if (state == PlayerState.PAUSE) {
            resume();
        }
        return true;
    }

    public void currentVideoLoop(boolean loop) {
        this.currentLoop = loop;
    }

    /** This engine has no full-screen mode. */
    public boolean exitFull() {
        return false;
    }

    public void release() {
        stop();
        callBack = null;
        synchronized (ENGINES) {
            ENGINES.remove(container);
        }
    }

    private boolean isActive() {
        return state == PlayerState.PREPARING || state == PlayerState.START
                || state == PlayerState.PAUSE || state == PlayerState.RESUME;
    }

    private void runClock() {
        resumedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(ended);
        if (remainingMillis > 0) {
            handler.postDelayed(ended, remainingMillis);
        }
    }

    private void requestAd(IYLAdEngine engine) {
        if (engine != null) {
            engine.reset();
            engine.request(container);
        }
    }

    private static long durationMillis(MediaInfo info) {
        return Math.max(info.getDuration(), 0) * 1000L;
    }

    private enum Event {START, PAUSE, RESUME, STOP, COMPLETE, LOOP}

    private void dispatch(Event event) {
        String videoId = media == null ? "" : media.getVideo_id();
        OnPlayerCallBack global = YLPlayerConfig.config().getPlayerCallBack();
        notify(callBack, event, videoId);
        if (global != callBack) {
            notify(global, event, videoId);
        }
    }

    private void notify(OnPlayerCallBack target, Event event, String videoId) {
        if (target == null) {
            return;
        }
        switch (event) {
            case START:
                target.onStart(pageType, videoId, "");
                break;
            case PAUSE:
                target.onPause(pageType, videoId, "");
                break;
            case RESUME:
                target.onResume(pageType, videoId, "");
                break;
            case STOP:
                target.onStop(pageType, videoId, "");
                break;
            case COMPLETE:
                target.onComplete(pageType, videoId, "");
                break;
            case LOOP:
                target.onLoopComplete(pageType, videoId, "", loopCount);
                break;
            default:
                break;
        }
    }

    public static class PreVideo {
        private static final PreVideo INSTANCE = new PreVideo();

        public static PreVideo instance() {
            return INSTANCE;
        }

        /** Nothing is fetched ahead: the engine decodes no video. */
        public void preLoadVideo() {
        }
    }
}
