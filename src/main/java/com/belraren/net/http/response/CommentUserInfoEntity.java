/*
 * Author details for comments, mapped by Gson. All four fields, including sex and userId, are
 * strings and stay null when their keys are missing.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class CommentUserInfoEntity {

    @SerializedName("headPic")
    public String headPic;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("sex")
    public String sex;
    @SerializedName("userId")
    public String userId;

}
