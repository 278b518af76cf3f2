/*
 * Gson-mapped reply after publishing a dynamic: the new id, special rewards as TaskListResponse
 * items, and ordinary task rewards as RewardTaskResponse items.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicReleaseResponse {


    @SerializedName("dynamicId")
    public String dynamicId;
    @SerializedName("specialReward")
    public List<TaskListResponse> specialReward;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
