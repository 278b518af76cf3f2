/*
 * Gson target that holds coin and rmb both as ints, each 0 when missing.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class RewardBean {
    /**
     * coin : 1
     * rmb : 1
     */

    @SerializedName("coin")
    public int coin;
    @SerializedName("rmb")
    public int rmb;
}
