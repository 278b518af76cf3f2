/*
 * Maps one day of a sign-in list from JSON: its date and day number, a status code, coins, a
 * special flag, and two TaskRewardEntity reward blocks that stay null when absent.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class SignListDate {
    @SerializedName("date")
    public String date;
    @SerializedName("day")
    public int day;
    @SerializedName("daySignStatus")
    public int daySignStatus;
    @SerializedName("videoTaskReward")
    public TaskRewardEntity videoTaskReward;

    @SerializedName("signTaskReward")
    public TaskRewardEntity signTaskReward;

    @SerializedName("coins")
    public int coins;

    @SerializedName("isSpecial")
    public boolean isSpecial;


}
