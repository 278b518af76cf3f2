/*
 * Parameter holder describing one ad request: ids, template size, aspect ratio, reward, counts,
 * timing and optional caller-supplied views. Fields are written only by Builder.build(), which
 * copies every builder field into a fresh BBAdSLot, and afterwards only through setAdInfoBean.
 * Callers configure a Builder through its chaining setters and then read the values through the
 * getters. Unset numbers default to 0, booleans to false and references to null, except that
 * getAppId turns a null or empty id into an empty string.
 */
package com.dravitro.adlibrary.sdk;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.view.BBNativeAdContainer;

import java.io.Serializable;
import java.util.List;

/**
 * 广告加载参数类
 *
 */
public class BBAdSLot implements Serializable {

    /**
     * Type codes for callers; the values 1 to 4 are distinct, and the slot itself stores no type
     * field.
     */
    public static final int TYPE_SPLASH=1;//开屏

    public static final int TYPE_CACHED_SPLASH=2;//开屏缓存

    public static final int TYPE_BANNER=3;//Banner

    public static final int TYPE_FULL_SCREEN_VIDEO=4;//全屏视频

    /**
     * getAdPid returns this as it is, so it stays null when setAdPid was never called, unlike
     * appId.
     */
    private String AdPid;//adUnitId
    private String appId;//appId
    /**
     * width and height come from setWidth and setHeight or from Builder.setImageAcceptedSise,
     * whichever was called last.
     */
    private int width;//图片模板宽度
    private int height;//图片模板高度
    private int countDown;//倒计时


    private AdInfoBean adInfoBean;

    private int ratioWidth;
    private int ratioHeight;

    private String rewardName;

    private int rewardAmount;

    private boolean isSelfRendering;

    private int loadDataCount;

    /**
     * build() assigns the builder's list reference, so later changes to that list show through
     * getClickableViews.
     */
    private List<View>clickableViews;

    private BBNativeAdContainer adContainer;

    /**
     * Named adVidew here and in its getter, but filled from the builder field adView.
     */
    private FrameLayout adVidew;

    private int skipTime;

    private boolean isWallAd;

    public boolean isWallAd() {
        return isWallAd;
    }

    public BBNativeAdContainer getAdContainer() {
        return adContainer;
    }

    public FrameLayout getAdVidew() {
        return adVidew;
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getLoadDataCount() {
        return loadDataCount;
    }

    public boolean isSelfRendering() {
        return isSelfRendering;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setAdInfoBean(AdInfoBean adInfoBean) {
        this.adInfoBean = adInfoBean;
    }

    public AdInfoBean getAdInfoBean() {
        return adInfoBean;
    }

    public String getAdPid() {
        return AdPid;
    }

    public String getAppId() {
        // Both null and an empty id give an empty string, so callers never get null from this
        // getter.
        if (TextUtils.isEmpty(appId)){
            return "";
        }
        return appId;
    }

    public int getCountDown() {
        return countDown;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    /**
     * Every setter returns this so calls can chain; build() can be called more than once, and each
     * call makes a separate BBAdSLot from the current values.
     */
    public static class Builder {

        private String AdPid;

        private String appId;
        private int width;
        private int height;

        private int countDown;

        /**
         * 是否自渲染
         *
         */
        private boolean selfRendering;

        private AdInfoBean adInfoBean;

        /**
         * feed广告的宽度
         *
         */
        private int ratioWidth;
        /**
         * feed广告的高度
         *
         */
        private int ratioHeight;
        /**
         * 奖励
         *
         */
        private String rewardName;

        private int loadDataCount;

        private int rewardAmount;

        private List<View> clickableViews;

        private BBNativeAdContainer adContainer;

        private FrameLayout adView;

        private boolean wallAd;

        public Builder setWallAd(boolean wallAd) {
            this.wallAd = wallAd;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            this.skipTime = skipTime;
            return this;
        }

        private int skipTime;

        public Builder setAdVidew(FrameLayout adView) {
            this.adView = adView;
            return this;
        }

        public Builder setAdContainer(BBNativeAdContainer adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setSelfRendering(boolean selfRendering) {
            this.selfRendering = selfRendering;
            return this;
        }

        public Builder setLoadDataCount(int loadDataCount) {
            this.loadDataCount = loadDataCount;
            return this;
        }

        public Builder setClickableViews(List<View> clickableViews) {
            this.clickableViews = clickableViews;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRatioHeight(int ratioHeight) {
            this.ratioHeight = ratioHeight;
            return this;
        }

        public Builder setRatioWidth(int ratioWidth) {
            this.ratioWidth = ratioWidth;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAdPid(String adId) {
            this.AdPid = adId;
            return this;
        }

        /**
         * Takes height first, then width: setImageAcceptedSise(250, 300) gives width 300 and
         * height 250, and it overwrites any earlier setWidth or setHeight.
         */
        public Builder setImageAcceptedSise(int height, int width){
            this.width=width;
            this.height=height;
            return this;
        }

        public Builder setCountDown(int time) {
            this.countDown = time;
            return this;
        }

        public Builder setAdInfoBean(AdInfoBean adInfoBean) {
            this.adInfoBean = adInfoBean;
            return this;
        }

        /**
         * Copies field by field; views, the list and the AdInfoBean are shared by reference, while
         * primitives and strings are fixed at this moment.
         */
        public BBAdSLot build() {
            BBAdSLot bbAdSLot = new BBAdSLot();
            bbAdSLot.appId = this.appId;
            bbAdSLot.AdPid = this.AdPid;
            bbAdSLot.height = this.height;
            bbAdSLot.width = this.width;
            bbAdSLot.countDown = this.countDown;
            bbAdSLot.adInfoBean = this.adInfoBean;
            bbAdSLot.ratioHeight = this.ratioHeight;
            bbAdSLot.ratioWidth = this.ratioWidth;
            bbAdSLot.rewardName = this.rewardName;
            bbAdSLot.rewardAmount = this.rewardAmount;
            bbAdSLot.isSelfRendering = this.selfRendering;
            bbAdSLot.loadDataCount = this.loadDataCount;
            bbAdSLot.clickableViews = this.clickableViews;
            bbAdSLot.adContainer = this.adContainer;
            bbAdSLot.adVidew = this.adView;
            bbAdSLot.skipTime = this.skipTime;
            bbAdSLot.isWallAd = this.wallAd;
            return bbAdSLot;
        }
    }
}
