/*
 * Gson-decoded praise result: the resulting praiseFlag plus a list of RewardTaskResponse rewards.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseResponse {
    @SerializedName("praiseFlag")
    public boolean praiseFlag;

    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
