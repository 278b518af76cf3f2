/*
 * Gson-decoded task record shaped like MarqueeTaskResponse's task, but it reuses the shared
 * TaskRewardEntity and VideoRewardEntity types and takes rewardDesc as plain text, matching the
 * string in its sample. Primitive fields read 0 or false when absent; objects and strings stay
 * null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;

public class QueryTreasureResponse {
    /**
     * taskId : 11
     * title : alskdf
     * taskDesc : lkksaldkfj
     * rewardDesc : alskdfj
     * buttonName : alskdfj
     * taskReward : {"coin":10,"rmb":10}
     * videoFlag : true
     * videoReward : {"coin":10,"rmb":10}
     * specialTaskInfo : {}
     * taskStatus : 1
     * totalSum : 1
     * leftSecond : 10
     * appScheme : alksdfj
     * taskType : 1
     */

    @SerializedName("taskId")
    public String taskId;
    @SerializedName("title")
    public String title;
    @SerializedName("taskDesc")
    public String taskDesc;
    /**
     * Expects a JSON string, as in the sample; other task classes in this package bind the same
     * key to an object type, and an object value under this key does not decode into this field.
     */
    @SerializedName("rewardDesc")
    public String rewardDesc;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("taskReward")
    public TaskRewardEntity taskReward;
    @SerializedName("videoFlag")
    public boolean videoFlag;
    @SerializedName("videoReward")
    public VideoRewardEntity videoReward;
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
    @SerializedName("taskType")
    public int taskType;

    /**
     * No fields, so any specialTaskInfo object decodes to an empty instance.
     */
    public static class SpecialTaskInfoBean {
    }
}
