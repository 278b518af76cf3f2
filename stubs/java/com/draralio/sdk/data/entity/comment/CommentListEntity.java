// Stand-in for the draralio content SDK (not available here): first page of a video's comments
// ({"code":1,"data":{"comments":[{id,content,nickname,avatar}]}}).
package com.draralio.sdk.data.entity.comment;

import com.draralio.sdk.common.net.BaseEntity;

import java.util.List;

public class CommentListEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Comment> comments;

        public List<Comment> getComments() {
            return comments;
        }
    }

    public static class Comment {
        public String id;
        public String content;
        public String nickname;
        public String avatar;
    }
}
