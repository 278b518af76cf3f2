package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both lists are null, not empty, when their keys are absent.
 */
public class SearchDynamicResponse {

    @SerializedName("list")
    public List<DynamicListResponse> list;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
