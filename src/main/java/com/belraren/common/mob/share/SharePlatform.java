/*
 * Platform name strings accepted by ShareManage's three-argument share.
 */
package com.belraren.common.mob.share;

public interface SharePlatform {
    String WECHAT="Wechat";
    String WECHATMOMENTS="WechatMoments";
    String SINAWEIBO="SinaWeibo";
    String QQ="QQ";
    String QZONE="QZone";
}
