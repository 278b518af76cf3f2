/*
 * One named group of tasks from Gson, holding its TaskListResponse entries in taskInfoList, null
 * when missing.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskListResponseNew {
    //组名称
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("taskInfoList")
    public List<TaskListResponse> taskInfoList;

}
