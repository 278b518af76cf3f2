/*
 * Gson-decoded template description in which every scalar, duration and tplVersion included, is a
 * String, and assets is a list of strings such as the sample's two names. Nothing is parsed here,
 * so callers convert duration or imgRatio themselves.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateResponse {

    /**
     * tplUrl : 模板url，相识v3模板。
     * tplName : 模板名称。
     * tplId : 模板ID
     * assets : ['s1', 's2']
     * duration : 10
     * imgRatio : 3:4
     * tplVersion : 2.0
     */

    @SerializedName("tplUrl")
    public String tplUrl;
    @SerializedName("tplName")
    public String tplName;
    @SerializedName("tplId")
    public String tplId;
    @SerializedName("duration")
    public String duration;
    @SerializedName("imgRatio")
    public String imgRatio;
    @SerializedName("tplVersion")
    public String tplVersion;
    @SerializedName("assets")
    public List<String> assets;
}
