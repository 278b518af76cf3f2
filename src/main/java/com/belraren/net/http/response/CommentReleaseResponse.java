/*
 * Gson-mapped reply after posting a comment: the new comment id plus any task rewards, both null
 * when absent.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReleaseResponse {


    @SerializedName("commentId")
    public String commentId;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
