/*
 * Gson target for a social login result: icon, user id, nickname, unionid, openid and gender, all
 * as strings, so gender "0" is text.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class MobAuthEntity {
    /**
     * icon :
     * userID :
     * gender : 0
     */

    @SerializedName("icon")
    public String icon;
    @SerializedName("userID")
    public String userID;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("gender")
    public String gender;
    @SerializedName("openid")
    public String openid;
}
