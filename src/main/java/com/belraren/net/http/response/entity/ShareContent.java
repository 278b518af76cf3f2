/*
 * Holds one share payload as Gson maps it from JSON: the platform and type, the ids linking it to
 * an object and a record, the text, images and link to show, and a nested block describing the
 * sharing user. Fields are public and filled by reflection, so a key missing from the JSON leaves
 * its field null.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class ShareContent {

    @SerializedName("sharePlatform")
    public String sharePlatform;
    @SerializedName("shareType")
    public String shareType;
    @SerializedName("shareObjectId")
    public String shareObjectId;
    @SerializedName("shareRecordId")
    public String shareRecordId;
    @SerializedName("shareId")
    public String shareId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("logo")
    public String logo;
    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("shareUserInfo")
    public ShareUserInfoBean shareUserInfo;

    public static class ShareUserInfoBean {

        @SerializedName("userId")
        public String userId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("sex")
        public String sex;
    }
}
