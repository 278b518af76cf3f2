/*
 * Gson target for one balance held as a long, tagged with its money type.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class BalanceEntity {
    @SerializedName("balance")
    public long balance;
    @SerializedName("moneyType")
    public String moneyType;//币类型
}
