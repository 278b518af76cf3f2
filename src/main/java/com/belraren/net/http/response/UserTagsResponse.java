/*
 * Gson target that pairs a numeric tag id with its tag name.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class UserTagsResponse {

    @SerializedName("id")
    public int id;
    @SerializedName("tagName")
    public String tagName;
}
