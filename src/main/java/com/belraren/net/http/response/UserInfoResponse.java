/*
 * Gson target for a user's profile reply: identity, contact and social-login names, location,
 * counters and a list of reward tasks. Primitive fields keep 0 or false when a key is missing, so
 * a missing count and a real zero look the same. String fields stay null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoResponse {

    @SerializedName("birth")
    public String birth;
    @SerializedName("city")
    public String city;
    /**
     * coin is a String; Gson also accepts a JSON number here and turns 102 into "102", so
     * arithmetic needs parsing first.
     */
    @SerializedName("coin")
    public String coin;
    @SerializedName("distance")
    public String distance;
    @SerializedName("dynamicNum")
    public int dynamicNum;
    @SerializedName("dynamicPicNum")
    public int dynamicPicNum;
    @SerializedName("dynamicVideoNum")
    public int dynamicVideoNum;
    @SerializedName("fansNum")
    public int fansNum;
    @SerializedName("focusNum")
    public int focusNum;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("identifyFlag")
    public boolean identifyFlag;
    @SerializedName("identifyName")
    public String identifyName;
    /**
     * Latitude and longitude arrive as text and must be parsed to numbers before any distance
     * math.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("phoneNo")
    public String phoneNo;
    @SerializedName("photos")
    public String photos;
    @SerializedName("position")
    public String position;
    @SerializedName("qqName")
    public String qqName;
    @SerializedName("qqUnionId")
    public String qqUnionId;
    @SerializedName("regTime")
    public String regTime;
    @SerializedName("relationType")
    public int relationType;
    @SerializedName("sex")
    public int sex;
    @SerializedName("signature")
    public String signature;
    @SerializedName("tagNames")
    public String tagNames;
    @SerializedName("tags")
    public String tags;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userType")
    public String userType;
    @SerializedName("weiBoName")
    public String weiBoName;
    @SerializedName("wxName")
    public String wxName;
    @SerializedName("wxUnionId")
    public String wxUnionId;
    @SerializedName("location")
    public String location;
    @SerializedName("userPlan")
    public String userPlan;
    /**
     * The element type decides how each entry is read; the list is null when the key is missing.
     */
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
    @SerializedName("firstLoginTime")
    public String firstLoginTime;
    /**
     * Primitive, so a missing or null key leaves false.
     */
    @SerializedName("newFlag")
    public boolean newFlag;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("text")
    public String text;
    @SerializedName("me")
    public boolean me;
    @SerializedName("yaoXinAppScheme")
    public String yaoXinAppScheme;//邀新APP Scheme链接

}
