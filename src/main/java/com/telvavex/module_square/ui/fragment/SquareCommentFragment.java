/*
 * Shows a dynamic's comments in a bottom sheet and lets the user post, reply to, like and report
 * them. onCreateView reads the arguments, builds the presenter and the list, and requests the
 * first page. The presenter answers through setCommentList, setSendCommentResult and praiseResult,
 * and the adapter reports taps back through the CommentDialogListener callbacks. Text is typed in
 * a KeyBoardDialog, and its dismissal copies the draft into the bottom bar. The shared fields
 * replyTarget and clearReplyOnClick decide whether sendComment posts a top-level comment or a
 * reply.
 */
package com.telvavex.module_square.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.SquareCommentContract;
import com.telvavex.module_square.mvp.presenter.SquareCommentPresenter;
import com.telvavex.module_square.ui.adapter.SquareCommentChildAdapter;
import com.telvavex.module_square.ui.adapter.SquareCommentDialogAdapter;
import com.belraren.common.dialog.ReportDialog;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.PopupWindowCommentClickListener;
import com.belraren.common.utils.PopupWindowUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.widget.dialog.KeyBoardDialog;
import com.belraren.common.widget.dialog.KeyBoardView;
import com.belraren.common.widget.emoji.EmojiBean;
import com.belraren.net.http.response.ChildCommentResponse;
import com.belraren.net.http.response.CommentReleaseResponse;
import com.belraren.net.http.response.CommentResponse;
import com.belraren.net.http.response.CommentUserInfoEntity;
import com.belraren.net.http.response.PraiseResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract plus the adapter and keyboard callbacks, so one
 * instance receives list paging, row child clicks, comment-row popups and keyboard dismissal.
 */
public class SquareCommentFragment extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SquareCommentContract.View, SquareCommentDialogAdapter.CommentDialogListener,KeyBoardDialog.KeyBoardListener{
    @BindView(R2.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R2.id.rl_comment_dialog_root)
    RelativeLayout rlCommentDialogRoot;
    @BindView(R2.id.ll_comment_bottom)
    LinearLayout llCommentBottom;
    @BindView(R2.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R2.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R2.id.iv_praise)
    ImageView ivPraise;
    @BindView(R2.id.tv_send)
    TextView tvSend;

    /**
     * Read from the arguments in onCreateView. dynamicId is also sent as the parent id of
     * top-level comments.
     */
    private String dynamicId;
    private String dynamicUserId;
    /**
     * Starts from the argument value and goes up by one after each top-level post, so the header
     * stays in step without a reload.
     */
    private int commentNum;
    private  SquareCommentPresenter presenter;
    private Unbinder unbinder;
    private Activity activity;
    private Context context;
    private View rootView;
    private View emptyView;
    private SquareCommentDialogAdapter adapter;
    private ImageView emptyImageView;
    private TextView emptyTipView;
    /**
     * When non-null, sendComment posts a reply to this comment instead of a top-level comment. It
     * is cleared after a successful reply.
     */
    private CommentResponse replyTarget;// 被回复者
    /**
     * Text of the last top-level comment sent, kept so setSendCommentResult can build the new list
     * row from it.
     */
    private String pendingCommentContent;
    private KeyBoardDialog keyBoardDialog;
    /**
     * Set true when the keyboard closes with no text. The next tap on the bottom bar then drops
     * any pending reply target, so an abandoned reply becomes a fresh comment.
     */
    private boolean clearReplyOnClick  = false;

