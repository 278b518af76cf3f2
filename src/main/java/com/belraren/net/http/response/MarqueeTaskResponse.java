/*
 * Holds one task entry decoded by Gson, whose SerializedName keys map JSON fields onto public
 * fields; the class has no logic of its own. Nested classes carry the reward objects: two hold
 * coin and rmb counts, and two have no fields and only record whether the object was present.
 * Primitive fields keep 0 or false when a key is absent, while object and string fields stay null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class MarqueeTaskResponse {


    /**
     * taskId : 11
     * title : alskdf
     * taskDesc : lkksaldkfj
     * rewardDesc : {}
     * buttonName : alskdfj
     * jc : laskdjf
     * taskReward : {"coin":10,"rmb":10}
     * videoFlag : true
     * videoReward : {"coin":10,"rmb":10}
     * specialTaskInfo : {}
     * taskStatus : 1
     * totalSum : 1
     * leftSecond : 10
     * appScheme : alksdfj
     * recordId : 1
     * img : lasdkfja
     * icon : を
     * taskType : 1
     * link : にてんき。
     */

    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title")
    public String title;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("jc")
    public String jc;
    @SerializedName("rewardDesc")
    public RewardDescBean rewardDesc;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("img")
    public String img;
    @SerializedName("taskReward")
    public TaskRewardBean taskReward;
    @SerializedName("videoFlag")
    public boolean videoFlag;
    @SerializedName("videoReward")
    public VideoRewardBean videoReward;
    @SerializedName("specialTaskInfo")
    public SpecialTaskInfoBean specialTaskInfo;
    @SerializedName("taskStatus")
    public int taskStatus;
    @SerializedName("totalSum")
    public int totalSum;
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("recordId")
    public int recordId;
    /**
     * Bound to key img2, which the sample above does not list, so it stays null unless the server
     * sends it.
     */
    @SerializedName("img2")
    public String img2;
    @SerializedName("icon")
    public String icon;
    @SerializedName("taskType")
    public int taskType;
    @SerializedName("link")
    public String link;
    /**
     * totalLimit is also absent from the sample; as an int it reads 0 when missing, which a caller
     * cannot tell apart from a real zero.
     */
    @SerializedName("totalLimit")
    public int totalLimit;

    /**
     * Has no fields, so Gson skips every key inside the rewardDesc object and only null versus
     * non-null survives decoding.
     */
    public static class RewardDescBean {
    }

    public static class TaskRewardBean {
        /**
         * coin : 10
         * rmb : 10
         */

        @SerializedName("coin")
        public int coin;
        @SerializedName("rmb")
        public int rmb;
    }

    public static class VideoRewardBean {
        /**
         * coin : 10
         * rmb : 10
         */

        @SerializedName("coin")
        public int coin;
        @SerializedName("rmb")
        public int rmb;
    }

    public static class SpecialTaskInfoBean {
    }
}
