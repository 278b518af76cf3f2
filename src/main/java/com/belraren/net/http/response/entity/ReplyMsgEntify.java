/*
 * Gson target for one reply message: time, the interacting text and the reply's own content, the
 * sender's avatar, nickname, id and sex, a title and an appScheme link.
 */
package com.belraren.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class ReplyMsgEntify {

    /**
     * addTime : 2021-03-15 13:08:20
     * interactContent : lalalala
     * content : lalalalal
     * msgType : reply
     * sex : 1
     * appScheme : lalalala://app
     */

    @SerializedName("addTime")
    public String addTime;
    @SerializedName("interactContent")
    public String interactContent;
    @SerializedName("content")
    public String content;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("msgTitle")
    public String msgTitle;
    /**
     * sex is a String here, unlike FocusEntity's int, so compare it as text such as "1".
     */
    @SerializedName("sex")
    public String sex;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("userId")
    public String userId;
}
