/*
 * Gson target for a render result: the video path, render_time mapped to renderTime, and a list of
 * AssetsEntity name/value pairs.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenderResult {

    /**
     * render_time : 4359
     * video : /wx/uploadfiles/ios/1/1616140104140.mp4
     */

    @SerializedName("video")
    public String video;
    @SerializedName("render_time")
    public int renderTime;
    @SerializedName("assets")
    public List<AssetsEntity> assets;

}
