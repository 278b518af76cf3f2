// Stand-in for the draralio content SDK (not available here): full-page item of the short-video list: cover (where the
// player shows), author avatar with follow button, like/comment/share/related buttons, album entry, author and title.
// The buttons carry the app's ids of the same names (little_video_cover, ic_head, iv_follow, ll_like, ll_comment,
// ll_share, ll_relate, album_content) and their clicks go to the list's item click listener.
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class YLLittleViewHolder extends BaseViewHolder<MediaInfo> {
    private final ImageView cover;
    private final ImageView avatar;
    private final TextView follow;
    private final ImageView likeIcon;
    private final TextView likeCount;
    private final TextView commentCount;
    private final TextView relate;
    private final TextView album;
    private final TextView cpName;
    private final TextView title;
    private int albumState;
    private YLLittleType littleType = YLLittleType.LITTLE_VIDEO;

    public YLLittleViewHolder(Context context, ViewGroup parent) {
        super(new FrameLayout(context));
        FrameLayout root = (FrameLayout) itemView;
        root.setBackgroundColor(Color.BLACK);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

        cover = new ImageView(context);
        cover.setId(ResIds.id(context, "little_video_cover"));
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        int margin = UiUtil.dip2px(context, 12);
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams sideParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        sideParams.setMargins(margin, margin, margin, margin * 6);
        root.addView(side, sideParams);

        avatar = new ImageView(context);
        avatar.setId(ResIds.id(context, "ic_head"));
        int avatarSize = UiUtil.dip2px(context, 48);
        side.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        follow = label(context, "+关注");
        follow.setId(ResIds.id(context, "iv_follow"));
        side.addView(follow);

        LinearLayout like = button(context, "ll_like");
        likeIcon = new ImageView(context);
        likeCount = label(context, "");
        like.addView(likeIcon);
        like.addView(likeCount);
        side.addView(like);

        LinearLayout comment = button(context, "ll_comment");
        ImageView commentIcon = new ImageView(context);
        commentIcon.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        commentCount = label(context, "");
        comment.addView(commentIcon);
        comment.addView(commentCount);
        side.addView(comment);

        LinearLayout share = button(context, "ll_share");
        ImageView shareIcon = new ImageView(context);
        shareIcon.setImageResource(FeedConfig.getInstance().getShareDrawable());
        share.addView(shareIcon);
        share.addView(label(context, "分享"));
        side.addView(share);

        relate = label(context, "相关");
        relate.setId(ResIds.id(context, "ll_relate"));
        side.addView(relate);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        bottomParams.setMargins(margin, margin, UiUtil.dip2px(context, 80), margin * 2);
        root.addView(bottom, bottomParams);
        album = label(context, "");
        album.setId(ResIds.id(context, "album_content"));
        cpName = label(context, "");
        title = label(context, "");
        title.setGravity(Gravity.START);
        bottom.addView(album);
        bottom.addView(cpName);
        bottom.addView(title);

        addClickView(avatar);
        addClickView(follow);
        addClickView(like);
        addClickView(comment);
        addClickView(share);
        addClickView(relate);
        addClickView(album);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static LinearLayout button(Context context, String idName) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setId(ResIds.id(context, idName));
        int padding = UiUtil.dip2px(context, 8);
        layout.setPadding(0, padding, 0, padding);
        return layout;
    }

    public void setAlbumState(int albumState) {
        this.albumState = albumState;
    }

    public void setLittleType(YLLittleType littleType) {
        this.littleType = littleType == null ? YLLittleType.LITTLE_VIDEO : littleType;
    }

    @Override
    protected void onBind(MediaInfo data, List<Object> payloads) {
        if (data == null) {
            return;
        }
        if (payloads == null || payloads.isEmpty()) {
            ImageLoader.loadWithDefault(cover, data.getImage(), com.draralio.sdk.ui.R.drawable.yl_ui_bg_video_place_holder);
            title.setText(data.getTitle());
        }
        Provider provider = data.getProvider();
        boolean hasCp = provider != null && !TextUtils.isEmpty(provider.getId());
        ImageLoader.loadCpRound(avatar, hasCp ? provider.getAvatar() : null);
        avatar.setVisibility(hasCp ? View.VISIBLE : View.INVISIBLE);
        follow.setVisibility(hasCp && !provider.isFollowd() ? View.VISIBLE : View.GONE);
        cpName.setText(hasCp && provider.getName() != null ? "@" + provider.getName() : "");
        likeIcon.setImageResource(data.isLike() ? FeedConfig.getInstance().getLikeDrawable() : FeedConfig.getInstance().getUnLikeDrawable());
        likeCount.setText(YLMathUtil.toRoundString(data.getLike_num()));
        commentCount.setText(YLMathUtil.toRoundString(data.getComment_num()));
        boolean showAlbum = data.getAlbumInfo() != null && littleType != YLLittleType.ALBUM && albumState == 0;
        album.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        if (showAlbum) {
            album.setText("合辑 · 第" + data.getAlbumInfo().getOrder_num() + "集");
        }
        relate.setVisibility(littleType == YLLittleType.RELATE ? View.GONE : View.VISIBLE);
    }
}
