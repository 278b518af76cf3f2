/*
 * Gson-mapped top-level comment with the same keys as ChildCommentResponse. Absent ints read 0,
 * absent booleans false and absent objects or lists null.
 */
package com.belraren.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {


    @SerializedName("addTime")
    public String addTime;
    /**
     * Replies are typed as ChildCommentResponse, not CommentResponse, so every level below the top
     * uses that class and nests further through its own child list.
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
