package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The type Render entity.
 * <ul>
 * <li>Title: RenderEntity.java</li>
 */
public class RenderEntity {
    /**
     * task_id : xxx
     */

    @SerializedName("task_id")
    public String taskId;
}
