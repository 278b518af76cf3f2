/*
 * Turns the JzvdStd video player into a full-bleed player with almost no visible controls. The
 * init, changeUiToNormal, setAllControlsVisiblity and dissmissControlView overrides keep the top
 * and bottom bars hidden, and a tap toggles playback directly instead of revealing controls.
 * Playback events go to an optional JzVideoCallBack held through a WeakReference, so the view
 * never keeps the listener alive. Seek-bar drags go to a separate JzVideoMoveCallBack. A click
 * sets isClick, and the next transition to playing reports onClickVideoPlay once.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.belraren.common.R;
import com.belraren.common.dialog.PromptCenterDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class JzvdStdTikTok extends JzvdStd {
    /**
     * Strong reference, null until setOnSeekBarMoveCall is called, and read only by onSeekBarMove.
     */
    private JzVideoMoveCallBack moveCallBack;
    /**
     * Null until setJzVideoCallBack is called. Every use checks both the reference and get(), so a
     * null or collected listener just silences the callbacks.
     */
    private WeakReference<JzVideoCallBack> callBackRef;
    /**
     * Set by onClick and cleared by onStatePlaying once the click-started playback has been
     * reported.
     */
    private boolean isClick = false;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (callBackRef != null && callBackRef.get() != null) {
            // Runs on every progress tick after the base class handles it, and passes the
            // arguments through unchanged.
            callBackRef.get().setProgress(progress, position, duration);
        }
    }

    @Override
    public void reset() {
        if (callBackRef != null && callBackRef.get() != null) {
            // Reported before super.reset() so the position is read before the base reset runs.
            // The stop type is always 0 here, and integer division truncates, e.g. 12345 becomes
            // 12.
            callBackRef.get().onVideoStopPlay(0, (int) (this.mCurrentPosition / 1000));
        }
        super.reset();
    }

    @Override
    public void onLongClick() {
        if (callBackRef != null && callBackRef.get() != null) {
            // The listener hears the long click before the base class handles it.
            callBackRef.get().onLongClick();
        }
        super.onLongClick();
    }

    @Override
    public void onSeekBarMove(boolean isMove) {
        // No super call, so the base handling of this event is replaced and only the move listener
        // is told.
        if (moveCallBack != null) {
            moveCallBack.onSeekBarMove(isMove);
        }
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Bars and the bottom progress bar are GONE, while loading and start are INVISIBLE and
        // keep their layout space. FIT_XY stretches the poster to fill the view, ignoring its
        // aspect ratio.
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Runs after super.changeUiToNormal() so these visibilities are the ones left in place.
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // The top bar, bottom bar and bottom progress bar are always GONE whatever the arguments.
        // loadingPro is applied and then overwritten with INVISIBLE, so only startBtn, posterImg
        // and retryLayout take effect.
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(retryLayout);
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states nothing is hidden. The work is posted so
        // it runs through the view's message queue.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {

            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                loadingProgressBar.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // In tiny-screen mode the bottom progress bar keeps its visibility.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Set after super.onClick so that the playing transition it triggers is reported as
        // click-started.
        isClick = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // isClick is cleared only when a listener is present. Without one it stays true until a
        // later playing transition that has a listener.
        if (callBackRef != null && callBackRef.get() != null && isClick) {
            callBackRef.get().onClickVideoPlay();
            isClick = false;
        }
    }

    @Override
    public void onClickUiToggle() {
        // Replaces the base toggle, which shows or hides controls, with play/pause, then re-hides
        // the bars.
        onClickUiToggleToPlay();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    // 开始、暂停
    private void onClickUiToggleToPlay() {
        // A missing data source, an empty URL map or a null current URL makes the tap do nothing.
        if (jzDataSource != null && !jzDataSource.urlsMap.isEmpty() && jzDataSource.getCurrentUrl() != null) {
            if (state == STATE_NORMAL) {
                // URLs starting with "file" or "/" count as local, so e.g. "/storage/a.mp4" skips
                // the network check. A remote URL off Wi-Fi shows the notice once and returns
                // without starting.
                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                        !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
            } else if (state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else if (state == STATE_AUTO_COMPLETE) {
                startVideo();
            } else {
                // Any other state, such as preparing, falls through to a pause.
                mediaInterface.pause();
                onStatePause();
            }
        }
    }

    /**
     * For outside callers. It does nothing unless the player is playing and mediaInterface exists.
     */
    public void pause() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /**
     * Only resumes from pause. It never starts a fresh video from the normal state.
     */
    public void start() {
        if (state == STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        }
    }


    @Override
    public void updateStartImage() {
        // Playing hides the start button, error makes it INVISIBLE, and auto-complete shows it.
        // The final branch changes only the icon and leaves visibility as it was. The replay text
        // is hidden in every state.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.icon_play_video_white);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.icon_play_video_white);
            replayTextView.setVisibility(View.GONE);
        } else {
            startButton.setImageResource(R.drawable.icon_play_video_white);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWifiDialog() {
        // Single-button notice only. It does not start playback, but sets WIFI_TIP_DIALOG_SHOWED
        // so the next tap starts it.
        WIFI_TIP_DIALOG_SHOWED = true;
        // Built on jzvdContext, and its single button only closes the notice.
        new PromptCenterDialog.Builder(jzvdContext)
                .setDialogTitle("当前处于非Wifi环境")
                .setDialogContent("播放视频将产生流量消耗，请注意流量消耗")
                .setOnlyOneButton(true)
                .setDialogRightStr("知道了")
                .build()
                .show();
    }

    /**
     * Each call wraps the listener in a new weak reference. Passing null disables the callbacks.
     */
    public void setJzVideoCallBack(JzVideoCallBack jzVideoCallBack) {
        this.callBackRef = new WeakReference<>(jzVideoCallBack);
    }

    /**
     * Receives long clicks, click-started playback, progress ticks and stop reports from reset,
     * where stopType is 0 and second is whole seconds.
     */
    public interface JzVideoCallBack {
        void onLongClick();

        void onClickVideoPlay();

        void setProgress(int progress, long pos, long dur);

        void onVideoStopPlay(int stopType, int second);
    }

    public interface JzVideoMoveCallBack {
        void onSeekBarMove(boolean onTouch);
    }

    /**
     * Replaces any earlier move listener. Passing null stops the forwarding.
     */
    public void setOnSeekBarMoveCall(JzVideoMoveCallBack moveCall) {
        this.moveCallBack = moveCall;
    }
}
