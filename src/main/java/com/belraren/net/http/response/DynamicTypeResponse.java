/*
 * Gson-mapped dynamic category with an id and name. isSelected is unannotated and false until set.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class DynamicTypeResponse {


    @SerializedName("id")
    public String id;
    @SerializedName("typeName")
    public String typeName;
    public boolean isSelected;
}
