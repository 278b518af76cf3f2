/*
 * Plays a sequence of splash ads in one full-screen view, as an image loaded with Glide or as a
 * video in the embedded BBAdVideoView, under one shared countdown. A once-per-second message to
 * handleMessage counts down, relabels the skip button and lets advanceAd switch to the next ad
 * once the elapsed seconds reach the running total of play seconds. For the first ad only, the
 * first tick is posted by showAdContent for a video or by the Glide callbacks for an image, so
 * later ad switches never start a second tick chain. Clicks, display, skip and time-over are
 * reported to the SplashAdListener. Detaching from the window clears all pending messages.
 */
package com.dravitro.adlibrary.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAppDownloadListener;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.sdk.BBSplashAd;
import com.dravitro.adlibrary.sdk.utils.AdClickJumpUtils;
import com.dravitro.adlibrary.sdk.video.MediaPlayerControler;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class BBAdSplashLayout extends FrameLayout implements View.OnClickListener, BBHandler.IMessage, BBSplashAd, BBAdVideoView.OnVideoProgressListener {

    private static String logTag = "BBAdSplashLayout";
    private final Context context;

    private boolean hasStarted = false;
    /**
     * 1-based position of currentAd in adList; the first-tick checks compare it with 1, and
     * advanceAd uses it as the count of ads already reached.
     */
    private int currentAdIndex = 1;
    /**
     * Starts at 5 and initView adds every ad's play seconds, so the last ad stays up 5 seconds
     * beyond its own time: for ads of 3 and 4 seconds the total is 12, and ad 2 shows from second
     * 3 to second 12.
     */
    private int countdownSeconds = 5;
    /**
     * Seconds counted since the first tick; compared with the slot's skip time for the label and
     * with cumulative play times for switching ads.
     */
    private int elapsedSeconds = 0;
    /**
     * Follows window focus through dispatchWindowFocusChanged; while false, ticks re-post
     * themselves without counting, which pauses the countdown.
     */
    private boolean isCurrentPage = true;

    /**
     * Delivers messages on the main looper to handleMessage: what 1 is a countdown tick, and what
     * 2 carries an image URL under the key "url".
     */
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);
    private BBAdNative.SplashAdListener adListener;
    //渲染层布局
    private ImageView splashImage;
    public BBAdVideoView mVideoView;
    private ImageView closeIcon;
    private TextView skipButton;

    private AdInfoBean currentAd;
    private BBAdSLot adSlot;
    private List<AdInfoBean> adList;
    private BBAppDownloadListener downloadListener;
    public BBAdVideoView getmVideoView() {
        return mVideoView;
    }

    /**
     * Expects a non-empty adList, because its first element becomes currentAd before anything else
     * runs; the listener may be null, since every callback checks it.
     */
    public BBAdSplashLayout(Context context, BBAdSLot adSlot,List<AdInfoBean> adList,BBAdNative.SplashAdListener adListener) {
        super(context);
        this.context = context;
        this.adSlot = adSlot;
        currentAd = adList.get(0);
        this.adList = adList;
        this.adListener = adListener;
        initView();
    }

    private void initView() {
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = inflate(context, R.layout.bb_splash_ad_layout, this);
        splashImage = (ImageView) view.findViewById(R.id.bb_iv_img);
        closeIcon = (ImageView) view.findViewById(R.id.bb_iv_splash_close);
        skipButton = (TextView) view.findViewById(R.id.bb_tv_skip);
        mVideoView = (BBAdVideoView) view.findViewById(R.id.bb_ad_videoview);
        mVideoView.setOnVideoProgressUpdateListener(this);
        skipButton.setOnClickListener(this);
        splashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        // Runs before the countdown total is computed; the tick and image messages it posts are
        // queued on the handler, not handled inline.
        showAdContent();
        if(adList != null &&adList.size() > 0){
            for(AdInfoBean adInfo: adList){
                countdownSeconds += adInfo.getPlaySec();
            }
            currentAdIndex = 1;
            // Shows the full total at once, before any tick; the close text is added only after
            // elapsedSeconds passes the slot's skip time.
            setCoundown(countdownSeconds);

        }

    }

    /**
     * Switches between the video view and the image according to currentAd's subType; other
     * subTypes change nothing. For the first ad, a video posts the first tick after one second,
     * while an image leaves that to the Glide callbacks, so the countdown waits for the image
     * load.
     */
    private void showAdContent() {
        if (currentAd != null) {
            if ("video".equals(currentAd.getSubType())) {
                //播放视频
                mVideoView.setVisibility(VISIBLE);
                splashImage.setVisibility(GONE);
                if (currentAdIndex == 1) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if ("img".equals(currentAd.getSubType())||"KAIPING".equals(currentAd.getSubType())) {
                //显示图片
                mVideoView.setVisibility(GONE);
                splashImage.setVisibility(VISIBLE);
                Message msg = new Message();
                msg.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("url", currentAd.getUrl());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        splashImage.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        splashImage.setImageBitmap(bitmap);
    }

    /**
     * Builds the skip button label from the remaining seconds: at 0 it is the close label alone,
     * after the skip time it is the seconds followed by the close text, and before that the
     * seconds only. Every branch leaves the button clickable.
     */
    private void setCoundown(int time) {
        SpannableStringBuilder spannable;
        if (time == 0) {
            //根据是否显示关闭按钮来
            spannable = new SpannableStringBuilder(" 关闭 ");
            skipButton.setClickable(true);

        } else {
            // Strict comparison: with a skip time of 3, the close text first appears on the tick
            // where elapsedSeconds becomes 4.
            if (adSlot != null && elapsedSeconds > adSlot.getSkipTime()) {
                skipButton.setClickable(true);
                spannable = new SpannableStringBuilder(time + "秒 关闭");
                // The span ends two characters before the end, so for "12秒 关闭" (length 6) it
                // colors indices 0 to 4: the number, the seconds mark and the space.
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF26DF8C")),
                        0, // 起始位置（startIndex）
                        spannable.length() -2, // 结束位置（endIndex）
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE  // 标志位
                );
            } else {
                spannable = new SpannableStringBuilder(time + "秒");
                skipButton.setClickable(true);

            }

        }
        skipButton.setText(spannable);

    }

    /**
     * Called after each non-final tick. It sums the play seconds of the first currentAdIndex ads
     * and, when elapsedSeconds equals that sum, moves to the next ad and shows it. With play times
     * 3 and 4, index 1 gives a sum of 3, so ad 2 appears on the third tick; once the index reaches
     * the list size nothing changes for the rest of the countdown.
     */
    private void advanceAd() {

        if (adList != null && currentAdIndex < adList.size()) {
            int totalEndTime = 0;
            for (int i = 0; i < currentAdIndex; i++) {
                AdInfoBean adInfo = adList.get(i);
                totalEndTime += adInfo.getPlaySec();;
            }
            LogUtils.i("已经播放时长" + elapsedSeconds + "_需要切换素材时长：" + totalEndTime + "_当前播放素材：" + currentAdIndex);
            // Exact equality is enough because elapsedSeconds grows by one per counted tick and
            // advanceAd runs after each non-final one.
            if (elapsedSeconds == totalEndTime) {
                currentAdIndex++;
                if (currentAdIndex <= adList.size()) {
                    currentAd = adList.get(currentAdIndex - 1);
                    AdInfoBean adInfo = adList.get(currentAdIndex - 1);
                    // The next ad is shown according to its subType.
                    showAdContent();
                }
            }
        }

    }

    /**
     * Notifies the listener first, then passes currentAd to AdClickJumpUtils with the listener
     * last given to setDownloadListener, which is null until it is called.
     */
    private void handleAdClick() {
        if (currentAd != null) {
            if(adListener!=null){
                adListener.onAdClicked(currentAd);
            }
            AdClickJumpUtils.clickEven(context, currentAd,downloadListener);
        }
    }

    @Override
    public AdInfoBean getAdInfo() {
        return currentAd;
    }

    @Override
    public void setDownloadListener(BBAppDownloadListener listener) {
        this.downloadListener=listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.i(logTag, "onVisibilityChanged visibility:" + visibility);
        // Any change away from VISIBLE stops the shared player through MediaPlayerControler; each
        // change back to VISIBLE reports onAdShow again with the ad that is current then.
        if (visibility != View.VISIBLE) {
            //销毁视频等资源
            MediaPlayerControler.getInstance().stopCurrentPlayer();
        } else if (visibility == View.VISIBLE) {
            if (adListener != null) {
                adListener.onAdShow(currentAd);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtils.i(logTag, "onWindowVisibilityChanged visibility:" + visibility);

    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.i(logTag, "onWindowVisibilityChanged hasWindowFocus :" + hasWindowFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.i(logTag, "dispatchTouchEvent MotionEvent :" + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(logTag, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(logTag, "onDetachedFromWindow");
        // Drops pending ticks and image loads, so no countdown or callback runs after the view
        // leaves the window; reattaching does not restart them.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Tick (what 1): without window focus it only re-posts itself. Otherwise it counts one second;
     * at 0 it shows the close label, reports onAdTimeOver and clears the queue, ending the chain;
     * above 0 it relabels, schedules the next tick and may switch ads.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (!isCurrentPage) {
                //不是当前页
                handler.sendEmptyMessageDelayed(1, 1000);
                return;
            }
            countdownSeconds--;
            elapsedSeconds++;

            if (countdownSeconds == 0) {
                setCoundown(countdownSeconds);
                if (adListener != null) {
                    adListener.onAdTimeOver();
                    LogUtils.i(logTag, "播放时间到");
                }
                handler.removeCallbacksAndMessages(null);
            } else if (countdownSeconds > 0) {
                setCoundown(countdownSeconds);
                handler.sendEmptyMessageDelayed(1, 1000);
                advanceAd();
            }
        } else if (msg.what == 2) {
            Bundle bundle = msg.getData();
            String imgUrl = bundle.getString("url");
            LogUtils.i(logTag, "开始加载图片:" + imgUrl);
            loadImage(imgUrl);

        }
    }

    /**
     * Both success and failure post the first tick for the first ad, so a broken image URL still
     * lets the countdown run; only success reports a page view. Returning false lets Glide still
     * set the result or error on splashImage as usual.
     */
    private void loadImage(String imgUrl){
        Glide.with(context).load(imgUrl).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                if (currentAdIndex == 1) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (currentAdIndex == 1) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                ADRequstDispatcher.reportPv(currentAd);
                return false;
            }
        }).into(splashImage);
    }
    /**
     * Called by BBAdVideoView once its surface exists and has been handed to MediaPlayerControler;
     * only then is the player started for the current video URL.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i("onSurfaceTextureAvailable");
        if ("video".equals(currentAd.getSubType())) {
            MediaPlayerControler.getInstance().initCurrentAdPlayer(currentAd.getUrl());
        }
    }

    @Override
    public void onProgress(float progress, long currentPosition) {

    }

    /**
     * Window focus drives isCurrentPage, so the countdown pauses while the window does not hold
     * focus.
     */
    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
        isCurrentPage = hasFocus;
        LogUtils.i(logTag, "闪屏是否是当期页:" + hasFocus);
    }

    /**
     * Skip reports onAdSkip only, while taps on the image or the video both count as an ad click.
     * Every click is also passed to SensorsDataAutoTrackHelper.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bb_tv_skip) {
            if(adListener!=null){
                adListener.onAdSkip();
            }
        } else if (id == R.id.bb_iv_img) {
            handleAdClick();
        } else if (id == R.id.bb_iv_close) {

        } else if (id == R.id.bb_ad_videoview) {
            handleAdClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View getSplashView() {
        return this;
    }

}
