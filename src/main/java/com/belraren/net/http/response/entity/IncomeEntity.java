/*
 * Gson target for one withdrawal record: coin and money amounts as ints, status and type codes as
 * strings, plus times, account text and a reason.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class IncomeEntity {

    /**
     * applyTime : 2021-03-19
     * cashType3 : WXPAY
     * coins : 10000
     * createTime : 2021-03-19 18:03:18
     * money : 99
     * status : 3
     */

    @SerializedName("accountInfo")
    public String accountInfo;
    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("cashDesc")
    public String cashDesc;
    @SerializedName("cashType3")
    public String cashType3;
    @SerializedName("coins")
    public int coins;
    @SerializedName("createTime")
    public String createTime;
    /**
     * money is an int, so a fractional amount in the JSON fails to parse rather than being
     * truncated.
     */
    @SerializedName("money")
    public int money;
    @SerializedName("status")
    public String status;
    @SerializedName("reason")
    public String reason;

    // 金币 余额
    @SerializedName("moneyType")
    public String moneyType;
}
