/*
 * Gson target that pairs an int cmd code with a content string.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class QIYUEntity {

    /**
     * cmd : 2
     */

    @SerializedName("cmd")
    public int cmd;
    @SerializedName("content")
    public String content;
}
