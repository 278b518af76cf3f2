/*
 * Frames a splash ad with a skip or close label and runs its countdown. The constructor inflates
 * the layout, optionally adds an ad view to the inner container, and starts counting from the
 * slot's countdown, or 5 if that is not positive. Ticks arrive once a second through a main-looper
 * BBHandler and count only while the window has focus; at zero the listener gets onAdTimeOver.
 * Detaching halts the ticks and remembers whether to resume them on reattach. Clicking the label
 * marks the ad as skipped, stops the ticks and reports onAdSkip.
 */
package com.dravitro.adlibrary.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 开屏界面容器，布局
 * <p>
 * 1.单独实现bb_splash_container_layout 布局的管理
 * 2.提供广告容器展示界面
 * 3.提供可跳过时间，倒计时控制
 */
public class BBSplashContainerLayout extends FrameLayout implements View.OnClickListener, BBHandler.IMessage {
    //日志标示
    private static String logTag = BBSplashContainerLayout.class.getSimpleName();
    //页面上下文
    private final Context context;
    //跳过时间倒计时
    private TextView skipView;
    //广告容器
    private FrameLayout adContainer;
    //倒计时-秒数
    private int countdownSeconds = 5;
    //消耗时间
    private int consumeTime = 0;
    /**
     * Delivers tick messages (what 1) to handleMessage on the main thread.
     */
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);
    private BBAdSLot adSlot;
    private AdInfoBean adInfo;
    //窗口是否有焦点
    private boolean windowFocused = true;
    //是否已跳过
    private boolean skipped = false;
    //重新附加时是否继续倒计时
    private boolean resumeOnAttach = false;
    //广告展示回调
    private BBAdNative.SplashAdListener splashListener;



    /**
     * adSlot must not be null, because startCountdown reads its countdown during construction.
     */
    public BBSplashContainerLayout(Context context, BBAdSLot slot, AdInfoBean adInfo,
                                   BBAdNative.SplashAdListener splashListener) {
        super(context);
        this.context = context;
        this.adSlot = slot;
        this.adInfo = adInfo;
        this.splashListener = splashListener;
        initView(null);
    }

    //带广告视图
    public BBSplashContainerLayout(Context context, BBAdSLot slot, AdInfoBean adInfo
            , View view, BBAdNative.SplashAdListener splashListener) {
        super(context);
        this.context = context;
        this.adSlot = slot;
        this.adInfo = adInfo;
        this.splashListener = splashListener;
        initView(view);
    }

    private void initView(View adView) {
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View rootView = inflate(context, R.layout.bb_splash_container_layout, this);
        //跳过控件
        skipView = (TextView) rootView.findViewById(R.id.bb_tv_skip);
        //广告容器
        adContainer = (FrameLayout) rootView.findViewById(R.id.fl_ad_container);
        // With no ad view the container stays empty; callers can fill it later through
        // getFlAdView.
        if (adView != null) {
            adContainer.addView(adView);
        }
        //事件
        skipView.setOnClickListener(this);
        startCountdown();
    }

    public FrameLayout getFlAdView() {
        return adContainer;
    }

    public TextView getTvSkipView() {
        return skipView;
    }


    private void startCountdown() {
        // Example: a slot countdown of 3 shows "3秒", while 0 or less keeps the default 5.
        if (adSlot.getCountDown() > 0) {
            countdownSeconds = adSlot.getCountDown();
        }
        setCoundown(countdownSeconds);
        // The first tick is sent without delay, so the first decrement happens on the next
        // main-loop pass instead of a second later.
        handler.sendEmptyMessage(1);
    }

    /**
     * 设置倒计时
     */
    private void setCoundown(int cnt) {
        SpannableStringBuilder spannableStringBuilder;
        String skip = "秒";
        if (cnt == 0) {
            //倒计时归0，文本信息
            spannableStringBuilder = new SpannableStringBuilder(" 关闭 ");
            skipView.setClickable(true);
        } else if (adSlot != null && consumeTime > adSlot.getSkipTime()) {
            //超过可跳过时间，显示关闭
            skipView.setClickable(true);
            // Example: cnt 3 gives "3秒 关闭" (5 chars), and the green span covers chars 0 to 3, i.e.
            // "3秒 ", leaving "关闭" uncoloured.
            spannableStringBuilder = new SpannableStringBuilder(cnt + skip + " 关闭");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF26DF8C"));
            spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder = new SpannableStringBuilder(cnt + skip);
            skipView.setClickable(true);
        }
        skipView.setText(spannableStringBuilder);
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Without focus the tick is rescheduled without changing either counter, so the
            // countdown pauses while another window has focus.
            if (windowFocused) {
                countdownSeconds--;
                // consumeTime counts only focused ticks and is compared with the slot's skip time
                // to switch the label to show 关闭.
                consumeTime++;
                if (countdownSeconds == 0) {
                    setCoundown(countdownSeconds);
                    if (null != splashListener) {
                        splashListener.onAdTimeOver();
                        LogUtils.i(logTag, "播放时间到");
                    }
                    handler.removeCallbacksAndMessages(null);
                } else if (countdownSeconds > 0) {
                    //更新ui
                    setCoundown(countdownSeconds);
                    //通知倒计时
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * 当窗口焦点改变的时候回调此方法
     *
     * @param hasFocus
     */
    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
        // Updates the flag that handleMessage reads to decide whether a tick counts.
        windowFocused = hasFocus;
        LogUtils.i(logTag, "闪屏是否是当期页:" + hasFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // The resumed tick waits a full second, so the second that was cut short by detaching
            // is not counted at once.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resume is armed only if time remains and the ad was not skipped. Removing the messages
        // stops any ticks from firing while detached.
        resumeOnAttach = countdownSeconds > 0 && !skipped;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bb_tv_skip) {//跳过
            // Setting this keeps a later detach from arming a resume.
            skipped = true;
            handler.removeCallbacksAndMessages(null);
            if (null != splashListener) {
                splashListener.onAdSkip();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
