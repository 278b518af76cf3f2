/*
 * Maps a token, and the URL prefix sent alongside it, from JSON via Gson.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class TokenEntity {
    @SerializedName(value = "urlPrefix")
    public String urlPrefix;
    @SerializedName(value = "token")
    public String token;
}
