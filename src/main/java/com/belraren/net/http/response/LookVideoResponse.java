/*
 * Gson-mapped reply after watching a video: a VideoRewardVO with coin amounts and a list of
 * RewardTaskResponse task rewards, each null when its key is absent.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.VideoRewardVO;

import java.util.List;

public class LookVideoResponse {

    /**
     * taskReward : [{"val2":"","taskType":"1","taskName":"浏览动态视频任务","taskReward":6}]
     * videoRewardVO : {"loadCoins":35,"tryCoins":7,"rewardCoins":35}
     */

    @SerializedName("videoRewardVO")
    public VideoRewardVO videoRewardVO;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
