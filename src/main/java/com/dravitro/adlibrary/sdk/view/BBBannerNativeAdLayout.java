/*
 * Shows a single native banner ad as an image inside a frame that fills its parent. initView sizes
 * the image from the slot width and the ad's aspect ratio, records that size on the ad, and queues
 * the image URL through a main-looper handler to loadImg, which fetches it with ADImageUtil.
 * Becoming visible reports onAdShow and a page view, and tapping the image hands the ad to
 * AdClickJumpUtils, with callbacks going to the AdInteractionListener given to
 * setInteractionListener. The isCover helpers test whether a view is wholly on screen.
 */
package com.dravitro.adlibrary.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.request.ADRequstDispatcher;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAppDownloadListener;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.dravitro.adlibrary.sdk.utils.AdClickJumpUtils;
import com.dravitro.adlibrary.utils.ADImageUtil;
import com.dravitro.adlibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BBBannerNativeAdLayout extends FrameLayout implements View.OnClickListener, BBHandler.IMessage, BBNativeAd {

    private static String logTag = "BBBannerNativeAdLayout";
    private final Context context;
    private ImageView imageView;
    private AdInfoBean adInfo;
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);
    private BBAdSLot adSlot;
    private AdInteractionListener interactionListener;
    private BBAppDownloadListener downloadListener;

    /**
     * Without a slot, initView keeps the image size from the layout and records no render size on
     * the ad.
     */
    public BBBannerNativeAdLayout(Context context, AdInfoBean adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        initView();
    }

    public BBBannerNativeAdLayout(Context context, BBAdSLot adSlot, AdInfoBean adInfo) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        this.adSlot = adSlot;
        initView();
    }

    private void initView() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = inflate(context, R.layout.bb_banner_ad_layout, this);
        imageView = view.findViewById(R.id.bb_iv_img);
        // Only a positive slot width resizes the image; height then follows the ad's ratio, so a
        // 1080 slot and a 640x200 ad give 1080*200/640 = 337 after integer truncation. Without a
        // positive ad width the layout's height is kept.
        if (adSlot != null) {
            FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            if(adSlot.getWidth()>0){
                imgParams.width = adSlot.getWidth();
                if(adInfo.getWidth()>0){
                    LogUtils.e("width="+imgParams.width +"_getHeight="+adInfo.getHeight()+"__getWidth="+adInfo.getWidth());
                    imgParams.height = imgParams.width *adInfo.getHeight()/adInfo.getWidth();
                    LogUtils.e("height="+imgParams.height);
                }
                imageView.setLayoutParams(imgParams);
            }
            // Recorded even when the slot width is 0, in which case these are the inflated
            // layout's own width and height values.
            adInfo.setRenderWidth(imgParams.width);
            adInfo.setRenderHeight(imgParams.height);
        }
        imageView.setOnClickListener(this);
        showAdImage();
    }

    /**
     * Only image ads queue a load; the URL travels in the message bundle under "url" and is loaded
     * when handleMessage receives what 2 on the main looper.
     */
    private void showAdImage() {
        if (adInfo != null) {
            // Video ads only hide the image. A null dataType or subType simply fails the match.
            if ("DEFAULT_VIDEO".equals(adInfo.getDataType()) || "video".equals(adInfo.getSubType())) {
                imageView.setVisibility(GONE);
            } else if ("DEFAULT_IMG".equals(adInfo.getDataType()) || "img".equals(adInfo.getSubType()) || ("DJS".equals(adInfo.getDataType()) && "img".equals(adInfo.getSubType()))) {
                //显示图片
                imageView.setVisibility(VISIBLE);
                Message msg = new Message();
                msg.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("url", adInfo.getUrl());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Notifies the listener, then passes the ad to AdClickJumpUtils with the download listener
     * from setDownloadListener, which is null until it is called.
     */
    private void handleAdClick() {
        if (adInfo != null) {
            if (interactionListener != null) {
                interactionListener.onAdClicked(adInfo);
            }
            AdClickJumpUtils.clickEven(context, adInfo,downloadListener);
        }
    }

    @Override
    public AdInfoBean getAdInfo() {
        return adInfo;
    }

    @Override
    public void setInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setDownloadListener(BBAppDownloadListener listener) {
        this.downloadListener=listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.i(logTag, "onDraw 渲染");
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.i(logTag, "onVisibilityChanged visibility:" + visibility);
        // Each change to VISIBLE reports onAdShow and a page view, but only when an interaction
        // listener is set; without one, neither is sent.
        if (visibility == View.VISIBLE) {
            if (interactionListener != null) {
                LogUtils.i(logTag, "onAdShow 展示:" + hashCode());
                interactionListener.onAdShow(adInfo);
                ADRequstDispatcher.reportPv(adInfo);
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
    }

    /**
     * Only what 2 does any work here: it loads the image URL taken from the bundle.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {

        } else if (msg.what == 2) {
            Bundle bundle = msg.getData();
            String imgUrl = bundle.getString("url");
            LogUtils.i(logTag, "开始加载图片:" + imgUrl);
            loadImg(imgUrl);

        }
    }

    /**
     * The context is cast to Activity, so it must be one; loading is skipped once that activity is
     * finishing or destroyed. A failed load only logs and leaves the image as it was.
     */
    public void loadImg(String imgUrl) {
        if (context != null && !isDestroy((Activity) context)) {
            ADImageUtil.loadImage(context, imgUrl, new ADImageUtil.OnLoadADImageListener() {
                @Override
                public void onLoadImageSuccess(Bitmap bitmap) {
                    LogUtils.i(logTag, "onLoadImageSuccess 图片加载成功");
                    setImageBitmap(bitmap);
                }


                @Override
                public void onLoadImageFailed(Drawable placeholder) {
                    LogUtils.i(logTag, "onLoadImageFailed 图片加载失败:" + placeholder);
                }
            });

        }
    }

    /**
     * True when the view is not wholly on screen: no part of it is visible, or the visible
     * rectangle is smaller than the measured size, as when 60 of 100 pixels of height show.
     */
    protected boolean isCover(View view) {
        Rect myselfRect = new Rect();
        // 获取同级View在屏幕中的坐标和宽高
        boolean isVisibility = view.getGlobalVisibleRect(myselfRect);

        return !(isVisibility
                && myselfRect.width() >= view.getMeasuredWidth()
                && myselfRect.height() >= view.getMeasuredHeight());
    }

    /**
     * Same test as isCover(View), applied to this layout.
     */
    protected boolean isCover() {
        // 获取自身在屏幕中的坐标和宽高
        Rect myselfRect = new Rect();
        boolean isVisibility = this.getGlobalVisibleRect(myselfRect);

        return !(isVisibility
                && myselfRect.width() >= this.getMeasuredWidth()
                && myselfRect.height() >= this.getMeasuredHeight());
    }

    /**
     * A tap on the image counts as the ad click; every click is also passed to
     * SensorsDataAutoTrackHelper.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bb_iv_img) {
            handleAdClick();
        } else if (id == R.id.bb_iv_close) {

        } else if (id == R.id.bb_ad_videoview) {
            handleAdClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void registerViewForInteraction(ViewGroup container, AdInteractionListener listener) {

    }

    @Override
    public View getNativeView() {
        return this;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setNotAllowSdkCountdown() {

    }

    /**
     * Treats a null, finishing or destroyed activity as gone; isDestroyed exists only from API 17,
     * so older devices check finishing alone.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
