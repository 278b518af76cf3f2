/*
 * Holds one video item in a feed list. The constructor finds the child views, wires clicks for the
 * row, the provider header and the comment, like and share buttons, and applies FeedConfig and
 * PlayerConfig visibility, icons and colors once. onBindViewHolder then fills the views from a
 * MediaInfo and stores it as the R.id.yl_media tag on mCpHeaderLayout; the header, comment, like,
 * share and cache listeners read that tag back to act on the current item. Like state is shared
 * through the MemoryCache singleton. A like click writes the item there, and each holder registers
 * a CacheListener that updates its own item when another copy of the same video changes.
 */
package com.draralio.sdk.ui.follow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaRecycleViewHolder extends RecyclerView.ViewHolder{
    /**
     * The item bound most recently, which the row click listener reads; the button listeners use
     * the header tag instead. It is null until the first bind.
     */
    public MediaInfo mMediaInfo;
    public ViewGroup mPlayerLayout;
    public RelativeLayout mStillLayout;
    public ViewGroup mCpHeaderLayout;
    public TextView mMediaTitleTv;
    public TextView mCpNameTv;
    public ImageView mCpHeaderIv;
    public ImageView mMediaCoverIv;
    public ImageView coverBack;
    public TextView mMediaTimeTv;
    public TextView mPlayCountTv;
    public View mPlayCountDivideView;
    public View mInfoLayout;
    public ImageView mPlayIv;
    public ViewGroup likeContainer;
    public ImageView imageLike;
    public TextView textLike;
    public LinearLayout mVideoCell;
    public ViewGroup commentContainer;
    public TextView textComment;
    public ImageView imageComment;
    public ImageView imageShare;
    private TextView mVideoFrom;

    /**
     * Notified on each like click before the local like state is flipped, so isLike() on the
     * passed item still reports the state from before the click.
     */
    public MediaViewHolder.LikeListener likeListener;
    /**
     * Kept in a field and registered with MemoryCache at the end of the constructor.
     */
    public CacheListener cacheListener;

    public void setLikeListener(MediaViewHolder.LikeListener listener){
        likeListener=listener;
    }

    public MediaRecycleViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Providers of type 1 go through FeedConfig.jump. Any other provider type, or a
                // missing provider, opens YLLittleVideoActivity with a one-item list of type KS. A
                // click before the first bind is only tracked.
                if(mMediaInfo!=null){
                    if(mMediaInfo.getProvider()!=null&&mMediaInfo.getProvider().getType()==1){
                        FeedConfig.jump(v.getContext(),mMediaInfo);
                    }else {
                        List<MediaInfo> list=new ArrayList<>();
                        list.add(mMediaInfo);
                        LittlePageConfig littlePageConfig=new LittlePageConfig().setLittleType(YLLittleType.KS).setMediaList(list);
                        YLLittleVideoActivity.start(itemView.getContext(),littlePageConfig);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This must run before the listeners below are attached, because they are set on views
        // that initView looks up.
        initView(itemView);

        mCpHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到CP详情页
                Object tag=v.getTag(R.id.yl_media);
                if(tag instanceof MediaInfo){
                    MediaInfo mediaInfo= (MediaInfo) tag;
                    if(mediaInfo.getProvider()!=null){
                        // The second argument is the provider type modulo 2, e.g. type 5 gives 1.
                        CpDetailActivity.start(v.getContext(), mediaInfo.getProvider(), mediaInfo.getProvider().getType()%2);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if(tag instanceof MediaInfo){
                    MediaInfo mediaInfo= (MediaInfo) tag;
                    FeedConfig.jump(v.getContext(),mediaInfo);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if(tag instanceof MediaInfo){
                    if(likeListener!=null){
                        likeListener.likeVideo((MediaInfo) tag);
                    }
                    MediaInfo mediaInfo= (MediaInfo) tag;
                    // Toggles the like state locally and moves the count by one: a liked item with
                    // 10 likes becomes unliked with 9. The count text is then reformatted through
                    // YLMathUtil.toRoundString.
                    if (mediaInfo.isLike()){
                        mediaInfo.setIsLike(0);
                        mediaInfo.setLike_num(mediaInfo.getLike_num() - 1);
                        imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                    }else {
                        mediaInfo.setIsLike(1);
                        mediaInfo.setLike_num(mediaInfo.getLike_num() + 1);
                        imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                    }
                    textLike.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));

                    // Stores the changed object under its video id in the same cache that
                    // onBindViewHolder consults for logged-out users.
                    MemoryCache.getInstance().put(mediaInfo.getVideo_id(), mediaInfo);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // These visibility choices are made once per holder in the constructor and are not
        // re-applied on bind.
        if(FeedConfig.getInstance().isLikeShow()){
            likeContainer.setVisibility(View.VISIBLE);
        }else {
            likeContainer.setVisibility(View.GONE);
        }

        // The comment entry is shown only when the configured comment type's value is at least
        // that of SHOW_COMMENT_LIST.
        if(PlayerConfig.getInstance().getCommentType().getValue()< CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()){
            commentContainer.setVisibility(View.GONE);
        }else {
            commentContainer.setVisibility(View.VISIBLE);
        }

        if(FeedConfig.getInstance().isShareShow()){
            imageShare.setVisibility(View.VISIBLE);
        }else {
            imageShare.setVisibility(View.GONE);
        }
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if(tag instanceof MediaInfo){
                    FeedConfig.getInstance().onShare(imageShare.getContext(), (MediaInfo) tag);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 同步其他位置对同一视频的点赞状态变化
        cacheListener=new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo info) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if(tag instanceof MediaInfo){
                    // The identity check skips the holder's own object, which the like click has
                    // already updated, and syncs only a different object with the same video id.
                    // The count moves by one in the direction of the new state, e.g. info liked
                    // and the tag at 10 likes gives 11.
                    if(info!=tag&&info.getVideo_id().equals(((MediaInfo) tag).getVideo_id())){
                        MediaInfo tagInfo= (MediaInfo) tag;
                        tagInfo.setIsLike(info.getIsLike());
                        if(tagInfo.isLike()){
                            tagInfo.setLike_num(tagInfo.getLike_num()+1);
                            imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                        }else {
                            tagInfo.setLike_num(tagInfo.getLike_num()-1);
                            imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                        }
                        textLike.setText(YLMathUtil.toRoundString(tagInfo.getLike_num()));
                    }
                }
            }
        };
        // Icons and text colors come from FeedConfig, and ContextCompat resolves each color
        // resource id against the view's context.
        imageComment.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        imageShare.setImageResource(FeedConfig.getInstance().getShareDrawable());

        mVideoFrom.setTextColor(ContextCompat.getColor(mVideoFrom.getContext(), FeedConfig.getInstance().getTextFromColor()));
        mCpNameTv.setTextColor(ContextCompat.getColor(mCpNameTv.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
        textLike.setTextColor(ContextCompat.getColor(textLike.getContext(), FeedConfig.getInstance().getTextNumColor()));
        textComment.setTextColor(ContextCompat.getColor(textComment.getContext(), FeedConfig.getInstance().getTextNumColor()));
        // Registered last, after every view the listener touches has been looked up.
        MemoryCache.getInstance().addListener(cacheListener);
    }

    /**
     * Each field is looked up by id in the inflated item layout. An id missing from the layout
     * leaves its field null, and the constructor then fails when it uses that field.
     */
    private void initView(View itemView) {
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        mStillLayout = itemView.findViewById(R.id.layout_content);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mMediaTimeTv = itemView.findViewById(R.id.tv_media_video_time);
        mPlayCountTv = itemView.findViewById(R.id.tv_media_play_count);
        mPlayIv = itemView.findViewById(R.id.iv_media_play);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mInfoLayout=itemView.findViewById(R.id.layout_info);
        mCpHeaderLayout=itemView.findViewById(R.id.layout_cp_header);
        mVideoCell=itemView.findViewById(R.id.layout_videocell);
        mPlayCountDivideView=itemView.findViewById(R.id.v_play_count_divide);
        imageLike=itemView.findViewById(R.id.ic_like);
        imageComment=itemView.findViewById(R.id.ic_comment);
        imageShare=itemView.findViewById(R.id.ic_share);
        textLike=itemView.findViewById(R.id.tv_like);
        textComment=itemView.findViewById(R.id.tv_comment);
        likeContainer=itemView.findViewById(R.id.rl_like);
        commentContainer=itemView.findViewById(R.id.rl_comment);
        coverBack=itemView.findViewById(R.id.iv_media_back);
        mVideoFrom = itemView.findViewById(R.id.text_from);
    }

    public void onBindViewHolder(int position, Object object) {
        // Anything other than a MediaInfo leaves the previously bound item in place.
        if(object instanceof MediaInfo ){
            mMediaInfo = (MediaInfo) object;
        }
        // For logged-out users, the like flag comes from the MemoryCache copy with the same video
        // id, so likes that other holders stored in the cache show up after rebinding.
        if(!YLUser.getInstance().isLogin()&&MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id())!=null){
            mMediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id()).getIsLike());
        }
        mMediaTitleTv.setText(mMediaInfo.getTitle());
        ImageLoader.loadWithDefault(mMediaCoverIv, mMediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        mMediaTimeTv.setText(FSString.formatDuration(mMediaInfo.getDuration()));
        // The play count and its divider are hidden on every bind.
        mPlayCountDivideView.setVisibility(View.GONE);
        mPlayCountTv.setVisibility(View.GONE);
        // The provider name and avatar appear only when the provider exists and has a non-empty id
        // and name; otherwise both are hidden.
        if (mMediaInfo.getProvider()!=null && !TextUtils.isEmpty(mMediaInfo.getProvider().getId())&&!TextUtils.isEmpty(mMediaInfo.getProvider().getName()))
        {
            mCpNameTv.setVisibility(View.VISIBLE);
            mCpHeaderIv.setVisibility(View.VISIBLE);
            mCpNameTv.setText(mMediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(mCpHeaderIv, mMediaInfo.getProvider().getAvatar());
        }
        else {
            mCpNameTv.setVisibility(View.GONE);
            mCpHeaderIv.setVisibility(View.GONE);
        }

        if(mMediaInfo.isLike()){
            imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
        }else {
            imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
        }
        // The tag is refreshed on each bind, so the button and cache listeners act on the item now
        // shown rather than on one from before recycling.
        mCpHeaderLayout.setTag(R.id.yl_media,mMediaInfo);
        mStillLayout.setVisibility(View.VISIBLE);
        textLike.setText(YLMathUtil.toRoundString(mMediaInfo.getLike_num()));
        textComment.setText(YLMathUtil.toRoundString(mMediaInfo.getComment_num()));
    }

    public interface LikeListener{
        void likeVideo(MediaInfo media);
    }
}
