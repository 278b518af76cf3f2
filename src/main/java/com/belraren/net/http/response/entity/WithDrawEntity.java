/*
 * Maps one cash-out option from JSON via Gson: the amount and times, pairs of needed and reached
 * counts for invites, ad views and sign-in days, a count of seconds left, a cash-out flag with its
 * description, and a cover image and app scheme. Each int defaults to 0 and each String to null
 * when its key is absent.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class WithDrawEntity {

    @SerializedName("getTimes")
    public int getTimes;
    @SerializedName("money")
    public int money;
    @SerializedName("times")
    public int times;
    @SerializedName("needInviteNum")
    public int needInviteNum;
    @SerializedName("hasInviteNum")
    public int hasInviteNum;
    @SerializedName("needViewAdNum")
    public int needViewAdNum;
    @SerializedName("hasViewAdNum")
    public int hasViewAdNum;
    @SerializedName("needTotalSignDay")
    public int needTotalSignDay;
    @SerializedName("needSerialDays")
    public int needSerialDays;
    @SerializedName("hasTotalSignNum")
    public int hasTotalSignNum;
    @SerializedName("type")
    public String type;
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("isCanCashOut")
    public boolean isCanCashOut;
    @SerializedName("serialDays")
    public int serialDays;
    @SerializedName("cashoutDesc")
    public String cashoutDesc;

    @SerializedName(value = "needTotalSignNum")
    public int needTotalSignNum;

    @SerializedName(value = "coverImg")
    public String coverImg;
    @SerializedName(value = "appScheme")
    public String appScheme;
}
