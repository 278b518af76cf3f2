/*
 * Carries per-category message counts plus the latest finance and push message, filled in by Gson
 * from the keys named in each SerializedName. The counts are ints and read 0 when the server
 * leaves a key out.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;
import com.belraren.net.http.response.entity.PushMsgEntity;

public class MessageStatusResponse {

    /**
     * financeMsgNum : 0
     * pushMsgNum : 0
     * sysMsgNum : 0
     * replyMsgNum : 0
     * praiseMsgNum : 0
     * focusMsgNum : 0
     * financeMsgVO : {}
     * pushMsgVO : {"msgTitle":"appname","addTime":"2019-07-01 15:07:41","remark":"appname","msgType":0}
     */

    @SerializedName("financeMsgNum")
    public int financeMsgNum;
    @SerializedName("pushMsgNum")
    public int pushMsgNum;
    @SerializedName("sysMsgNum")
    public int sysMsgNum;
    @SerializedName("replyMsgNum")
    public int replyMsgNum;
    @SerializedName("praiseMsgNum")
    public int praiseMsgNum;
    @SerializedName("focusMsgNum")
    public int focusMsgNum;
    @SerializedName("financeMsgVO")
    public FinanceMsgVOBean financeMsgVO;
    @SerializedName("pushMsgVO")
    public PushMsgEntity pushMsgVO;

    /**
     * Every field here, msgType included, is a String, so a numeric msgType in the JSON is read as
     * its text; the sample sends this object empty, leaving all fields null.
     */
    public static class FinanceMsgVOBean {
        @SerializedName("addTime")
        public String addTime;
        @SerializedName("appScheme")
        public String appScheme;
        @SerializedName("content")
        public String content;
        @SerializedName("msgTitle")
        public String msgTitle;
        @SerializedName("msgType")
        public String msgType;
        @SerializedName("remark")
        public String remark;
    }


}