    /**
     * Stores the values in a Bundle so they survive fragment re-creation. onCreateView reads them
     * back under the same keys.
     */
    public static SquareCommentFragment newInstance(String dynamicId,String dynamicUserId ,int commentNum){
        SquareCommentFragment fragment = new SquareCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicId",dynamicId);
        bundle.putString("dynamicUserId",dynamicUserId);
        bundle.putInt("commentNum",commentNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment must be attached to an Activity, or a ClassCastException is
        // thrown here.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain BottomSheetDialog. Its sheet is resized and restyled in onStart, once the window
        // exists.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        //设置直接背景透明度
        params.dimAmount = 0.0f;
        window.setAttributes(params);

        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        //设置底部弹出dialog背景透明
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The sheet container is looked up through the delegate so its height and behavior can be
        // set. If it is not found, sizing and the close-button wiring are both skipped.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Setting the layout height to the peek height and starting expanded makes the sheet
            // open at one fixed height.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //关闭时直接hide
            ImageView iv_close = rootView.findViewById(R.id.iv_close);
            // Hiding through the behavior lets the sheet slide away, and a BottomSheetDialog
            // dismisses itself once its sheet is hidden.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Reports the click to the analytics SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Returns a fixed 487dp converted to pixels, for example 1461px at a density of 3.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return SizeUtils.dp2px(487);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        context = getContext();
        rootView = inflater.inflate(R.layout.module_square_fragment_square_comment, container, false);
        // Binding must come before tvCommentNum is used just below.
        unbinder = ButterKnife.bind(this, rootView);
        dynamicId = getArguments().getString("dynamicId");
        dynamicUserId = getArguments().getString("dynamicUserId");
        commentNum = getArguments().getInt("commentNum");
        // For example, commentNum 12 shows "12" followed by the count suffix.
        tvCommentNum.setText(commentNum + "条评论");

        // The presenter must exist before the first request. initEmptyView runs before
        // initCommentList because the adapter is handed the empty view.
        presenter = new SquareCommentPresenter(this,context);
        initEmptyView();
        initCommentList();
        // true marks a refresh, so setCommentList replaces the data instead of appending to it.
        presenter.getCommentList(dynamicId,true);
        // Created once here. onViewClicked, clickReplyComment and setReplyHint all use it without
        // a null check.
        keyBoardDialog = new KeyBoardDialog(this);
        return rootView;
    }

    private void initEmptyView() {
        // Inflated with no parent because the adapter adds it itself as its empty view, shown
        // while the list has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty,null);
        emptyTipView=emptyView.findViewById(R.id.tvEmptyTip);
        emptyImageView=emptyView.findViewById(R.id.ivEmpty);
        emptyImageView.setImageResource(R.drawable.icon_empty_comment);
        emptyTipView.setText("还没有人对他评论哦，快抢沙发～");
    }

    private void initCommentList(){
        adapter = new SquareCommentDialogAdapter(getActivity(),this);
        recyclerComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item animation is turned off, so notifyItemChanged after a like redraws the row without
        // a change animation.
        recyclerComment.setItemAnimator(null);
        adapter.bindToRecyclerView(recyclerComment);
        adapter.setOnItemChildClickListener(this);
        // Load-more is tied to the same RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerComment);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the views. sendComment checks it for null before
        // use.
        if(presenter != null){
            presenter.onDestroy();
            presenter=null;
        }
        if(null!=unbinder){
            // Unbinding clears the bound view fields and their click listeners.
            unbinder.unbind();
            unbinder=null;
        }
    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * No-op. When the first page is empty, setCommentList calls this, and the adapter's own empty
     * view is what gets shown.
     */
    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showEmptyLayout(String str) {

    }

    @Override
    public void showEmptyLayout(int resId, String str) {

    }

    @Override
    public void showContentLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }


    @Override
    public void showNetErrorLayout() {

    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public boolean showNetErrorView() {
        return false;
    }

    @Override
    public void onNetWorkErrorClick() {

    }

    /**
     * Opens the comment action popup at the touch point, anchored to the dialog root, for the
     * top-level row at position. A null row stops it. The chosen action comes back as a string
     * key.
     */
    @Override
    public void clickRoot(int position, MotionEvent event) {
        CommentResponse commentResponse = adapter.getData().get(position);
        if(commentResponse == null)
            return;
        PopupWindowUtils.showCommentPopupWindow(context,rlCommentDialogRoot, event,//事件
                "comment_report",new PopupWindowCommentClickListener() {
                    @Override
                    public void commentPopupWindowClick(String click) {
                        switch (click) {
                            case "comment_copy":
                                //复制评论内容
                                PMUtils.copyToClipboard(getActivity(), adapter.getData().get(position).content,true);
                                break;
                            case "comment_delete":
                                //删除评论内容
                                ToastUtils.showShort("删除");
                                break;
                            case "comment_report":
                                //举报评论内容
                                new ReportDialog.Builder(context, "1", "4")
                                        .setReportUserId(commentResponse.userInfo != null ? commentResponse.userInfo.userId : "")
                                        .setReportId(commentResponse.commentId)
                                        .build().show();
                                break;
                        }
                    }
                });

    }

    /**
     * Same popup as clickRoot, but it acts on the second-level reply passed in rather than on a
     * row of this list.
     */
    @Override
    public void clickReplyRoot(ChildCommentResponse childComment, MotionEvent event) {
        if(childComment == null)
            return;
        PopupWindowUtils.showCommentPopupWindow(context,rlCommentDialogRoot, event,//事件
                "comment_report",new PopupWindowCommentClickListener() {
                    @Override
                    public void commentPopupWindowClick(String click) {
                        switch (click) {
                            case "comment_copy":
                                //复制评论内容
                                PMUtils.copyToClipboard(getActivity(), childComment.content,true);
                                break;
                            case "comment_delete":
                                //删除评论内容
                                ToastUtils.showShort("删除");
                                break;
                            case "comment_report":
                                //举报评论内容
                                new ReportDialog.Builder(context, "1", "4")
                                        .setReportUserId(childComment.userInfo != null ? childComment.userInfo.userId : "")
                                        .setReportId(childComment.commentId)
                                        .build().show();
                                break;
                        }
                    }
                });

    }

    @Override
    public void loadChildComment(SquareCommentChildAdapter childCommentAdapter, CommentResponse commentResponse) {
        // Passes the child adapter to the presenter so it can fill that nested list directly.
        presenter.getChildCommentList(dynamicId,childCommentAdapter,commentResponse);
    }

    /**
     * One handler for the four bound views, told apart by id. Send and like are guarded against
     * fast double taps, so one tap posts one comment.
     */
    @OnClick({R2.id.ll_comment_bottom, R2.id.iv_emoji, R2.id.iv_praise, R2.id.tv_send})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ll_comment_bottom){
            //评论
            if (clearReplyOnClick) {
                replyTarget = null;
            }
            keyBoardDialog.setInputMode(KeyBoardView.InputMode.TEXT);
            keyBoardDialog.onShowDialog(getChildFragmentManager(), "comment", tvCommentContent.getText().toString().trim());
            // The hint is applied through setReplyHint, which waits 300 ms after the dialog is
            // shown.
            if (replyTarget != null) {
                if (replyTarget.userInfo != null && !TextUtils.isEmpty(replyTarget.userInfo.nickName)) {
                    setReplyHint("回复@" + replyTarget.userInfo.nickName);
                } else {
                    setReplyHint("回复@");
                }
            }
        }else if (view.getId() == R.id.iv_emoji) {
            keyBoardDialog.setInputMode(KeyBoardView.InputMode.EMOJI);
            keyBoardDialog.onShowDialog(getChildFragmentManager(),"comment",tvCommentContent.getText().toString().trim());
        } else if(view.getId() == R.id.iv_praise) {
            //点赞
            if (!DoubleUtils.isFastDoubleClick()) {
                // Like posts a comment made of three copies of one emoji code point. It goes
                // through sendComment, so a pending reply target turns it into a reply.
                sendComment(EmojiBean.newString(0x1F44D)+EmojiBean.newString(0x1F44D)+EmojiBean.newString(0x1F44D));
            }
        }else if(view.getId() == R.id.tv_send){
            if (!DoubleUtils.isFastDoubleClick()) {
                // tvSend is only visible after the keyboard closed with text, so this sends that
                // draft.
                sendComment(tvCommentContent.getText().toString());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // false makes setCommentList append the page, or end paging when the page is empty.
        presenter.getCommentList(dynamicId,false);
    }

    /**
     * On a refresh, an empty or null result leaves the adapter's data unchanged, and a non-empty
     * one replaces it. On a later page, an empty result ends paging and a non-empty one is
     * appended.
     */
    @Override
    public void setCommentList(List<CommentResponse> response, boolean isRefresh) {
        if(isRefresh){
            if(response == null || response.size() == 0){
                showEmptyLayout();
            }else {
                showContentLayout();
                adapter.setNewData(response);
                adapter.loadMoreComplete();
            }
        }else {
            if(response == null || response.size() == 0){
                // Marks the end so the adapter stops requesting more pages.
                adapter.loadMoreEnd();
            }else {
                adapter.addData(response);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * A reply reloads the list from the first page. A top-level comment is instead built locally
     * from the stored profile of the current user and pendingCommentContent, then inserted at the
     * top. Both paths post a BaseEvent and a TaskRewardEvent, then reset the bottom bar.
     */
    @Override
    public void setSendCommentResult(CommentReleaseResponse commentReleaseResponse) {
        if (commentReleaseResponse == null) return;
        if (replyTarget != null) {
            ToastUtils.showShort("回复成功！");
            replyTarget = null;
            presenter.getCommentList(dynamicId,true);
            EventBus.getDefault().post(new BaseEvent<>(6));
            //任务--评论
            EventBus.getDefault().post(new TaskRewardEvent(commentReleaseResponse.taskReward));
        } else {
            if (commentReleaseResponse != null) {
                CommentResponse response = new CommentResponse();
                // The time comes from the device clock, not from the response.
                response.addTime = TimeUtils.getNowString();
                response.commentId = commentReleaseResponse.commentId;
                response.userInfo = new CommentUserInfoEntity();
                response.userInfo.headPic = UserInfoUtil.getUserInfo("headPic");
                response.userInfo.nickName = UserInfoUtil.getUserInfo("nickName");
                response.userInfo.userId = UserInfoUtil.getUserId();
                response.userInfo.sex = UserInfoUtil.getUserInfo("sex");
                response.commentNum = 0;
                response.content = pendingCommentContent;
                adapter.addData(0, response);
                // For example, 12 becomes 13. Replies do not change this count.
                commentNum ++;
                tvCommentNum.setText(String.format("%d条评论", commentNum));
                recyclerComment.scrollToPosition(0);
            }
            EventBus.getDefault().post(new BaseEvent<>(6));
            //任务--评论
            EventBus.getDefault().post(new TaskRewardEvent(commentReleaseResponse.taskReward));
        }
        // Restores the placeholder and swaps send back to like, the same bar state onDialogDismiss
        // sets for empty text.
        tvCommentContent.setText("说点什么...");
        ivPraise.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);
        if (keyBoardDialog != null) {
            // Clears the keyboard dialog's text 300 ms later on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyBoardDialog.clearText();
                }
            }, 300L);
        }
    }

    @Override
    public void praiseResult(PraiseResponse praiseResponse,int position) {
        if(praiseResponse != null){
            // Moves the count by the new flag: true adds one and false subtracts one, so 5 becomes
            // 6 after a like and returns to 5 on unlike. position must still point at the same row
            // when the answer arrives.
            adapter.getData().get(position).praiseNum = praiseResponse.praiseFlag ? adapter.getData().get(position).praiseNum + 1 : adapter.getData().get(position).praiseNum -1;
            adapter.getData().get(position).praiseFlag = praiseResponse.praiseFlag;
            adapter.notifyItemChanged(position);
            //任务--点赞
            EventBus.getDefault().post(new TaskRewardEvent(praiseResponse.taskReward));
        }
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    /**
     * Empty or null content is ignored. A reply sends the target comment's id as parent, type "1"
     * and the target's user id. A top-level comment sends the dynamic id as parent, type "0" and
     * the dynamic owner's id.
     */
    @Override
    public void sendComment(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (replyTarget != null) {
                if(null!=presenter){
                    //commentType 评论类型  0:评论动态，1：回复评论
                    presenter.sendComment(dynamicId, content, null, null, replyTarget.commentId, "1",replyTarget.userInfo != null ? replyTarget.userInfo.userId : "");
                }
            } else {
                // Only top-level text is saved, because only that path builds a local row from it.
                pendingCommentContent = content;
                if(null!=presenter){
                    //commentType 评论类型  0:评论动态，1：回复评论
                    presenter.sendComment(dynamicId, content, null, null, dynamicId, "0",dynamicUserId);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.ll_like){
            // Liked rows send "1" and others send "2". praiseResult then changes the local count
            // from the returned flag.
            String praiseType = SquareCommentFragment.this.adapter.getData().get(position).praiseFlag ? "1" : "2";
            presenter.praise(praiseType,"2",SquareCommentFragment.this.adapter.getData().get(position).commentId,SquareCommentFragment.this.adapter.getData().get(position).userInfo != null ? SquareCommentFragment.this.adapter.getData().get(position).userInfo.userId : "",position,SquareCommentFragment.this.adapter.getData().get(position).content);
        }else if(view.getId() == R.id.civ_head){
            // A missing user or a blank user id shows a toast instead of opening the profile page.
            if( SquareCommentFragment.this.adapter.getData().get(position).userInfo == null || TextUtils.isEmpty(SquareCommentFragment.this.adapter.getData().get(position).userInfo.userId)){
                ToastUtils.showShort("该用户不存在");
                return;
            }
            //用户详情
            ARouter.getInstance().build("/module_mine/activity/userInfo").withString("userId", SquareCommentFragment.this.adapter.getData().get(position).userInfo.userId).navigation();
        }
    }

    //回复二级评论点赞回调
    @Override
    public void clickChildCommentLike(SquareCommentChildAdapter childCommentAdapter, ChildCommentResponse childCommentResponse, int position) {
        // Second-level likes go to the presenter with the child adapter and index, so the nested
        // list is updated there rather than in praiseResult.
        presenter.praiseRePlyComment(childCommentAdapter,childCommentResponse,position);
    }

    //回复二级评论
    @Override
    public void clickReplyComment(CommentResponse replyResponse) {
        // Remembering the target makes the next sendComment a reply. The hint shows the nickname
        // when there is one, otherwise the bare prefix.
        replyTarget = replyResponse;
        keyBoardDialog.setInputMode(KeyBoardView.InputMode.TEXT);
        keyBoardDialog.onShowDialog(getChildFragmentManager(), "comment", tvCommentContent.getText().toString().trim());

        if (replyTarget != null && replyTarget.userInfo != null && !TextUtils.isEmpty(replyTarget.userInfo.nickName)) {
            setReplyHint("回复@" + replyTarget.userInfo.nickName);
        } else {
            setReplyHint("回复@");
        }
    }

    @Override
    public void onDialogDismiss(String messageText) {
        // Non-empty text is copied into the bar with send shown, and the reply target is kept.
        // Empty text restores the placeholder and like, and sets clearReplyOnClick.
        if (!TextUtils.isEmpty(messageText)) {
            clearReplyOnClick = false;
            tvCommentContent.setText(messageText);
            ivPraise.setVisibility(View.GONE);
            tvSend.setVisibility(View.VISIBLE);
        } else {
            tvCommentContent.setText("说点什么...");
            ivPraise.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            clearReplyOnClick = true;
        }
    }

    private void setReplyHint(final String hint) {
        // Applies the hint 300 ms later, so it lands after onShowDialog has opened the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyBoardDialog.setHintText(hint);
            }
        }, 300L);
    }

}
