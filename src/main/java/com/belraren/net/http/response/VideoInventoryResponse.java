/*
 * Gson target for a video task: the top-level task text and timing, plus a list of video items
 * that each have their own coins, timing, reward flag and Provider. limitSeconds and nextTime
 * appear at both levels and are read independently, so an item's values are not taken from its
 * parent.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.Provider;

import java.util.List;

public class VideoInventoryResponse {

    /**
     * nextTime : 60
     * taskDesc : 本日领取视频3/20
     * taskId : xsp_1683637578
     * title : 视频任务
     */

    @SerializedName("nextTime")
    public String nextTime;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title")
    public String title;
    @SerializedName("videoInventorys")
    public List<VideoInventorysBean> videoInventorys;
    @SerializedName("limitSeconds")
    public int limitSeconds;

    public static class VideoInventorysBean {
        /**
         * collectId : dd3af53643304926828992d9c8fa3293
         * coins : 200
         * likeNum : 0
         * limitSeconds : 20
         * nextTime : 60
         * recordId : 2023050901264500100112705619219282
         * rewardFlag : 0
         * seconds : 66
         * taskDesc : null
         * taskId : xsp_1683637578
         * title : 哈哈哈
         */

        @SerializedName("collectId")
        public String collectId;
        @SerializedName("coins")
        public int coins;
        @SerializedName("image")
        public String image;
        @SerializedName("likeNum")
        public int likeNum;
        @SerializedName("limitSeconds")
        public int limitSeconds;
        @SerializedName("nextTime")
        public String nextTime;
        @SerializedName("provider")
        public Provider provider;
        @SerializedName("recordId")
        public String recordId;
        /**
         * rewardFlag is a String, so compare it as text, for example "0", not as an int.
         */
        @SerializedName("rewardFlag")
        public String rewardFlag;
        @SerializedName("seconds")
        public int seconds;
        @SerializedName("showUrl")
        public String showUrl;
        /**
         * Here taskDesc is Object, while the parent's is String; a JSON string arrives as a String
         * and null stays null.
         */
        @SerializedName("taskDesc")
        public Object taskDesc;
        @SerializedName("taskId")
        public String taskId;
        @SerializedName("title")
        public String title;
    }
}
