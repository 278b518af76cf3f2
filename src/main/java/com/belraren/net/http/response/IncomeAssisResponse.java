/*
 * Gson-mapped income summary: start and end dates as strings, a statRange int, and coin totals for
 * invites, tasks and overall, each 0 when absent.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class IncomeAssisResponse {


    @SerializedName("endDate")
    public String endDate;
    @SerializedName("inviteNewCoins")
    public int inviteNewCoins;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("statRange")
    public int statRange;
    @SerializedName("taskCoins")
    public int taskCoins;
    @SerializedName("totalCoins")
    public int totalCoins;
}
