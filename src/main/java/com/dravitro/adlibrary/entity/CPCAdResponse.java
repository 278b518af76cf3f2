package com.dravitro.adlibrary.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CPC 广告接口（/a2/showad）的响应：res 为 "1" 表示有广告，"0" 表示没有
 */
public class CPCAdResponse {

    @SerializedName("res")
    public String res;
    @SerializedName("ads")
    public List<CPCAd> ads;

    public String getRes() {
        return res;
    }

    public List<CPCAd> getAds() {
        return ads;
    }
}
