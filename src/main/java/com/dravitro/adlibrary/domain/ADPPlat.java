package com.dravitro.adlibrary.domain;

/**
 * Ad slots in the app. Their order fixes ordinal().
 */
public enum ADPPlat {
    SIGN_VIDEO //激励视频广告位
    ,SPLASH //开屏广告位
    ,PLAY //播放页广告位
    ,DETAIL_BELOW//详情页下方广告位
    ;

}
