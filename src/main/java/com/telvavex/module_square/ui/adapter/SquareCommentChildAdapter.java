/*
 * Binds the replies under one comment, plus a footer row that offers to expand more. The host sets
 * commentNum and pageNo to track how many replies remain and which page was loaded, and the footer
 * text depends on commentNum and the current data size. Reply rows show content with time,
 * nickname, like state and avatar. A long press is passed to the dialog listener together with the
 * last touch-down event, so the listener knows where the finger was.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.CommentTimeTextView;
import com.belraren.net.http.response.ChildCommentResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class SquareCommentChildAdapter extends BaseContainerRecyclerAdapter<ChildCommentResponse, BaseViewHolder> {
    /**
     * Reply count that drives the footer; setCommentNum clamps negative values to 0.
     */
    private int commentNum = 0;
    /**
     * 展开评论页码
     */
    private int pageNo = 0;

    /**
     * Receives long presses on reply rows; when null, a long press does nothing.
     */
    private SquareCommentDialogAdapter.CommentDialogListener commentListener;
    //长按位置
    private MotionEvent touchEvent;

    public SquareCommentChildAdapter(Context context, SquareCommentDialogAdapter.CommentDialogListener listener) {
        super(context, R.layout.module_square_item_square_comment_child);
        this.commentListener = listener;

        // Registers the footer layout; convert tells it apart from replies by its view type.
        setFootType(R.layout.module_square_comment_footer);
    }

    public void setCommentNum(int commentNum) {
        if (commentNum < 0) {
            this.commentNum = 0;
        } else {
            this.commentNum = commentNum;
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getCommentNum() {
        return commentNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildCommentResponse data) {
        //819为尾部视图类型
        if (helper.getItemViewType() == 819) {
            //尾部
            helper.addOnClickListener(R.id.ll_comment_footer);

            // With no replies left the footer hides; otherwise it reads "展开N条回复" while the data
            // list holds a single entry, and "展开更多回复" after that.
            if (commentNum == 0) {
                helper.setGone(R.id.ll_comment_footer, false);
            } else {
                helper.setGone(R.id.ll_comment_footer, true);
                if (getData().size() == 1) {
                    helper.setText(R.id.child_comment_tv_bottom, "展开" + commentNum + "条回复");
                } else {
                    helper.setText(R.id.child_comment_tv_bottom, "展开更多回复");
                }
            }

        } else {
            helper.addOnClickListener(R.id.ll_child_like, R.id.civ_child_head, R.id.t_child_comment);
            //评论内容
            CommentTimeTextView tv_desc = (CommentTimeTextView) helper.getView(R.id.t_child_comment);
            tv_desc.setContentTime(data.content, data.addTime);
            //昵称
            helper.setText(R.id.tv_child_nick_name, data.userInfo != null ? data.userInfo.nickName : "");
            //点赞状态
            helper.setTextColor(R.id.tv_child_like_num, data.praiseFlag ? getContext().getResources().getColor(R.color.color_red) : getContext().getResources().getColor(R.color.color_text2));
            helper.setText(R.id.tv_child_like_num, StringUtil.formatIntegerNum2TenThousand(data.praiseNum));
            helper.setImageResource(R.id.iv_child_like, data.praiseFlag ? R.drawable.icon_comment_like_true : R.drawable.icon_comment_like_false);
            // The like count is hidden when zero, leaving only the icon.
            helper.setGone(R.id.tv_child_like_num, data.praiseNum != 0);
            //头像
            CircleImageView mCiv_head = (CircleImageView) helper.getView(R.id.civ_child_head);
            String imgUrl = "";
            imgUrl = data.userInfo != null ? data.userInfo.headPic : imgUrl;
            ImageLoaderUtil.loadImageToCircleHeader(imgUrl, mCiv_head);
            //复制评论
            RelativeLayout rlReplyRoot = (RelativeLayout) helper.getView(R.id.rl_child_comment_root);
            //手指长按的位置
            rlReplyRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A copy is taken because the framework may reuse the original event
                        // object after dispatch.
                        touchEvent = MotionEvent.obtain(event);
                    }
                    return false;
                }
            });
            // The long click returns false, so it is reported as not consumed.
            rlReplyRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //复制评论
                    if (commentListener != null && touchEvent != null) {
                        commentListener.clickReplyRoot(data, touchEvent);
                    }
                    return false;
                }
            });
        }
    }
}
