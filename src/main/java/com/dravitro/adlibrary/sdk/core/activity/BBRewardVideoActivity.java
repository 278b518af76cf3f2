/*
 * Full-screen player for a reward video ad. onCreate reads the ad and an optional reward label
 * from the launching intent and takes the listener from InteractionListenerManger. When the video
 * surface is ready, it reports the show and starts the shared MediaPlayerControler player,
 * registering itself for player events; the first rendered frame starts a one-second countdown
 * through BBHandler and sends start tracking. On completion the reward is reported, either with
 * the finish dialog or directly, while closing during playback pauses the video and asks for
 * confirmation. The listener is copied to a static field when state is saved, so a recreated
 * activity can recover it.
 */
package com.dravitro.adlibrary.sdk.core.activity;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.dialog.RewardVideoFinishDialog;
import com.dravitro.adlibrary.dialog.VideoCloseHintDialog;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.sdk.InteractionListenerManger;
import com.dravitro.adlibrary.sdk.utils.AdClickJumpUtils;
import com.dravitro.adlibrary.sdk.video.MediaPlayerControler;
import com.dravitro.adlibrary.sdk.video.MediaPlayerWrapper;
import com.dravitro.adlibrary.sdk.view.BBAdVideoView;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 激励视频播放页
 */
public class BBRewardVideoActivity extends Activity implements View.OnClickListener, BBHandler.IMessage,
        MediaPlayerWrapper.MainThreadMediaPlayerListener, MediaPlayerWrapper.VideoStateListener,
        BBAdVideoView.OnVideoProgressListener {
    private BBAdVideoView videoView;
    private ImageView closeButton;
    private CheckBox voiceCheckBox;
    private TextView countdownText;
    private AdInfoBean adData;
    /**
     * Bound to the main looper; its messages come back to this activity's handleMessage.
     */
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);
    private boolean countdownStarted = false;
    /**
     * Static so it outlives a destroyed instance in the same process; set in onSaveInstanceState
     * and used at most once in onCreate.
     */
    private static BBAdNative.RewardVideoAdListener pendingListener;
    private BBAdNative.RewardVideoAdListener listener;
    /**
     * Stays 0 when the ad has no positive seconds; the first tick then takes it to -1, and the
     * countdown stops without showing any text.
     */
    private int countdownSeconds = 0;
    /**
     * Reward label appended to the countdown text; comes from the "CoundownDes" extra and may be
     * null.
     */
    private String countdownDesc = "";
    private RelativeLayout rootLayout;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.i("onSaveInstanceState");
        // Saved before the system may destroy the activity, so a new instance can take it back.
        pendingListener = listener;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbreward_video);
        LogUtils.i("onCreate");
        // The extra keys "AdData" and "CoundownDes" must match those used by the code that starts
        // this activity.
        adData = (AdInfoBean) getIntent().getSerializableExtra("AdData");
        countdownDesc = getIntent().getStringExtra("CoundownDes");
        if (adData != null && adData.getSeconds() > 0) {
            countdownSeconds = adData.getSeconds();
        }
        videoView = findViewById(R.id.bb_ad_videoview);
        closeButton = findViewById(R.id.ad_iv_video_close);
        voiceCheckBox = findViewById(R.id.ad_cb_video_voice);
        countdownText = findViewById(R.id.ad_tv_video_coundown);
        rootLayout = findViewById(R.id.rlRootRewardVideo);
        voiceCheckBox.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Only third-party XYLM ads make the whole screen a click target that opens the ad.
        if (adData.getDataType().equals("THIRD_AD")) {
            if (adData.getThirdAdPlatforms().equals("XYLM")) {
                rootLayout.setOnClickListener(this);
            }
        }
        videoView.setOnVideoProgressUpdateListener(this);
        listener = InteractionListenerManger.getInstance().getListener();
        // After recreation, the saved static listener is a fallback used only when the manager
        // holds none, and it is cleared so it serves once.
        if (savedInstanceState != null) {
            if (listener == null) {
                listener = pendingListener;
                pendingListener = null;
            }
        }
    }

    /**
     * 处理倒计时
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Each message 1 takes one second off. At 0 the text hides and queued messages are
        // cleared; above 0 the new value shows and another tick is queued 1000 ms later. With 15
        // seconds, the first tick, sent at render start, shows 14 at once and the text hides 14
        // seconds later.
        if (msg.what == 1) {
            countdownSeconds--;
            if (countdownSeconds == 0) {
                updateCountdownText(countdownSeconds);
                handler.removeCallbacksAndMessages(null);
            } else if (countdownSeconds > 0) {
                updateCountdownText(countdownSeconds);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ad_iv_video_close) {
            // Confirmation is asked only while the video plays; otherwise the close is reported,
            // the shared player is destroyed and the activity finishes.
            if (MediaPlayerControler.getInstance().getCurrMediaPlayer().isPlaying()) {
                showCloseHintDialog();
            } else {
                if (listener != null) {
                    listener.onADClose(adData);
                }
                MediaPlayerControler.getInstance().destroyCurrentPlayer();
                finish();
            }
        } else if (view.getId() == R.id.ad_cb_video_voice) {
            // The checkbox has already toggled when the click arrives, so its new state decides
            // the volume.
            if (voiceCheckBox.isChecked()) {
                MediaPlayerControler.getInstance().openVolume();
            } else {
                MediaPlayerControler.getInstance().closeVolume();
            }
        } else if (view.getId() == R.id.rlRootRewardVideo) {
            AdClickJumpUtils.clickEven(this, adData, null);
        }
        // Every click, whatever the view, is passed to the Sensors Data analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 更新倒计时
     * @param time
     */
    private void updateCountdownText(int time) {
        SpannableStringBuilder sb = null;
        // At zero the text is emptied and the view hidden.
        if (time == 0) {
            sb = new SpannableStringBuilder();
            countdownText.setVisibility(View.GONE);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(countdownDesc)) {
                // For example, 5 seconds with a label gives "5s 后领取" followed by the label; with
                // no label it is just "5s ".
                sb = new SpannableStringBuilder(time + "s 后领取" + countdownDesc);
            } else {
                sb = new SpannableStringBuilder(time + "s ");
            }
        }
        countdownText.setText(sb);
    }

    /**
     * 获取进度回调
     * @param ratio
     * @param currentPosition
     */
    @Override
    public void onProgress(float ratio, long currentPosition) {
        LogUtils.i("progress:" + ratio + "_currentTime=" + currentPosition);
    }

    /**
     * 视图加载完成
     * @param surfaceTexture
     * @param width
     * @param height
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.i("onSurfaceTextureAvailable_width:" + width + "_height=" + height);
        // Surface readiness is what starts playback, so the listener gets onADShow before the
        // first frame; without ad data nothing is shown or played.
        if (adData != null) {
            if (listener != null) {
                listener.onADShow(adData);
            }
            MediaPlayerControler.getInstance().initCurrentAdPlayer(adData.getUrl());
            // Listeners attach to the wrapper the controller holds after initCurrentAdPlayer has
            // run for this ad's URL.
            MediaPlayerControler.getInstance().getCurrMediaPlayerWrapper().setVideoStateListener(this);
            MediaPlayerControler.getInstance().getCurrMediaPlayerWrapper().setMainThreadMediaPlayerListener(this);
        }
    }

    /**
     * 获取视频信息
     * @param mp
     * @param what
     * @param extra
     */
    @Override
    public void onVideInfo(MediaPlayer mp, int what, int extra) {
        LogUtils.i("onVideInfo what:" + what);
        // The countdownStarted flag lets the countdown start only once, but the begin monitor
        // links and the page view are reported on every rendering-start event.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (!countdownStarted) {
                countdownStarted = true;
                handler.sendEmptyMessage(1);
            }
            if (adData != null) {
                if (adData.getVideoBeginMonitorLink() != null && adData.getVideoBeginMonitorLink().size() > 0) {
                    ADRequstDispatcher.reportUrl(adData.getVideoBeginMonitorLink());
                }
            }
            ADRequstDispatcher.reportPv(adData);
            if (adData.getDataType().equals("THIRD_AD")) {
                if (adData.getThirdAdPlatforms().equals("XYLM")) {
                    if (videoView != null && videoView.getCurrMediaPlayer() != null) {
                        // For XYLM third-party ads the countdown becomes the video length in whole
                        // seconds; for example, a 30500 ms duration gives 30.
                        countdownSeconds = videoView.getCurrMediaPlayer().getDuration() / 1000;
                    }
                }
            }
        }
    }

    /**
     * 显示关闭提示对话框
     */
    private void showCloseHintDialog() {
        // The dialog shows first and then the video pauses; the left button closes as the close
        // button does, and the right one resumes playback.
        VideoCloseHintDialog closeHintDialog = new VideoCloseHintDialog(this);
        closeHintDialog.show();
        MediaPlayerControler.getInstance().getCurrMediaPlayer().pause();
        closeHintDialog.setClickListener(new VideoCloseHintDialog.DialogClickListener() {
            @Override
            public void leftClick() {
                if (listener != null) {
                    listener.onADClose(adData);
                }
                MediaPlayerControler.getInstance().destroyCurrentPlayer();
                closeHintDialog.dismiss();
                finish();
            }

            @Override
            public void rightClick() {
                closeHintDialog.dismiss();
                MediaPlayerControler.getInstance().getCurrMediaPlayer().start();
            }
        });
    }

    /**
     * 显示播放结束的对话框，可跳转到落地页或再看一次
     */
    private void showFinishDialog() {
        // Detail opens the ad's target and look-again only dismisses; neither closes the activity.
        RewardVideoFinishDialog finishDialog = new RewardVideoFinishDialog(this);
        finishDialog.setAdData(adData);
        finishDialog.show();
        finishDialog.setClickListener(new RewardVideoFinishDialog.DialogClickListener() {
            @Override
            public void detailClick() {
                AdClickJumpUtils.clickEven(BBRewardVideoActivity.this, adData, null);
                finishDialog.dismiss();
            }

            @Override
            public void lookAgainClick() {
                finishDialog.dismiss();
            }
        });
        // The reward is verified as soon as the dialog appears, whichever button the user picks
        // later.
        if (listener != null) {
            listener.onRewardVerify(adData);
        }
        if (adData != null) {
            // The end page view is reported only when getPvEnd is non-empty.
            if (!TextUtils.isEmpty(adData.getPvEnd())) {
                ADRequstDispatcher.reportUrl(adData.getPvEnd());
            }
        }
    }

    @Override
    public void onVideoSizeChangedMainThread(int width, int height) {
        LogUtils.i("onVideoSizeChangedMainThread width:" + width);
    }

    @Override
    public void onVideoPreparedMainThread() {
        LogUtils.i("onVideoPreparedMainThread ");
    }

    /**
     * 视频播放结束
     *
     */
    @Override
    public void onVideoCompletionMainThread() {
        LogUtils.i("onVideoCompletionMainThread 播放完成");
        if (listener != null) {
            listener.onVideoComplete(adData);
        }
        // Non-third-party ads always get the finish dialog. XYLM ads get it only when the
        // secondary file, title and description are all non-empty, and otherwise the reward is
        // verified directly. Other third-party platforms get neither, so onRewardVerify is not
        // called for them.
        if (adData.getDataType().equals("THIRD_AD")) {
            if (adData.getThirdAdPlatforms().equals("XYLM")) {
                if (!TextUtils.isEmpty(adData.getSecondaryFile()) && !TextUtils.isEmpty(adData.getSecondaryTitle())
                        && !TextUtils.isEmpty(adData.getSecondaryDesc())) {
                    showFinishDialog();
                } else if (listener != null) {
                    listener.onRewardVerify(adData);
                }
            }
        } else {
            showFinishDialog();
        }
        if (adData != null) {
            // End monitor links are sent after the reward handling above.
            if (adData.getVideoEndMonitorLink() != null && adData.getVideoEndMonitorLink().size() > 0) {
                ADRequstDispatcher.reportUrl(adData.getVideoEndMonitorLink());
            }
        }
    }

    @Override
    public void onErrorMainThread(int what, int extra) {
        LogUtils.i("onErrorMainThread ");
    }

    @Override
    public void onBufferingUpdateMainThread(int percent) {
        LogUtils.i("onBufferingUpdateMainThread  percent" + percent);
    }

    @Override
    public void onVideoPlayTimeChanged(int playTime) {

    }

    /**
     * When playback stops, the links from getVideoBreadMonitorLink are reported if any exist.
     */
    @Override
    public void onVideoStoppedMainThread() {
        LogUtils.i("onVideoStoppedMainThread ");
        if (adData != null) {
            if (adData.getVideoBreadMonitorLink() != null && adData.getVideoBreadMonitorLink().size() > 0) {
                ADRequstDispatcher.reportUrl(adData.getVideoBreadMonitorLink());
            }
        }
    }
}
