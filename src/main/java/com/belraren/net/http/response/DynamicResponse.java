package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.DTKEntity;

import java.util.List;

/**
 * dtkList and dynamicList arrive as separate lists under one response.
 */
public class DynamicResponse {

    /**
     * dynamicList : [{"addTime":"string","commentNum":0,"content":"string","dynamicId":"string","img":"string","imgNum":0,"imgRatio":"string","praiseFlag":false,"praiseNum":0,"readNum":0,"title":"string","userInfo":{"headPic":"string","nickName":"string","sex":"string","userId":"string"},"video":"string"}]
     * dynamicRule : string
     */

    @SerializedName("dynamicRule")
    public String dynamicRule;

    /**
     * addTime : string
     * commentNum : 0
     * content : string
     * dynamicId : string
     * img : string
     * imgNum : 0
     * imgRatio : string
     * praiseFlag : false
     * praiseNum : 0
     * readNum : 0
     * title : string
     * userInfo : {"headPic":"string","nickName":"string","sex":"string","userId":"string"}
     * video : string
     */


    @SerializedName("dtkList")
    public List<DTKEntity> dtkList;
    /**
     * Elements use the raw DynamicDetailListResponse, so Gson treats adData as Object and never
     * builds a typed ad from JSON.
     */
    @SerializedName("dynamicList")
    public List<DynamicDetailListResponse> dynamicList;
}
