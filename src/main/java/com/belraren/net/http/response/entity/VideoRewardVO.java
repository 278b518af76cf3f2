/*
 * Gson mapping of coin and rmb amounts, without VideoRewardEntity's Parcelable support.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class VideoRewardVO {
    @SerializedName(value = "coin")
    public int coin;
    @SerializedName(value = "rmb")
    public int rmb;
}
