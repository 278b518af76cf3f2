package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 短链广告配置：nextTime 为下次出现前的秒数，disappearTime 为展示后消失的秒数，color 为 "#RRGGBB" 或空
 */
public class ShortLinkResponse {

    @SerializedName("nextTime")
    private int nextTime;
    @SerializedName("disappearTime")
    private int disappearTime;
    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;

    public int getNextTime() {
        return nextTime;
    }

    public int getDisappearTime() {
        return disappearTime;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
