/*
 * Holds a platform, position id, int ad type and event string. Both constructors set adType, so
 * its AD_IMAGE default never survives; the two-argument constructor leaves adPid and adEvent null.
 */
package com.dravitro.adlibrary.domain;

public class ADResult {
    public static final int AD_IMAGE = 0;
    public static final int AD_VEDIO = 1;
    public static final int AD_SPLASH = 2;

    public int adType = AD_IMAGE;// 图片、视频、闪屏
    public String adPid;// product id
    public AD adPlat;// ad source
    public String adEvent;//动作

    public ADResult(AD adPlat, String adPid, int adType, String adEvent) {
        this.adPlat = adPlat;
        this.adPid = adPid;
        this.adType = adType;
        this.adEvent = adEvent;
    }

    public ADResult(AD adPlat, int adType) {
        this.adPlat = adPlat;
        this.adType = adType;
    }
}
