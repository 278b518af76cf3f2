/*
 * Immutable event carrying a RewardTaskResponse list and two flags, publishDynamic and newPocket.
 * The shorter constructors chain into the three-argument one and fill the missing flags with
 * false, so (list) becomes (false, false, list) and (true, list) becomes (true, false, list). The
 * list is kept by reference.
 */
package com.belraren.common.event;

import com.belraren.net.http.response.RewardTaskResponse;

import java.util.List;

public class TaskRewardEvent
{
    private boolean                  publishDynamic;
    private boolean                  newPocket;
    private List<RewardTaskResponse> list;

    public boolean isNewPocket()
    {
        return newPocket;
    }

    public TaskRewardEvent(List<RewardTaskResponse> list)
    {
        this(false, list);
    }

    public TaskRewardEvent(boolean publishDynamic, List<RewardTaskResponse> list)
    {
        this(publishDynamic, false, list);
    }

    public TaskRewardEvent(boolean publishDynamic, boolean newPocket, List<RewardTaskResponse> list)
    {
        this.publishDynamic = publishDynamic;
        this.newPocket = newPocket;
        this.list = list;
    }

    public List<RewardTaskResponse> getList()
    {
        return list;
    }

    public boolean isPublishDynamic()
    {
        return publishDynamic;
    }
}
