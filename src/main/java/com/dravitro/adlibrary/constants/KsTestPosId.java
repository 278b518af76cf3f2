package com.dravitro.adlibrary.constants;

/**
 * 快手内容联盟的广告位 id（posId 为快手后台分配的值，接入时替换）
 */
public enum KsTestPosId {

    //内容联盟 滑滑流
    POSID_CONTENT_ALLIANCE_TYPE_(90009001L),
    //内容联盟 信息流
    POSID_FEED_PAGE_1(90009002L);

    public final long posId;

    KsTestPosId(long posId) {
        this.posId = posId;
    }
}
