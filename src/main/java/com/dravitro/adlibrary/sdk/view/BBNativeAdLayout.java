/*
 * Shows one native ad from an AdInfoBean as either a video view or an image view inside an
 * inflated layout, and reports shows, clicks, skips and time-over to an AdInteractionListener.
 * Construction inflates the layout and picks video or image from the data type and sub type. For
 * images it posts a message to a main-looper BBHandler, whose handleMessage loads the bitmap. A
 * successful load can then start a one-second countdown driven by further handler messages, if the
 * SDK countdown is allowed. Playback goes through the shared MediaPlayerControler singleton: it is
 * initialised when the video surface becomes available and stopped whenever this view stops being
 * visible.
 */
package com.dravitro.adlibrary.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAppDownloadListener;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.utils.AdClickJumpUtils;
import com.dravitro.adlibrary.sdk.video.MediaPlayerControler;
import com.dravitro.adlibrary.utils.ADImageUtil;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 广告布局父容器
 * 此可完成的功能
 * 1.视频播放
 * 2.图片显示
 */
public class BBNativeAdLayout extends FrameLayout implements View.OnClickListener
        , BBHandler.IMessage, BBNativeAd, BBAdVideoView.OnVideoProgressListener {
    //视图显示信息回调
    private BBNativeAd.AdInteractionListener interactionListener;
    //文件下载监听
    private BBAppDownloadListener downloadListener;
    //视频播放控件
    public BBAdVideoView mVideoView;
    //跳过时间倒计时
    private TextView skipView;
    //倒计时-秒数
    private int countdownSeconds = 5;
    //广告内容
    private AdInfoBean adInfo;
    //图片显示
    private ImageView imageView;
    //日志显示
    private static String logTag = BBNativeAdLayout.class.getSimpleName();
    /**
     * Kept for inflating the layout, loading the image and the click jump, so it must outlive this
     * view's use.
     */
    private final Context context;
    //sdk是否允许自己倒计时销毁视图，默认不允许
    private boolean notAllowSdkCountdown = true;
    /**
     * Posts back to handleMessage on the main thread: what 1 is one countdown tick, what 2 loads
     * the image URL held in the message bundle.
     */
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);

    public BBAdVideoView getmVideoView() {
        return mVideoView;
    }

    /**
     * A null adInfoBean is allowed here: bindAdData then shows nothing and clicks do nothing.
     */
    public BBNativeAdLayout(Context context, AdInfoBean adInfoBean) {
        super(context);
        this.context = context;
        this.adInfo = adInfoBean;
        initView();
    }

    private void initView() {
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inflating with this as the root attaches the layout's children to this view, so rootView
        // is this layout itself.
        View rootView = inflate(context, R.layout.bb_ad_layout, this);
        //图片广告展示区域
        imageView = (ImageView) rootView.findViewById(R.id.bb_iv_img);
        //跳过控件
        skipView = (TextView) rootView.findViewById(R.id.bb_tv_skip);
        //视频播放控件
        mVideoView = (BBAdVideoView) rootView.findViewById(R.id.bb_ad_videoview);
        // Registering this makes the video view call back onSurfaceTextureAvailable and onProgress
        // below.
        mVideoView.setOnVideoProgressUpdateListener(this);
        //事件
        skipView.setOnClickListener(this);
        //图片广告事件
        imageView.setOnClickListener(this);
        skipView.setOnClickListener(this);
        //视频广告事件
        mVideoView.setOnClickListener(this);
        // notAllowSdkCountdown starts as true, so as constructed the skip label is hidden.
        if (true == notAllowSdkCountdown) {
            skipView.setVisibility(GONE);
        }
        // Runs before setCoundown(0), which then sets the idle label " 跳过 ".
        bindAdData();
        setCoundown(0);//初始化为0
    }

    /**
     * 绑定广告数据
     */
    private void bindAdData() {
        // With no ad data, neither child view's visibility is changed and no image load is queued.
        if (adInfo != null) {
            // 判断 广告种类是否是视频
            if ("DEFAULT_VIDEO".equals(adInfo.getDataType())
                    || "video".equals(adInfo.getSubType())) {
                // The video test comes first, so an ad with data type DEFAULT_IMG but sub type
                // video still shows the video view; playback does not start here but in
                // onSurfaceTextureAvailable.
                mVideoView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            } else if ("DEFAULT_IMG".equals(adInfo.getDataType())
                    || "img".equals(adInfo.getSubType())
                    || ("DJS".equals(adInfo.getDataType()) && "img".equals(adInfo.getSubType()))
            ){
                // 图片广告 网络请求显示
                mVideoView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                // The load is queued rather than run inline, so it happens on a later main-loop
                // pass after the constructor has returned.
                Message message = new Message();
                message.what = 2;// 图片加载
                Bundle bundle = new Bundle();
                bundle.putString("url", adInfo.getUrl());
                message.setData(bundle);
                handler.sendMessage(message);
            }

        }
    }

    //设置要显示的图片
    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 设置图片资源
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 设置倒计时
     */
    private void setCoundown(int cnt) {
        // Example: 0 gives " 跳过 " and 3 gives "3 | 跳过".
        SpannableStringBuilder spannableStringBuilder;
        String skip = " 跳过 ";
        if (cnt == 0) {
            //倒计时归0，文本信息
            spannableStringBuilder = new SpannableStringBuilder(skip);
        } else {
            //有时间，显示跳过
            spannableStringBuilder = new SpannableStringBuilder(cnt + " | 跳过");
        }
        //设置文本
        skipView.setText(spannableStringBuilder);
    }

    /**
     * 通知媒体广告被点击
     */
    private void notifyAdClicked() {
        // Without ad data a click is ignored entirely, including the listener callback.
        if (null != adInfo) {
            if (null != interactionListener) {
                interactionListener.onAdClicked(adInfo);
            }
            // downloadListener is whatever setDownloadListener last stored and may still be null.
            AdClickJumpUtils.clickEven(context, adInfo, downloadListener);
        }
    }


    @Override
    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    @Override
    public void setInteractionListener(BBNativeAd.AdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setDownloadListener(BBAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    //禁止sdk自行倒计时
    @Override
    public void setNotAllowSdkCountdown() {
        // Sets the flag to true; while it is true, a successful image load does not start the
        // countdown.
        this.notAllowSdkCountdown = true;
    }

    //当View可见状态发生变化后触发
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.i(logTag, "onVisibilityChanged visibility:" + visibility);
        // Any state other than VISIBLE (INVISIBLE or GONE) stops whichever player is current.
        // Becoming visible again reports onAdShow once more, so toggling visibility reports the
        // show several times.
        if (visibility != VISIBLE) {
            MediaPlayerControler.getInstance().stopCurrentPlayer();
        } else if (visibility == VISIBLE) {
            if (null != interactionListener) {
                interactionListener.onAdShow(adInfo);
            }
        }

    }

    // 当View的window可见状态发生变化后触发
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtils.i(logTag, "onWindowVisibilityChanged visibility:" + visibility);
    }

    //当视图窗口获得或失去焦点时调用
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.i(logTag, "onWindowVisibilityChanged hasWindowFocus :" + hasWindowFocus);
    }

    /**
     * 手指触屏监听
     * return true 表示返回该方法的消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.i(logTag, "dispatchTouchEvent MotionEvent :" + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当View被关联到一个窗口上时调用
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(logTag, "onAttachedToWindow");
    }

    /**
     * 从窗口上移除时调用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(logTag, "onDetachedFromWindow");
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.i(logTag, "开始倒计时:" + countdownSeconds);
        // Tick trace from 5: the first tick drops the count to 4, shows "4 | 跳过" and schedules the
        // next tick 1000 ms later. The fifth tick reaches 0, shows " 跳过 " and calls onAdTimeOver.
        if (msg.what == 1) {
            countdownSeconds--;
            if (countdownSeconds == 0) {
                setCoundown(countdownSeconds);
                if (null != interactionListener) {
                    interactionListener.onAdTimeOver();
                    LogUtils.i(logTag, "播放时间到");
                }
                // Clears every pending message of this handler, so no further tick or queued image
                // load runs.
                handler.removeCallbacksAndMessages(null);
            } else if (countdownSeconds > 0) {
                //更新ui
                setCoundown(countdownSeconds);
                //通知倒计时
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if (msg.what == 2) {//图片广告，图片加载
            // Reads the URL stored under "url" by bindAdData.
            String ulrs = msg.getData().getString("url");
            loadImg(ulrs);
        }
    }

    /**
     * 加载图片
     */
    public void loadImg(String url) {
        // On failure nothing is shown and the countdown never starts; on success the first tick is
        // sent with no delay.
        ADImageUtil.loadImage(context, url, new ADImageUtil.OnLoadADImageListener() {
            @Override
            public void onLoadImageSuccess(Bitmap bitmap) {
                setImageBitmap(bitmap);
                //判断是否是sdk自身维护倒计时，
                if (!notAllowSdkCountdown) {
                    //开启倒计时
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onLoadImageFailed(Drawable defaultDrawable) {
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.i("onSurfaceTextureAvailable");
        // Only sub type "video" initialises the player; an ad that is video only by data type
        // DEFAULT_VIDEO shows the video view but is not initialised here.
        if ("video".equals(adInfo.getSubType())) {
            MediaPlayerControler.getInstance().initCurrentAdPlayer(adInfo.getUrl());
        }
    }

    @Override
    public void onProgress(float playProgress, long curPosition) {
    }

    /**
     * Skip reports onAdSkip only, while image and video clicks both go through notifyAdClicked.
     * Every click, matched or not, is then passed to the analytics tracker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bb_tv_skip) {//跳过
            if (null != interactionListener) {
                interactionListener.onAdSkip();
            }
        } else if (id == R.id.bb_iv_img) {//图片广告点击事件
            notifyAdClicked();
        } else if (id == R.id.bb_iv_close) {//视频广告 关闭广告
        } else if (id == R.id.bb_ad_videoview) {//视频广告点击事件
            notifyAdClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 暂不使用
     *
     * @param container   调用View(渲染容器)
     * @param listener    广告相应回调
     */
    @Override
    public void registerViewForInteraction(ViewGroup container, BBNativeAd.AdInteractionListener listener) {
        //定制化UI等接口使用，未开发
    }


    /**
     * 返回广告的交互类型
     */
    @Override
    public int getInteractionType() {
        // Always 0; no other interaction type is reported.
        return 0;
    }

    /**
     * 返回广告View
     */
    @Override
    public View getNativeView() {
        // The layout itself is the ad view handed to the host.
        return this;
    }


}
