/*
 * Gson target for version and feature-toggle settings from the server. Version values are plain
 * strings, so any ordering check must parse them first. The booleans default to false and
 * leftSecond to 0 when their keys are missing.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionInfo {
    /**
     * curVersion : curVersion
     * minVersion : minVersion
     * url : urlurl
     * content : contentcontentcontent
     */

    @SerializedName("curVersion")
    public String curVersion;
    @SerializedName("minVersion")
    public String minVersion;
    @SerializedName("url")
    public String url;
    @SerializedName("content")
    public String content;
    @SerializedName("cVersion")
    public String cVersion;
    /**
     * Both lists stay null, not empty, when their keys are missing.
     */
    @SerializedName("cidlist")
    public List<String> cidlist;
    @SerializedName("desRouts")
    public List<String> desRouts;
    @SerializedName("isHideTemplate")
    public boolean isHideTemplate;
    @SerializedName("isHideHot")
    public boolean isHideHot;
    @SerializedName("notifyVersion")
    public String notifyVersion;
    @SerializedName("leftSecond")
    public int leftSecond;
    @SerializedName("mantleFlag")
    public boolean mantleFlag;

}
