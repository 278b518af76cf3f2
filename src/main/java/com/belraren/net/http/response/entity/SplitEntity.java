/*
 * Maps a money amount and a getStatus code from JSON via Gson.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class SplitEntity {
    @SerializedName("money")
    public int money;
    @SerializedName("getStatus")
    public int getStatus;
}
