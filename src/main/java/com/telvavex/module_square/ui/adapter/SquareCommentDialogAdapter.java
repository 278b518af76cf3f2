/*
 * Binds each top-level comment row of a comment dialog list: text with time, nickname, avatar,
 * like colour and count, plus an optional nested list of replies. A touch listener keeps a copy of
 * the latest press on any row, so a long press can hand that position to `clickRoot`, while a
 * plain tap goes to `clickReplyComment`. Like and avatar taps are registered as child clicks for
 * the adapter's item-child listener. Replies get a fresh `SquareCommentChildAdapter` on every
 * bind, sharing the same `CommentDialogListener`; taps there load more replies, like a reply or
 * open the replier's profile.
 */
package com.telvavex.module_square.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvavex.module_square.R;
import com.belraren.common.base.BaseContainerRecyclerAdapter;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.utils.StringUtil;
import com.belraren.custom.widget.CommentTimeTextView;
import com.belraren.net.http.response.ChildCommentResponse;
import com.belraren.net.http.response.CommentResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class SquareCommentDialogAdapter extends BaseContainerRecyclerAdapter<CommentResponse, BaseViewHolder> {

    /**
     * Copy of the most recent ACTION_DOWN on any row, shared by all rows; a copy is kept because
     * the framework reuses the event object it dispatches, and the previous copy is recycled
     * before each replacement.
     */
    private MotionEvent lastTouchEvent;

    private CommentDialogListener listener;

    public SquareCommentDialogAdapter(Context context, CommentDialogListener listener) {
        super(context, R.layout.module_square_item_square_comment_dialog);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommentResponse comment) {
        // Registering these ids routes taps on the like area and avatar to the adapter's
        // OnItemChildClickListener instead of handling them here.
        holder.addOnClickListener(R.id.ll_like, R.id.civ_head);
        LinearLayout ll_comment_root = holder.getView(R.id.ll_comment_root);
        ll_comment_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is recorded, so the event later given to `clickRoot` carries
                // where the finger went down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (lastTouchEvent != null) {
                        lastTouchEvent.recycle();
                    }
                    lastTouchEvent = MotionEvent.obtain(event);
                }
                // Returning false leaves the touch unconsumed, so the click and long-click
                // listeners below still fire.
                return false;
            }
        });
        ll_comment_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickReplyComment(comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ll_comment_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && lastTouchEvent != null) {
                    // `getAdapterPosition` reflects the row's current place in the list and is -1
                    // when the row is being removed; the event passed is the shared copy, not a
                    // fresh one.
                    listener.clickRoot(holder.getAdapterPosition(), lastTouchEvent);
                }
                // Not consuming the long press means lifting the finger can still fire the click
                // listener above.
                return false;
            }
        });
        CommentTimeTextView tv_name_msg = holder.getView(R.id.t_comment);
        // Empty content is shown as an empty string.
        if (!TextUtils.isEmpty(comment.content)) {
            tv_name_msg.setContentTime(comment.content, comment.addTime);
        } else {
            tv_name_msg.setContentTime("", comment.addTime);
        }
        // A missing `userInfo` yields an empty nickname, and the avatar below is loaded from an
        // empty path.
        holder.setText(R.id.tv_nick_name, comment.userInfo != null ? comment.userInfo.nickName : "");
        holder.setTextColor(R.id.tv_like_num, comment.praiseFlag ? getContext().getResources().getColor(R.color.color_red) : getContext().getResources().getColor(R.color.color_text2));
        holder.setText(R.id.tv_like_num, StringUtil.formatIntegerNum2TenThousand(comment.praiseNum));
        holder.setImageResource(R.id.iv_like, comment.praiseFlag ? R.drawable.icon_comment_like_true : R.drawable.icon_comment_like_false);
        // `setGone(id, visible)` hides the count when `praiseNum` is 0, leaving only the like
        // icon.
        holder.setGone(R.id.tv_like_num, comment.praiseNum == 0 ? false : true);
        CircleImageView imageView = holder.getView(R.id.civ_head);
        ImageLoaderUtil.loadImageToCircleHeader(comment.userInfo != null ? comment.userInfo.headPic : "", imageView);

        // Null or empty reply lists hide the nested list entirely.
        if (comment.child == null || comment.child.size() < 1) {
            holder.setGone(R.id.recycler_child_comment, false);
        } else {
            holder.setGone(R.id.recycler_child_comment, true);
            RecyclerView recyclerView = holder.getView(R.id.recycler_child_comment);
            // A new layout manager and adapter are built on every bind, so a recycled row never
            // shows replies left over from its previous comment.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final SquareCommentChildAdapter adapter = new SquareCommentChildAdapter(mContext, listener);
            recyclerView.setAdapter(adapter);
            // The total is passed only when above 1; for example, `commentNum` 1 gives 0 and 5
            // gives 5.
            adapter.setCommentNum(comment.commentNum > 1 ? comment.commentNum : 0);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    if (view.getId() == R.id.ll_comment_footer) {
                        if (listener != null) {
                            // The child adapter is handed over so the listener can put newly
                            // fetched replies into this row's nested list.
                            listener.loadChildComment(adapter, comment);
                        }
                    } else if (view.getId() == R.id.ll_child_like) {
                        if (listener != null) {
                            // The reply is read from the child adapter's data at the tapped
                            // position.
                            listener.clickChildCommentLike(adapter, adapter.getData().get(position), position);
                        }
                    } else if (view.getId() == R.id.civ_child_head) {
                        // The profile route opens only when the reply has a non-empty `userId`;
                        // otherwise a toast reports that the user does not exist.
                        if (comment.child.get(position).userInfo != null && !TextUtils.isEmpty(comment.child.get(position).userInfo.userId)) {
                            ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", comment.child.get(position).userInfo.userId).navigation();
                        } else {
                            ToastUtils.showShort("该用户不存在");
                        }
                    } else if (view.getId() == R.id.t_child_comment) {

                    }
                }
            });
            // Data is set last, after the click listener is attached.
            adapter.setNewData(comment.child);
        }
    }

    /**
     * Callbacks implemented by the host; every call in this adapter is skipped when the listener
     * is null.
     */
    public interface CommentDialogListener {
        void clickRoot(int position, MotionEvent event);

        void clickReplyRoot(ChildCommentResponse comment, MotionEvent event);

        void clickReplyComment(CommentResponse comment);

        void loadChildComment(SquareCommentChildAdapter adapter, CommentResponse comment);

        void clickChildCommentLike(SquareCommentChildAdapter adapter, ChildCommentResponse comment, int position);
    }
}
