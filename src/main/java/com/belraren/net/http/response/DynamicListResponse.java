/*
 * Gson-mapped feed item for a dynamic post: content and media fields, praise state, a red-bag flag
 * with its task, the author, a list of users, and a generic ad slot filled by callers. The
 * accessors only get and set adData.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicListResponse<T> {


    @SerializedName("addTime")
    public String addTime;
    @SerializedName("content")
    public String content;
    @SerializedName("dynamicId")
    public String dynamicId;
    @SerializedName("dynamicType")
    public String dynamicType;
    @SerializedName("img")
    public String img;
    @SerializedName("imgNum")
    public int imgNum;
    @SerializedName("imgRatio")
    public String imgRatio;
    /**
     * Uses the nested UserInfoEntity, including coins. It is null when the key is absent.
     */
    @SerializedName("lunBoUserVOS")
    public List<UserInfoEntity> lunBoUserVOS;
    @SerializedName("praiseFlag")
    public boolean praiseFlag;
    @SerializedName("praiseNum")
    public int praiseNum;
    @SerializedName("redBagFlag")
    public boolean redBagFlag;
    /**
     * Single TaskListResponse paired with redBagFlag; null when the key is missing.
     */
    @SerializedName("taskInfoVO")
    public TaskListResponse taskInfoVO;
    @SerializedName("title")
    public String title;
    @SerializedName("userInfo")
    public UserInfoEntity userInfo;
    @SerializedName("video")
    public String video;

    /**
     * Not annotated; callers set it through setAdData, and T is chosen at each use.
     */
    public T adData;

    public T getAdData() {
        return adData;
    }

    public void setAdData(T adData) {
        this.adData = adData;
    }

    public static class UserInfoEntity {

        /**
         * Declared long, so large balances parse without overflow; 0 when absent.
         */
        @SerializedName("coins")
        public long coins;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("sex")
        public String sex;
        @SerializedName("userId")
        public String userId;
    }

}
