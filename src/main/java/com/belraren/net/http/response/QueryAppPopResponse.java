/*
 * Gson-decoded popup data: a cover image reference and an appScheme string, both null when their
 * keys are missing.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class QueryAppPopResponse {


    /**
     * coverImg : alksf
     * appScheme : lasdjf
     */

    @SerializedName("coverImg")
    public String coverImg;
    @SerializedName("appScheme")
    public String appScheme;

}
