// Stand-in for the JiaoZi video player fork (cn.jzvd, not served in this form): the standard player
// with a poster, loading and bottom progress bars, a retry panel and controls that show for each
// state and hide again while playing. It renders no video.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    /** Controls shown by a tap hide again after this long while playing. */
    private static final long DISMISS_CONTROL_MS = 2500;

    public ImageView posterImageView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public LinearLayout mRetryLayout;
    public TextView replayTextView;
    /** Clarity choice; this player offers none, so it stays null. */
    public PopupWindow clarityPopWindow;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(posterImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mRetryLayout = new LinearLayout(context);
        mRetryLayout.setGravity(Gravity.CENTER);
        TextView retry = new TextView(context);
        retry.setText("视频加载失败，点击重试");
        mRetryLayout.addView(retry);
        mRetryLayout.setOnClickListener(v -> startVideo());
        addView(mRetryLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        replayTextView = new TextView(context);
        replayTextView.setText("重播");
        addView(replayTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        // The poster covers the picture, so it takes the picture's taps and long presses.
        posterImageView.setOnClickListener(this);
        posterImageView.setOnLongClickListener(v -> {
            onLongClick();
            return true;
        });
        // The start button stays above the poster.
        startButton.bringToFront();
        changeUiToNormal();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        bottomProgressBar.setProgress(100);
    }

    @Override
    public void reset() {
        super.reset();
        bottomProgressBar.setProgress(0);
        progressBar.setProgress(0);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        bottomProgressBar.setProgress(progress);
    }

    public void changeUiToNormal() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }

    /** Start button image for the state: pause while playing, play otherwise. */
    public void updateStartImage() {
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        replayTextView.setVisibility(state == STATE_AUTO_COMPLETE ? VISIBLE : GONE);
    }

    /** A tap on the picture shows the controls, or hides them if shown. */
    @Override
    public void onClickUiToggle() {
        if (bottomContainer.getVisibility() == VISIBLE) {
            dissmissControlView();
            return;
        }
        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(INVISIBLE);
        updateStartImage();
        if (state == STATE_PLAYING) {
            removeCallbacks(dismissControls);
            postDelayed(dismissControls, DISMISS_CONTROL_MS);
        }
    }

    private final Runnable dismissControls = this::dissmissControlView;

    /** Hides the controls while playing or paused; the other states keep theirs. */
    public void dissmissControlView() {
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            bottomContainer.setVisibility(INVISIBLE);
            topContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(state == STATE_PAUSE ? VISIBLE : INVISIBLE);
            if (clarityPopWindow != null) {
                clarityPopWindow.dismiss();
            }
            if (screen != SCREEN_TINY) {
                bottomProgressBar.setVisibility(VISIBLE);
            }
        }
    }
}
