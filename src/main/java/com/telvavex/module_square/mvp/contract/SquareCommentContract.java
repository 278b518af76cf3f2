/*
 * Declares the view and presenter pair for a dynamic's comments. The presenter pages top-level
 * comments, loads child replies into a given child adapter, praises comments and replies, and
 * sends new comments. The view receives the comment list, praise results keyed by position and the
 * send result.
 */
package com.telvavex.module_square.mvp.contract;

import com.telvavex.module_square.ui.adapter.SquareCommentChildAdapter;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.ChildCommentResponse;
import com.belraren.net.http.response.CommentReleaseResponse;
import com.belraren.net.http.response.CommentResponse;
import com.belraren.net.http.response.PraiseResponse;

import java.util.List;

public class SquareCommentContract {
    public interface View extends BaseMvpContract.IVIew {
        void setCommentList(List<CommentResponse> datas, boolean mIsLoadMore);

        void praiseResult(PraiseResponse praiseResponse, int position);

        void setSendCommentResult(CommentReleaseResponse response);
    }

    public interface Present extends BaseMvpContract.IPresent {

        void getCommentList(String lastFeedId, boolean mIsLoadMore);

        /**
         * Receives both the child adapter and the parent comment, so loaded replies are tied to
         * that comment's row.
         */
        void getChildCommentList(String commentId, SquareCommentChildAdapter aheadCommentChildAdapter, CommentResponse item);

        void praise(String praiseType, String dealType, String commentId, String dynamicId, int position, String userId);

        void praiseRePlyComment(SquareCommentChildAdapter ahead, ChildCommentResponse childComment, int position);

        /**
         * 发送留言或者回复
         */
        void sendComment(String commentId, String replyCommentId, String beReplyNickName, String beReplyId, String content, String dynamicId, String userId);
    }
}
