/*
 * Immutable event bundling a publish flag, the dynamicId, a TaskListResponse list and a
 * RewardTaskResponse list, all set together by its single constructor. Neither list is copied or
 * null-checked, so the getters return exactly the references passed in, including null.
 */
package com.belraren.common.event;

import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.TaskListResponse;

import java.util.List;

public class ReleaseRewardEvent
{
    private boolean                    publish;                   //是否发布动态成功
    private String                     dynamicId;                 //发布动态返回的动态id
    private List<TaskListResponse>     listResponses;             //新手任务列表
    private List<RewardTaskResponse>   list;                      //动态红包奖励列表

    public ReleaseRewardEvent(boolean publish, String dynamicId, List<TaskListResponse> listResponses, List<RewardTaskResponse> list)
    {
        this.publish       = publish;
        this.dynamicId     = dynamicId;
        this.listResponses = listResponses;
        this.list          = list;
    }

    public boolean isPublish()
    {
        return publish;
    }

    public String getDynamicId()
    {
        return dynamicId;
    }

    public List<TaskListResponse> getListResponses()
    {
        return listResponses;
    }

    public List<RewardTaskResponse> getList()
    {
        return list;
    }
}
