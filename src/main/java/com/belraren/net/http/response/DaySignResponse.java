/*
 * Gson-mapped daily sign-in reply: coin amounts and counters, time strings, a sign status, reward
 * objects for the sign, the reminder and the video, and a per-day list of sign records. Nothing is
 * computed here; each field is filled straight from its JSON key. Absent keys leave ints at 0, the
 * double at 0.0, booleans false and objects or lists null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.SignListDate;
import com.belraren.net.http.response.entity.SignWarnRewardEntity;
import com.belraren.net.http.response.entity.TaskRewardEntity;

import java.util.List;

public class DaySignResponse {


    /**
     * buttonName : string
     * coin : int
     * leftSecond : int
     * money : 0
     * nextSignTime : 2019-12-10 17:46:57
     * redoubleRate : number
     * serialDays : int
     * signStatus : bool
     * signTime : 2019-12-10 17:46:57
     * signUrl : string
     * taskReward : []
     * sumCoin : int
     * totalSerialSignCoin : int
     */


    @SerializedName("buttonName")
    public String buttonName;
    /**
     * Gson rejects a fractional JSON number for an int field, so coin, money and the other int
     * counters here must arrive as whole numbers or parsing fails.
     */
    @SerializedName("coin")
    public int coin;
    /**
     * Not in the sample block above, but mapped the same way; it stays 0 when the key is absent.
     */
    @SerializedName("completeNum")
    public int completeNum;
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("money")
    public int money;
    /**
     * Kept as text in the sample's date-time format; nothing in this class parses it.
     */
    @SerializedName("nextSignTime")
    public String nextSignTime;
    /**
     * Declared double, so a fractional rate such as 1.5 parses, unlike the int fields around it.
     */
    @SerializedName("redoubleRate")
    public double redoubleRate;
    @SerializedName("serialDays")
    public int serialDays;
    @SerializedName("signStatus")
    public boolean signStatus;
    @SerializedName("signTime")
    public String signTime;
    @SerializedName("signUrl")
    public String signUrl;
    @SerializedName("sumCoin")
    public int sumCoin;
    @SerializedName("totalSerialSignCoin")
    public int totalSerialSignCoin;
    /**
     * Also missing from the sample block. It defaults to 0 like the other counters.
     */
    @SerializedName("tomorrowCoin")
    public int tomorrowCoin;
    /**
     * videoCoin : 18
     * videoTaskReward : {}
     */

    @SerializedName("videoCoin")
    public int videoCoin;

    /**
     * signStyle : 3
     * signStatusVoList : [{"signTime":"2022-05-05 15:18:12","signStyle":""},{"signTime":"2022-05-04 15:18:12","signStyle":"3"},{"signTime":"2022-05-03 15:18:11","signStyle":"1"},{"signTime":"2022-05-02 15:18:11","signStyle":"3"},{"signTime":"2022-05-01 15:18:11","signStyle":"2"}]
     * signTaskReward :
     * signWarnReward : {"taskType":3,"taskName":"签到任务-带有签到提醒的签到","taskReward":5,"limit":1}
     */

    @SerializedName("signStyle")
    public String signStyle;
    /**
     * signTaskReward and videoTaskReward share TaskRewardEntity, while signWarnReward has its own
     * SignWarnRewardEntity type; each is null when its key is missing.
     */
    @SerializedName("signTaskReward")
    public TaskRewardEntity signTaskReward;
    @SerializedName("signWarnReward")
    public SignWarnRewardEntity signWarnReward;
    /**
     * One SignListDate per day, each with a sign time string and a sign style string. In the
     * sample the newest day comes first and carries a blank style.
     */
    @SerializedName("signStatusVoList")
    public List<SignListDate> signStatusVoList;

    /**
     * taskType : 4
     * taskName : 签到任务-签到
     * taskReward : 5
     * limit : 1
     */
    @SerializedName("videoTaskReward")
    public TaskRewardEntity videoTaskReward;
    /**
     * A list of rewards, unlike the single-object reward fields above; null when the key is
     * absent.
     */
    @SerializedName("taskReward")
    public List<RewardTaskResponse> taskReward;

}
