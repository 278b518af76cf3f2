package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class TaskActiveListResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("img")
    public String img;
    @SerializedName("appScheme")
    public String appScheme;
    /**
     * dynamicJson is kept as a raw string, so it must be parsed separately before its contents can
     * be used.
     */
    @SerializedName("dynamicJson")
    public String dynamicJson;
    @SerializedName("link")
    public String link;
    @SerializedName("iconName")
    public String iconName;

}
