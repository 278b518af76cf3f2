package com.dravitro.adlibrary.domain;

/*
 * Desc 广告平台
 */
public enum AD {
    /**
     * Values stored in ADResult.adPlat. Reordering changes ordinal().
     */
    GDT

    , TTWM

    ;
}
