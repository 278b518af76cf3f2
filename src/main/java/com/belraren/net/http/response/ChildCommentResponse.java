/*
 * Gson-mapped comment node whose child field holds more nodes of this same type, so replies nest
 * as deep as the JSON goes. The author and the replied-to user share the CommentUserInfoEntity
 * shape, and missing counts default to 0.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildCommentResponse {

    @SerializedName("addTime")
    public String addTime;
    /**
     * Self-referencing list. It is null when the key is absent, so code walking replies must check
     * for null before recursing into each element.
     */
    @SerializedName("child")
    public List<ChildCommentResponse> child;
    @SerializedName("commentId")
    public String commentId;
    @SerializedName("commentNum")
    public int commentNum;
    @SerializedName("content")
    public String content;
    @SerializedName("hotFlag")
    public boolean hotFlag;
    @SerializedName("img")
    public String img;
    @SerializedName("imgRatio")
    public String imgRatio;
    @SerializedName("praiseFlag")
    public boolean praiseFlag;
    @SerializedName("praiseNum")
    public int praiseNum;
    @SerializedName("replyUserInfo")
    public CommentUserInfoEntity replyUserInfo;
    @SerializedName("userInfo")
    public CommentUserInfoEntity userInfo;
}
