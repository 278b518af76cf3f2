/*
 * Wraps an ad returned through FoxCustomerTm without a custom overlay: a single image that opens
 * the ad's activity page when tapped. Construction inflates the layout and sizes the image to the
 * slot width while keeping the ad's aspect ratio. It writes the resulting render size back into
 * the AdInfoBean and posts the image URL to a main-looper BBHandler. handleMessage then loads the
 * image, unless the hosting Activity is already finishing or destroyed.
 */
package com.dravitro.adlibrary.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBHandler;
import com.dravitro.adlibrary.utils.ADImageUtil;
import com.dravitro.adlibrary.utils.LogUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 推啊广告,不自己定制广告图层,直接渲染后,返回渲染后信息
 */
public class BBTuiaContainerLayout extends FrameLayout implements BBHandler.IMessage {
    //日志标示
    private static String logTag = BBTuiaContainerLayout.class.getSimpleName();
    /**
     * Cast to Activity in loadImg, so this must be an Activity context.
     */
    private Context context;
    private ImageView imageView;
    private FoxCustomerTm foxCustomer;
    private FoxResponseBean.DataBean dataBean;
    private BBAdSLot adSlot;
    private AdInfoBean adInfo;
    private BBHandler handler = new BBHandler(Looper.getMainLooper(), this);

    public BBTuiaContainerLayout(Context context, BBAdSLot slot, AdInfoBean adInfo, FoxResponseBean.DataBean dataBean, FoxCustomerTm foxCustomer) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.foxCustomer = foxCustomer;
        this.adSlot = slot;
        this.adInfo = adInfo;
        initView();
    }

    private void initView() {
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View rootView = inflate(context, R.layout.bb_tuia_custom_ad_layout, this);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (adSlot != null) {
            //按广告位宽度等比缩放图片，并记录渲染尺寸
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (adSlot.getWidth() > 0) {
                layoutParams.width = adSlot.getWidth();
                if (adInfo.getWidth() > 0) {
                    LogUtils.e("width=" + layoutParams.width + "_getHeight=" + adInfo.getHeight() + "__getWidth=" + adInfo.getWidth());
                    // Example: slot width 720 for a 600x300 ad gives 720*300/600 = 360;
                    // multiplying first keeps integer division from losing precision.
                    layoutParams.height = layoutParams.width * adInfo.getHeight() / adInfo.getWidth();
                    LogUtils.e("height=" + layoutParams.height);
                }
                imageView.setLayoutParams(layoutParams);
            }
            // Runs even when the slot width is not positive; the render size is then whatever the
            // inflated layout params already hold.
            adInfo.setRenderWidth(layoutParams.width);
            adInfo.setRenderHeight(layoutParams.height);
        }
        //直接进入活动页面
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the ad source before its activity page is opened.
                foxCustomer.adClicked();
                foxCustomer.openFoxActivity(dataBean.getActivityUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Loading is queued so that it runs on a later main-loop pass after construction.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("url", dataBean.getImageUrl());
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String url = msg.getData().getString("url");
            LogUtils.i(logTag, "开始加载图片:" + url);
            loadImg(url);
        }
    }


    /**
     * 动态加载图片
     */
    public void loadImg(String url) {
        if (null != this.context) {
            // Skips the load once the Activity is finishing or destroyed.
            if (isDestroy((Activity) this.context)) {
                return;
            }
            ADImageUtil.loadPicsFitWidth(this.context, url, imageView);
        }
    }

    /**
     * isDestroyed exists only from API 17, so on older devices only null and finishing are
     * checked.
     */
    public static boolean isDestroy(Activity activity) {
        return null == activity || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
