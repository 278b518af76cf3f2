/*
 * Gson-mapped floating task: ids, title and description, status and type codes, limits, a
 * countdown, an image and button text, plus three reward objects. The three reward beans declare
 * the same two int fields but are separate classes, so one cannot be passed where another is
 * expected. Absent ints read 0 and absent objects null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class FloatTaskResponse {
    /**
     * recordId : string
     * taskId : 1
     * taskReward : {"coin":1,"rmb":0}
     * specialTaskInfo : {}
     * taskDesc : string
     * videoFlag : true
     * rewardDesc : {"coin":1,"rmb":0}
     * videoReward : {"coin":1,"rmb":0}
     * taskStatus : 0
     * taskType : 0
     * title : string
     * totalLimit : 0
     * totalSum : 0
     * leftSecond : 0
     * img : string
     * buttonName : string
     * appScheme : string
     */

    @SerializedName("recordId")
    public String recordId;
    /**
     * Strings, though the sample shows a number; Gson keeps a numeric JSON value as its text, e.g.
     * 1 becomes "1".
     */
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskReward")
    public TaskRewardBean taskReward;
    @SerializedName("specialTaskInfo")
    public SpecialTaskInfoBean specialTaskInfo;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("videoFlag")
    public boolean videoFlag;
    @SerializedName("rewardDesc")
    public RewardDescBean rewardDesc;
    @SerializedName("videoReward")
    public VideoRewardBean videoReward;
    /**
     * Int codes that read 0 when the key is missing, which matches the sample's value, so absence
     * and a real 0 cannot be told apart.
     */
    @SerializedName("taskStatus")
    public int taskStatus;
    @SerializedName("taskType")
    public int taskType;
    @SerializedName("title")
    public String title;
    @SerializedName("totalLimit")
    public int totalLimit;
    @SerializedName("totalSum")
    public int totalSum;
    /**
     * Whole seconds as an int; a fractional JSON value fails to parse.
     */
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("img")
    public String img;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("appScheme")
    public String appScheme;

    public static class TaskRewardBean {
        /**
         * coin : 1
         * rmb : 0
         */

        @SerializedName("coin")
        public int coin;
        /**
         * Int, so rmb amounts must be whole numbers in the JSON.
         */
        @SerializedName("rmb")
        public int rmb;
    }

    /**
     * No fields: specialTaskInfo parses to an empty instance whatever its content.
     */
    public static class SpecialTaskInfoBean {
    }

    /**
     * Same shape as TaskRewardBean and VideoRewardBean, but a distinct type.
     */
    public static class RewardDescBean {
        /**
         * coin : 1
         * rmb : 0
         */

        @SerializedName("coin")
        public int coin;
        @SerializedName("rmb")
        public int rmb;
    }

    public static class VideoRewardBean {
        /**
         * coin : 1
         * rmb : 0
         */

        @SerializedName("coin")
        public int coin;
        @SerializedName("rmb")
        public int rmb;
    }
}
