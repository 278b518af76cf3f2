/*
 * Turns reward values into a one-element list of RewardTaskResponse by building JSON and
 * deserializing it with Gson. It then posts the list as a TaskRewardEvent on the default EventBus.
 * Subscribers receive the same response type whether the values came from a task list entry, raw
 * coin values or an invite summary.
 */
package com.belraren.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.TotalInviteNewResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalRewardTaskEmitter {
    /**
     * Does nothing unless rewardDesc is present. The coin number is turned into a string, and a
     * "getCoin" click is reported with the task id only after the event is posted.
     */
    public static void emit(TaskListResponse t, Context context) {
        if (t != null && t.rewardDesc != null) {
            List<RewardTaskResponse> reportTaskList = buildRewardList(
                    t.title, "" + t.rewardDesc.coin, t.balanceCoins);
            if (reportTaskList != null && reportTaskList.size() > 0) {
                EventBus.getDefault().post(new TaskRewardEvent(reportTaskList));
                PMReportEventUtils.reportButtonClick(context, t.taskId, "getCoin");
            }
        }
    }

    /**
     * The title is always empty. context is not used here.
     */
    public static void emit(Context context, String coins, int balanceCoins) {
        List<RewardTaskResponse> taskList = buildRewardList("", coins, balanceCoins);
        if (taskList != null && taskList.size() > 0) {
            EventBus.getDefault().post(new TaskRewardEvent(taskList));
        }
    }

    public static void emit(Context context, TotalInviteNewResponse totalInviteNewResponse) {
        List<RewardTaskResponse> list = buildRewardListFromInvite(totalInviteNewResponse);
        if (list != null && list.size() > 0) {
            EventBus.getDefault().post(new TaskRewardEvent(list));
        }
    }

    /**
     * Produces [{"taskReward":{"coin":coins},"title":title,"balanceCoin":balanceCoins}], so these
     * keys must match RewardTaskResponse's Gson field names. Example: "20" and 150 give one
     * element with coin "20" and balanceCoin 150.
     */
    private static List<RewardTaskResponse> buildRewardList(String title, String coins, int balanceCoins) {
        JsonArray jsonArray = new JsonArray();
        JsonObject da = new JsonObject();
        JsonObject taskReward = new JsonObject();
        taskReward.addProperty("coin", coins);
        da.add("taskReward", taskReward);
        da.addProperty("title", title);
        da.addProperty("balanceCoin", balanceCoins);
        jsonArray.add(da);
        return new Gson().fromJson(jsonArray, new TypeToken<List<RewardTaskResponse>>() {
        }.getType());
    }

    /**
     * r must be non-null and hold at least one taskReward entry. Only entry 0 is read, and its
     * video reward coin is added alongside the task coin.
     */
    private static List<RewardTaskResponse> buildRewardListFromInvite(TotalInviteNewResponse r) {
        JsonArray jsonArray = new JsonArray();
        JsonObject d = new JsonObject();
        JsonObject taskReward = new JsonObject();
        JsonObject videoReward = new JsonObject();

        taskReward.addProperty("coin", r.taskReward.get(0).taskReward.coin);
        videoReward.addProperty("coin", r.taskReward.get(0).videoReward.coin);
        d.add("taskReward", taskReward);
        d.add("videoReward", videoReward);
        d.addProperty("title", r.taskReward.get(0).title);
        d.addProperty("balanceCoin", r.taskReward.get(0).balanceCoin);
        jsonArray.add(d);
        return new Gson().fromJson(jsonArray, new TypeToken<List<RewardTaskResponse>>() {
        }.getType());
    }
}
