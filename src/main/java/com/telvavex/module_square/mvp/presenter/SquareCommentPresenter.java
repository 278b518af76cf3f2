/*
 * Presenter for the square comment screen: it sends comment-list, comment-send, like and
 * child-comment requests through ApiUtils and passes results to the attached view or straight to a
 * SquareCommentChildAdapter. Requests wrapped in add(...) are registered with the base presenter,
 * but the two like calls are not. The top-level comment page index lives in the pageNo field.
 * Child-comment paging lives in each adapter through getPageNo/setPageNo and
 * getCommentNum/setCommentNum.
 */
package com.telvavex.module_square.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telvavex.module_square.mvp.contract.SquareCommentContract;
import com.telvavex.module_square.ui.adapter.SquareCommentChildAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.ChildCommentResponse;
import com.belraren.net.http.response.CommentReleaseResponse;
import com.belraren.net.http.response.CommentResponse;
import com.belraren.net.http.response.PraiseResponse;

import java.util.List;

public class SquareCommentPresenter extends BaseMvpPresent<SquareCommentContract.View> implements SquareCommentContract.Present{

    /**
     * Zero-based page index for the top-level list. It moves forward before each load-more request
     * and is rolled back when that request fails.
     */
    private int pageNo;
    private Context context;
    public SquareCommentPresenter(SquareCommentContract.View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void getCommentList(String contentId, final boolean refresh) {
        // A refresh restarts at page 0, and a load-more advances first, so successive calls
        // request pages 0, 1, 2 with a page size of 10.
        if (refresh) {
            pageNo = 0;
        } else {
            pageNo++;
        }
        add(ApiUtils.getCommentList(context,contentId,String.valueOf(pageNo),"10",new DefaultObserver<BaseResponse<List<CommentResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CommentResponse>> response) {
                if (mvpView != null) {
                    mvpView.setCommentList(response.getData(), refresh);
                }
            }

            @Override
            public void onFail(BaseResponse<List<CommentResponse>> response) {
                super.onFail(response);
                // Undo the early increment so the next load-more retries the same page. A refresh
                // left pageNo at 0 and needs no rollback.
                if (!refresh) {
                    pageNo--;
                }
                if (mvpView != null) {
                    // The view gets null on failure, with the same refresh flag, so it can tell
                    // which kind of load ended.
                    mvpView.setCommentList(null, refresh);
                }
            }
        }));
    }

    @Override
    public void sendComment(String comment, final String contentId, String commentId, String parentCommentId, final String contentType, String toUserId, final String pohotoOrderId) {
        add(ApiUtils.commentRelease(context,contentId,comment,commentId,parentCommentId,contentType,toUserId,pohotoOrderId,new DefaultObserver<BaseResponse<CommentReleaseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CommentReleaseResponse> response) {
                if (mvpView != null) {
                    mvpView.setSendCommentResult(response.getData());
                }
                // The comment event is reported after the view update, whether or not a view is
                // still attached.
                PMReportEventUtils.reportContentComment(context,contentId,contentType,pohotoOrderId);
            }

            @Override
            public void onFail(BaseResponse<CommentReleaseResponse> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A null result tells the view that the send failed.
                    mvpView.setSendCommentResult(null);
                }
            }
        }));
    }

    @Override
    public void praise(final String pohotoType, final String coverId, final String photoOrderId, final String likeToUserId, final int position, final String content) {
        ApiUtils.praise(context,pohotoType,coverId,photoOrderId,likeToUserId,new DefaultObserver<BaseResponse<PraiseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PraiseResponse> response) {
                if (mvpView != null) {
                    mvpView.praiseResult(response.getData(), position);
                }
                // The like event is reported only when the type argument equals "2".
                if (TextUtils.equals("2",pohotoType)) {
                    PMReportEventUtils.reportContentLike(context,content,photoOrderId,"评论",likeToUserId);
                }
            }

            @Override
            public void onFail(BaseResponse<PraiseResponse> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // Position is passed back on failure too, so the view can find the row the
                    // request was for.
                    mvpView.praiseResult(null, position);
                }
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void praiseRePlyComment(final SquareCommentChildAdapter adapter, final ChildCommentResponse parentComment,int position) {
        // The type comes from the current flag: "1" when the comment is already praised, "2" when
        // it is not. The fixed "2" and the commentId that follow identify the target.
        String type = "";
        if (parentComment.praiseFlag) {
            type = "1";
        } else {
            type = "2";
        }
        final String praiseType = type;
        ApiUtils.praise(context, type, "2", parentComment.commentId, parentComment.userInfo != null ? parentComment.userInfo.userId : ""
                , new DefaultObserver<BaseResponse<PraiseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PraiseResponse> response) {
                // The count follows the flag the server returns, not the requested type: true adds
                // one, false subtracts one. The local flag is then overwritten and only that row
                // is redrawn.
                parentComment.praiseNum = response.getData().praiseFlag ? (parentComment.praiseNum + 1) : (parentComment.praiseNum - 1);
                parentComment.praiseFlag = response.getData().praiseFlag;
                adapter.notifyItemChanged(position);
                // Reporting uses the captured type, so it fires only for requests sent while the
                // comment was not yet praised.
                if (TextUtils.equals("2",praiseType)) {
                    PMReportEventUtils.reportContentLike(context,parentComment.content,parentComment.commentId,"二级评论",(parentComment.userInfo == null?"":parentComment.userInfo.userId));
                }
            }

            @Override
            public void onFail(BaseResponse<PraiseResponse> response) {
                super.onFail(response);
            }
        });
    }

    @Override
    public void getChildCommentList(final String contentId, final SquareCommentChildAdapter adapter, final CommentResponse parentComment) {
        // The page to request is read from the adapter, so each parent comment keeps its own
        // paging.
        final int currentPage = adapter.getPageNo();
        add(ApiUtils.queryCommentChildList(context,contentId,parentComment.commentId,String.valueOf(currentPage),"10",new DefaultObserver<BaseResponse<List<ChildCommentResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ChildCommentResponse>> response) {
                // An empty result sets the remaining count to zero, so the adapter stops offering
                // more.
                if (response  == null || response.getData().size() <= 0) {
                    adapter.setCommentNum(0);
                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 0) {
                        // the adapter may already hold a single entry on the first page
                        if (adapter.getData().size() == 1) {
                            // With one entry shown and more than four returned, items 1 to 3 are
                            // appended and four is taken off the count. For example, a count of 10
                            // with 6 returned leaves 4 shown and a count of 6. The page is not
                            // advanced here.
                            if (response.getData().size() > 4) {
                                for (int i = 1; i < 4; i++) {
                                    adapter.getData().add(response.getData().get(i));
                                }
                                adapter.setCommentNum(adapter.getCommentNum() - 4);
                            } else {
                                // With four or fewer returned, the list is replaced by the
                                // response and nothing remains.
                                adapter.setNewData(response.getData());
                                adapter.setCommentNum(0);
                            }
                        } else {
                            // Otherwise the first four returned items are skipped and the rest
                            // appended. For example, 10 returned adds 6, lowers the count by 6 and
                            // moves to page 1.
                            for (int i = 4; i < response.getData().size(); i++) {
                                adapter.getData().add(response.getData().get(i));
                            }
                            adapter.setCommentNum(adapter.getCommentNum() - (response.getData().size() - 4));
                            adapter.setPageNo(currentPage + 1);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Later pages append everything returned, subtract its size from the count
                        // and advance the page.
                        adapter.addData(response.getData());
                        adapter.setCommentNum(adapter.getCommentNum() - response.getData().size());
                        adapter.notifyDataSetChanged();
                        adapter.setPageNo(currentPage + 1);
                    }

                }
            }

            @Override
            public void onFail(BaseResponse<List<ChildCommentResponse>> response) {
                super.onFail(response);
            }
        }));
    }


}
