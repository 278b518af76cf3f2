/*
 * Gson-mapped detail entry for one dynamic post: text and media fields, counters, location
 * strings, share data and the author, plus unannotated slots for browse state, an interactive ad
 * and a generic ad payload. The accessor methods only get and set those slots; no method derives a
 * value. Absent ints read 0, booleans false, and objects, strings and the boxed distance null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.DTKEntity;

public class DynamicDetailListResponse<T> {


    @SerializedName("addTime")
    public String addTime;
    @SerializedName("city")
    public String city;
    @SerializedName("collectStatus")
    public boolean collectStatus;
    @SerializedName("commentNum")
    public int commentNum;
    @SerializedName("content")
    public String content;
    /**
     * Boxed Double, so a missing distance stays null rather than 0.0; unboxing it without a null
     * check throws NullPointerException.
     */
    @SerializedName("distance")
    public Double distance;
    public DTKEntity dtkInfo;
    @SerializedName("dynamicId")
    public String dynamicId;
    @SerializedName("dynamicType")
    public String dynamicType;
    @SerializedName("focusStatus")
    public boolean focusStatus;
    @SerializedName("img")
    public String img;
    @SerializedName("imgNum")
    public int imgNum;
    @SerializedName("imgRatio")
    public String imgRatio;
    /**
     * Read and written through isBrowsed and setBrowsed; false until set, or until a JSON key of
     * the same name supplies it.
     */
    public boolean isBrowsed;
    /**
     * Unannotated like dtkInfo, and reached through getInteractAdData and setInteractAdData.
     */
    public InteractAdResponse interactAdData;
    /**
     * Latitude and longitude are strings, so any numeric use needs parsing and a guard for null or
     * non-numeric text.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("logid")
    public String logid;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("position")
    public String position;
    @SerializedName("praiseFlag")
    public boolean praiseFlag;
    @SerializedName("praiseNum")
    public int praiseNum;
    @SerializedName("readNum")
    public int readNum;
    @SerializedName("referpage")
    public String referpage;
    @SerializedName("shareNum")
    public int shareNum;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("sourceType")
    public int sourceType;
    @SerializedName("tags")
    public String tags;
    @SerializedName("title")
    public String title;
    @SerializedName("userInfo")
    public UserInfoEntity userInfo;
    @SerializedName("video")
    public String video;

    /**
     * Generic payload of type T, reached only through getAdData and setAdData. The class places no
     * bound on T.
     */
    public T adData;

    public boolean isBrowsed() {
        return isBrowsed;
    }

    public void setBrowsed(boolean browsed) {
        isBrowsed = browsed;
    }

    public void setInteractAdData(InteractAdResponse mInteractAdData) {
        this.interactAdData = mInteractAdData;
    }

    public InteractAdResponse getInteractAdData() {
        return interactAdData;
    }

    public void setAdData(T adData) {
        this.adData = adData;
    }

    public T getAdData() {
        return adData;
    }

    /**
     * Author shape nested here. It lacks the coins field found in
     * DynamicListResponse.UserInfoEntity, so the two types are not interchangeable.
     */
    public static class UserInfoEntity {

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
