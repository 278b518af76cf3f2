/*
 * Gson-decoded total balance: an int totalMoney, 0 when absent, and its moneyType as text.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class TotalBalanceResponse {

    /**
     * totalMoney 总金额
     */
    @SerializedName("totalMoney")
    public int totalMoney;
    /**
     * moneyType类型
     */
    @SerializedName("moneyType")
    public String moneyType;
}
