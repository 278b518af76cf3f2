/*
 * Plain holder grouping a list of TaskListResponseNew items with an int user id and a task id
 * string; nothing is validated or computed.
 */
package com.belraren.net.http.db.entity;

import com.belraren.net.http.response.TaskListResponseNew;

import java.util.List;

/**
 * TaskListResponseNew 列表，通过Uid和TaskId进行标记
 */
public class TaskListEntity {

    public int uid;     //用于区分是哪个用户的list

    public String taskId; //加上唯一标识（去重复）

    public List<TaskListResponseNew> taskList;
}
