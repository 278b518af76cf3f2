/*
 * Gson-mapped red-bag task detail: ids, status and type codes, reward objects, a countdown, rule
 * counters and a nested list of further tasks of this same type. Fields mirror the JSON keys one
 * to one; absent numbers default to 0 and absent objects or lists to null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.TaskRewardEntity;
import com.belraren.net.http.response.entity.VideoRewardEntity;

import java.util.List;

public class DynamicDetailRedBagResponse {


    /**
     * appScheme : string
     * balanceCoins : 0
     * bigBagRuleNum : 0
     * buttonName : string
     * currentRuleNum : 0
     * leftSecond : 0
     * recordId : 0
     * specialTaskInfo : {}
     * taskDesc : string
     * taskId : 0
     * taskInfoVOList : [{}]
     * taskReward : {}
     * rewardDesc : {}
     * videoReward : {}
     * taskStatus : 0
     * taskType : 0
     * title : string
     * totalLimit : 0
     * totalSum : 0
     * videoFlag : false
     */

    @SerializedName("appScheme")
    public String appScheme;
    /**
     * Declared long, so balances beyond the int range still parse.
     */
    @SerializedName("balanceCoins")
    public long balanceCoins;
    @SerializedName("bigBagRuleNum")
    public int bigBagRuleNum;
    @SerializedName("buttonName")
    public String buttonName;
    @SerializedName("currentRuleNum")
    public int currentRuleNum;
    @SerializedName("leftSecond")
    public int leftSecond;
    /**
     * recordId and taskId are strings even though the sample shows 0. Gson accepts a JSON number
     * for a String field and keeps its text, e.g. 0 becomes "0".
     */
    @SerializedName("recordId")
    public String recordId;
    @SerializedName("specialTaskInfo")
    public SpecialTaskInfoEntity specialTaskInfo;
    @SerializedName("taskDesc")
    public String taskDesc;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("taskReward")
    public TaskRewardEntity taskReward;
    @SerializedName("rewardDesc")
    public TaskRewardEntity rewardDesc;
    @SerializedName("videoReward")
    public VideoRewardEntity videoReward;

    /**
     * Self-referencing list: each entry can carry its own taskInfoVOList, so a walk over it must
     * stop at null or empty lists.
     */
    @SerializedName("taskInfoVOList")
    public List<DynamicDetailRedBagResponse> taskInfoVOList;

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
    @SerializedName("videoFlag")
    public boolean videoFlag;


    /**
     * Has no fields, so Gson reads specialTaskInfo as an empty instance and drops whatever keys
     * the object holds.
     */
    public static class SpecialTaskInfoEntity {
    }

    public static class RewardDescEntity {
    }
}
