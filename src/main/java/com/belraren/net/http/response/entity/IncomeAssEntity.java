/*
 * Gson target for one message entry: time, title, type, body text, remark and an appScheme link.
 * All are plain strings that stay null when missing.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class IncomeAssEntity {

    /**
     * addTime : 2021-03-15 13:08:20
     * appScheme :
     * msgTitle : 恭喜完成注册！
     * msgType : zb
     * remark :
     */

    @SerializedName("addTime")
    public String addTime;
    @SerializedName("content")
    public String content;
    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("msgTitle")
    public String msgTitle;
    @SerializedName("msgType")
    public String msgType;
    @SerializedName("remark")
    public String remark;
}
