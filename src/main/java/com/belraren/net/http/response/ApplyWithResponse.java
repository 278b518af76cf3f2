/*
 * Gson-mapped reply carrying apply and need times as strings, an order id and a list of task
 * rewards. Absent JSON keys leave these fields null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyWithResponse {


    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("needTime")
    public String needTime;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;
}
