/*
 * Gson target for a JSON reply that holds one flag and a list of reward tasks. Each task carries
 * its own coin and rmb amounts twice over: once for the task reward and once for the video reward.
 * Boxed Boolean and Integer fields stay null when a key is missing or null, so check them before
 * unboxing. Fields typed Object take whatever Gson's generic mapping yields for the JSON value.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalInviteNewResponse {


    /**
     * taskReward : [{"taskId":"xrw_1688201282","advertiseRate":60,"balanceCoin":0,"closeCoordinates":"1,2","next":null,"rewardWindowStyle":"0","taskRecordId":null,"taskReward":{"coin":102,"rmb":1},"title":"开心收下铜币","videoFlag":true,"videoRewardRate":60,"videoWindowStyle":"0","needJump":false,"nextRemind":null,"totalReward":null,"videoReward":null,"extraReward":null,"gdtvideoRewardRate":60,"gdtadvertiseRate":60,"appScheme":null}]
     * totalYaoxinFlag : true
     */

    @SerializedName("totalYaoxinFlag")
    public Boolean totalYaoxinFlag;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("taskReward")
    public List<TaskRewardBean> taskReward;

    /**
     * One entry of the taskReward list; its own taskReward field is a nested coin/rmb object, not
     * a list.
     */
    public static class TaskRewardBean {
        /**
         * taskId : xrw_1688201282
         * advertiseRate : 60
         * balanceCoin : 0
         * closeCoordinates : 1,2
         * next : null
         * rewardWindowStyle : 0
         * taskRecordId : null
         * taskReward : {"coin":102,"rmb":1}
         * title : 开心收下铜币
         * videoFlag : true
         * videoRewardRate : 60
         * videoWindowStyle : 0
         * needJump : false
         * nextRemind : null
         * totalReward : null
         * videoReward : null
         * extraReward : null
         * gdtvideoRewardRate : 60
         * gdtadvertiseRate : 60
         * appScheme : null
         */

        @SerializedName("taskId")
        public String taskId;
        @SerializedName("advertiseRate")
        public Integer advertiseRate;
        @SerializedName("balanceCoin")
        public Integer balanceCoin;
        @SerializedName("closeCoordinates")
        public String closeCoordinates;
        /**
         * Typed Object, so Gson maps the value generically: a JSON object becomes a map, an array
         * a list, a number a Double, and null stays null.
         */
        @SerializedName("next")
        public Object next;
        @SerializedName("rewardWindowStyle")
        public String rewardWindowStyle;
        @SerializedName("taskRecordId")
        public Integer taskRecordId;
        @SerializedName("taskReward")
        public TaskRewardBean2 taskReward;
        @SerializedName("title")
        public String title;
        @SerializedName("videoFlag")
        public Boolean videoFlag;
        @SerializedName("videoRewardRate")
        public Integer videoRewardRate;
        @SerializedName("videoWindowStyle")
        public String videoWindowStyle;
        @SerializedName("needJump")
        public Boolean needJump;
        @SerializedName("nextRemind")
        public String nextRemind;
        @SerializedName("totalReward")
        public Object totalReward;
        @SerializedName("videoReward")
        public VideoRewardBean videoReward;
        @SerializedName("extraReward")
        public Object extraReward;
        @SerializedName("gdtvideoRewardRate")
        public Integer gdtvideoRewardRate;
        @SerializedName("gdtadvertiseRate")
        public Integer gdtadvertiseRate;
        @SerializedName("appScheme")
        public Object appScheme;

        /**
         * rmb is Object, so the sample value 1 arrives as the Double 1.0, while coin 102 arrives
         * as the Integer 102.
         */
        public static class TaskRewardBean2 {
            /**
             * coin : 102
             * rmb : 1
             */

            @SerializedName("coin")
            public Integer coin;
            @SerializedName("rmb")
            public Object rmb;
        }

        /**
         * Same two keys as TaskRewardBean2 but a separate type, filled from the videoReward key.
         */
        public static class VideoRewardBean {
            /**
             * coin : 0
             * rmb : 0
             */

            @SerializedName("coin")
            public Integer coin;
            @SerializedName("rmb")
            public Object rmb;
        }
    }
}
