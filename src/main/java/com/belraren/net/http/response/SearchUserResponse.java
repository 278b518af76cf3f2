package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserResponse {

    @SerializedName("list")
    public List<ListEntity> list;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;

    /**
     * focusFlag is not in the sample and reads false when missing. age and distance read 0, which
     * looks the same as a real zero.
     */
    public static class ListEntity {
        /**
         * userId : 55
         * sex : 2
         * nickName :
         * headPic :
         * age : 1
         * distance : 8033
         */

        @SerializedName("userId")
        public String userId;
        @SerializedName("sex")
        public int sex;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("age")
        public int age;
        @SerializedName("distance")
        public int distance;
        @SerializedName("focusFlag")
        public boolean focusFlag;
    }
}
