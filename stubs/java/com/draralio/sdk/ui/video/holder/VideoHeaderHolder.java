// Stand-in for the draralio content SDK (not available here): header of the long-video page: title, author with follow
// button, like/comment/share actions and two ad containers. Clicks go to the OnHeadClickListener; the views carry the
// app's ids of the same names (ui_video_cp_h, bt_video_follow, layout_praise, layout_comment, layout_share).
package com.draralio.sdk.ui.video.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.ResIds;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class VideoHeaderHolder extends BaseViewHolder<Object> {
    public static final int ACTION_CP = 1;
    public static final int ACTION_FOLLOW = 2;
    public static final int ACTION_PRAISE = 3;
    public static final int ACTION_COMMENT = 4;
    public static final int ACTION_SHARE = 5;

    private final TextView title;
    private final ImageView avatar;
    private final TextView cpName;
    private final Button follow;
    private final ImageView praiseIcon;
    private final TextView praiseCount;
    private final TextView commentCount;
    private final FrameLayout coolContainer;
    private final FrameLayout bannerContainer;
    private OnHeadClickListener headClickListener;

    public VideoHeaderHolder(Context context, RecyclerView parent) {
        super(new LinearLayout(context));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtil.dip2px(context, 12);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        title = new TextView(context);
        root.addView(title);

        LinearLayout cpRow = row(context, "ui_video_cp_h", ACTION_CP);
        avatar = new ImageView(context);
        int size = UiUtil.dip2px(context, 32);
        cpRow.addView(avatar, new LinearLayout.LayoutParams(size, size));
        cpName = new TextView(context);
        cpRow.addView(cpName, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        follow = new Button(context);
        follow.setId(ResIds.id(context, "bt_video_follow"));
        follow.setText("关注");
        listen(follow, ACTION_FOLLOW);
        cpRow.addView(follow);
        root.addView(cpRow);

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout praise = row(context, "layout_praise", ACTION_PRAISE);
        praiseIcon = new ImageView(context);
        praiseCount = new TextView(context);
        praise.addView(praiseIcon);
        praise.addView(praiseCount);
        LinearLayout comment = row(context, "layout_comment", ACTION_COMMENT);
        ImageView commentIcon = new ImageView(context);
        commentIcon.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        commentCount = new TextView(context);
        comment.addView(commentIcon);
        comment.addView(commentCount);
        LinearLayout share = row(context, "layout_share", ACTION_SHARE);
        ImageView shareIcon = new ImageView(context);
        shareIcon.setImageResource(FeedConfig.getInstance().getShareDrawable());
        share.addView(shareIcon);
        LinearLayout.LayoutParams third = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        actions.addView(praise, third);
        actions.addView(comment, new LinearLayout.LayoutParams(third));
        actions.addView(share, new LinearLayout.LayoutParams(third));
        root.addView(actions);

        coolContainer = new FrameLayout(context);
        root.addView(coolContainer);
        bannerContainer = new FrameLayout(context);
        root.addView(bannerContainer);
    }

    private LinearLayout row(Context context, String idName, int actionCode) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setId(ResIds.id(context, idName));
        listen(row, actionCode);
        return row;
    }

    private void listen(View view, final int actionCode) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headClickListener != null) {
                    headClickListener.onClick(v, actionCode);
                }
            }
        });
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        this.headClickListener = listener;
    }

    public void updateCpInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        title.setText(mediaInfo.getTitle());
        Provider provider = mediaInfo.getProvider();
        cpName.setText(provider == null ? "" : provider.getName());
        ImageLoader.loadCpRound(avatar, provider == null ? null : provider.getAvatar());
        praiseIcon.setImageResource(mediaInfo.isLike() ? FeedConfig.getInstance().getLikeDrawable() : FeedConfig.getInstance().getUnLikeDrawable());
        praiseCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
        commentCount.setText(YLMathUtil.toRoundString(mediaInfo.getComment_num()));
        if (provider != null) {
            updateFollow(provider);
        }
    }

    public void updateFollow(Provider provider) {
        follow.setText(provider != null && provider.isFollowd() ? "已关注" : "关注");
    }

    public FrameLayout getCoolContainer() {
        return coolContainer;
    }

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }
}
