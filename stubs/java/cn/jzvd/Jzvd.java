// Stand-in for the JiaoZi video player fork (cn.jzvd, not served in this form): a player view that
// keeps the play state (normal, preparing, playing, pause, complete, error), one player playing at
// a time, a progress timer, and fires the state and progress callbacks subclasses override. It
// renders no video.
package cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MS = 300;

    /** The player that last started; starting another resets it. */
    public static Jzvd CURRENT_JZVD;
    /** Set once the user agreed to play off Wi-Fi. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public JZMediaInterface mediaInterface;
    /** Last position reported by the progress timer, in ms. */
    public long mCurrentPosition;
    public Context jzvdContext;

    public ImageView startButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    private boolean progressTimerOn;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaInterface == null || !progressTimerOn) {
                return;
            }
            long position = mediaInterface.getCurrentPosition();
            long duration = mediaInterface.getDuration();
            int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
            onProgress(progress, position, duration);
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the child views; subclasses add theirs after calling this. */
    public void init(Context context) {
        jzvdContext = context;
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        currentTimeTextView = new TextView(context);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        totalTimeTextView = new TextView(context);
        bottom.addView(currentTimeTextView);
        bottom.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(totalTimeTextView);
        bottomContainer = bottom;
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnLongClickListener(v -> {
            onLongClick();
            return true;
        });
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        if (mediaInterface != null) {
            reset();
        }
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        onStateNormal();
    }

    /** Resets the player that was playing, makes this one current and prepares its source. */
    public void startVideo() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        CURRENT_JZVD = this;
        mediaInterface = new JZMediaClock(this);
        onStatePreparing();
        mediaInterface.prepare();
    }

    /** Called by the media when the source is ready: playback starts unless paused meanwhile. */
    public void onPrepared() {
        if (mediaInterface == null || state != STATE_PREPARING) {
            return;
        }
        mediaInterface.start();
        onStatePlaying();
    }

    /** Called by the media at the end of the source. */
    public void onCompletion() {
        if (jzDataSource != null && jzDataSource.looping && mediaInterface != null) {
            mediaInterface.seekTo(0);
            mediaInterface.start();
            return;
        }
        onStateAutoComplete();
    }

    public void onSeekComplete() {
    }

    /** Stops playback and returns to the normal state; the position is forgotten. */
    public void reset() {
        cancelProgressTimer();
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        mCurrentPosition = 0;
        onStateNormal();
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        if (mediaInterface != null) {
            long duration = mediaInterface.getDuration();
            onProgress(100, duration, duration);
        }
    }

    /** Progress in percent with position and duration in ms, every 300 ms while playing. */
    public void onProgress(int progress, long position, long duration) {
        mCurrentPosition = position;
        if (!progressBar.isPressed()) {
            progressBar.setProgress(progress);
        }
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimerOn = true;
        postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    public void cancelProgressTimer() {
        progressTimerOn = false;
        removeCallbacks(progressTick);
    }

    /** Taps on the start button play or pause; taps on the picture (or its poster) go to onClickUiToggle. */
    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE) {
                Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
                if (url != null && state == STATE_NORMAL && !url.toString().startsWith("file")
                        && !url.toString().startsWith("/") && !JZUtils.isWifiConnected(getContext())
                        && !WIFI_TIP_DIALOG_SHOWED) {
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
            }
        } else {
            onClickUiToggle();
        }
    }

    public void onClickUiToggle() {
    }

    /** Long press on the picture. */
    public void onLongClick() {
    }

    /** The user started (true) or stopped (false) dragging the progress bar. */
    public void onSeekBarMove(boolean isMove) {
    }

    /** Asks before playing off Wi-Fi; going on remembers the answer and starts. */
    public void showWifiDialog() {
        new AlertDialog.Builder(jzvdContext)
                .setMessage("当前处于非Wifi环境，播放视频将产生流量消耗")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    WIFI_TIP_DIALOG_SHOWED = true;
                    startVideo();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mediaInterface != null) {
            currentTimeTextView.setText(stringForTime(progress * mediaInterface.getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        onSeekBarMove(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onSeekBarMove(false);
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaInterface.seekTo(seekBar.getProgress() * mediaInterface.getDuration() / 100);
            if (state == STATE_PLAYING) {
                startProgressTimer();
            }
        }
    }

    /** Resets the current player. */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Pauses the current player if it is playing or getting ready. */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.mediaInterface != null
                && (jzvd.state == STATE_PLAYING || jzvd.state == STATE_PREPARING)) {
            jzvd.mediaInterface.pause();
            jzvd.onStatePause();
        }
    }

    /** Resumes the current player if it is paused. */
    public static void goOnPlayOnResume() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.mediaInterface != null && jzvd.state == STATE_PAUSE) {
            jzvd.mediaInterface.start();
            jzvd.onStatePlaying();
        }
    }

    static String stringForTime(long timeMs) {
        long seconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
