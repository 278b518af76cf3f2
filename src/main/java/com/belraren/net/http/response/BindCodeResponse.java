/*
 * Gson-mapped reply with a bind flag, which is false when the key is absent, and an optional list
 * of task rewards.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BindCodeResponse {

    @SerializedName("bindFlag")
    public boolean bindFlag;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
