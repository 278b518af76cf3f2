/*
 * One user entry decoded by Gson; userId is text while coins and sex are ints that read 0 when
 * absent, and a sample count like 1378735 fits well within int range.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

public class QueryMarqueeResponse {

    /**
     * userId : 61
     * coins : 1378735
     * nickName :
     * headPic :
     * sex : 1
     */


    @SerializedName("userId")
    public String userId;
    @SerializedName("coins")
    public int coins;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("sex")
    public int sex;


}
