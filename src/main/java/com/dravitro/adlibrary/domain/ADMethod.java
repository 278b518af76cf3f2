package com.dravitro.adlibrary.domain;

/**
 * Ad formats. Keep the order stable if ordinal() is relied on.
 */
public enum ADMethod {
     REWARD_VIDEO //激励视频
    ,SPLASH//开屏广告
    ,FULL_SCREEN_VIDEO_INFORMATION_FLOW//全屏视频信息流
    ,NATIVA_AD//原生广告
    ,BANNER_AD//横幅广告
    ;




}
