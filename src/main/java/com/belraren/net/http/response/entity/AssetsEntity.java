/*
 * Gson target for one name/value string pair, as listed in RenderResult's assets.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class AssetsEntity {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
