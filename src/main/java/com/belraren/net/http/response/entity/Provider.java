/*
 * Gson target for a video item's provider: avatar image link, id and name, as used in
 * VideoInventoryResponse items.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class Provider {
    /**
     * avatar : http://p1-pd.byteimg.com/tos-cn-i-0000/lajfdlsfad~c5_100x100.jpeg
     * id : e0da8f0c6592e9a39b40812604436b70
     * name : 三里屯SOHO
     */

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
