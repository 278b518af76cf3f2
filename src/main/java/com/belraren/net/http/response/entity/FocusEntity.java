/*
 * Gson target for one followed user: birth date, avatar, nickname, sex code and id. eachFlag and
 * sex default to false and 0 when missing.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class FocusEntity {

    /**
     * birth : 2000-01-01
     * eachFlag : true
     * sex : 1
     */

    @SerializedName("birth")
    public String birth;
    @SerializedName("eachFlag")
    public boolean eachFlag;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("sex")
    public int sex;
    @SerializedName("userId")
    public String userId;
}
