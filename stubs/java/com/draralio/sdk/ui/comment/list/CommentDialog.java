// Stand-in for the draralio content SDK (not available here): comment panel of a video, listing the first page of its
// comments from the content service (GET <host>/content/comments).
package com.draralio.sdk.ui.comment.list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.data.entity.comment.CommentListEntity;
import com.draralio.sdk.data.entity.comment.CommentParams;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;

import java.util.Map;

public class CommentDialog extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    public static CommentDialog newInstance(String videoId, int commentType, int from) {
        CommentDialog dialog = new CommentDialog();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        args.putInt("comment_type", commentType);
        args.putInt("from", from);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDissmissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("评论")
                .setMessage("加载中…")
                .create();
        Map<String, String> params = CommentParams.getBaseParams();
        params.put("video_id", getArguments() == null ? "" : getArguments().getString("video_id"));
        params.put("pg", "1");
        YLCommonRequest.request.requestGet(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), CommentParams.getSignedMap(params),
                new YLCallBack<CommentListEntity>() {
                    @Override
                    public void onSuccess(CommentListEntity entity) {
                        StringBuilder text = new StringBuilder();
                        if (entity.getData() != null && entity.getData().getComments() != null) {
                            for (CommentListEntity.Comment comment : entity.getData().getComments()) {
                                text.append(comment.nickname == null ? "" : comment.nickname + "：")
                                        .append(comment.content == null ? "" : comment.content).append('\n');
                            }
                        }
                        dialog.setMessage(text.length() == 0 ? "暂无评论" : text.toString().trim());
                    }

                    @Override
                    public void onError(int reason, String code, String msg) {
                        dialog.setMessage("暂无评论");
                    }
                });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
