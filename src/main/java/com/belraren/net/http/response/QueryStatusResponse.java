/*
 * Gson-decoded payment status: the status text, several time strings, the amount, account details,
 * a reason, and whether the amount was split into the entries of splitMoneyList.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.SplitEntity;

import java.util.List;

/**
 * Q:付款的状态（）-1 还未购买会员 0 未付款 1 付款中 2 付款成功 3 付款失败
 * 4代理审核不通过 5本人账号不正确 6上级账号不正确 7审核不合法 8账号未认证
 */
public class QueryStatusResponse {

    /**
     * status : 付款成功
     * passTime : 2019-08-08
     * reason
     */

    @SerializedName("status")
    public String status;
    @SerializedName("passTime")
    public String passTime;
    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("needTime")
    public String needTime;
    @SerializedName("newTime")
    public String newTime;
    /**
     * money is an int and reads 0 when absent; dates and times stay as unparsed strings such as
     * the sample's passTime.
     */
    @SerializedName("money")
    public int money;
    @SerializedName("accountInfo")
    public String accountInfo;
    @SerializedName("reason")
    public String reason;
    @SerializedName("isSplit")
    public int isSplit ;//1代表拆分   0代表未拆分
    @SerializedName("splitMoneyList")
    public List<SplitEntity> splitMoneyList;
}
