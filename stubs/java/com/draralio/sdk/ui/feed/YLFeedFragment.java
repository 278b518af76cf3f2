// Stand-in for the draralio content SDK (not available here): long-video feed of a channel. Pages come from the content
// endpoint (GET <host>/content/media?type=long&channel_id=<id>&page=<n>); each video shows in the app's
// MediaRecycleViewHolder card, whose clicks open the video through FeedConfig (the app's item listener).
package com.draralio.sdk.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.util.BaseApp;
import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.data.entity.Channel;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.follow.MediaRecycleViewHolder;
import com.draralio.sdk.ui.follow.MediaViewHolder;
import com.draralio.sdk.uibase.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLFeedFragment extends Fragment {
    private final List<MediaInfo> mediaList = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private boolean loading;

    public static Fragment newInstance(Channel channel) {
        YLFeedFragment fragment = new YLFeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseApp.attach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= mediaList.size() - 2) {
                    load(false);
                }
            }
        });
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load(true);
    }

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        Channel channel = getArguments() == null ? null : (Channel) getArguments().getSerializable("channel");
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channel == null ? "" : channel.getId());
        params.put("load_type", refresh ? "1" : "0");
        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.VIDEO_FEED), params, new YLCallBack<MediaList>() {
            @Override
            public void onSuccess(MediaList page) {
                loading = false;
                if (!isAdded()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                List<MediaInfo> items = page.getData() == null ? new ArrayList<MediaInfo>() : page.getData();
                if (refresh) {
                    mediaList.clear();
                    mediaList.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    int start = mediaList.size();
                    mediaList.addAll(items);
                    adapter.notifyItemRangeInserted(start, items.size());
                }
                ReporterEngine.instance().reportVideoFeed(0, items.size(), Path.VIDEO_FEED.getPath());
            }

            @Override
            public void onError(int reason, String code, String msg) {
                loading = false;
                if (!isAdded()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    private class FeedAdapter extends RecyclerView.Adapter<MediaRecycleViewHolder> {

        @NonNull
        @Override
        public MediaRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MediaRecycleViewHolder holder = new MediaRecycleViewHolder(buildCard(parent.getContext()));
            holder.setLikeListener(new MediaViewHolder.LikeListener() {
                @Override
                public void likeVideo(MediaInfo media) {
                    if (FeedConfig.getInstance().getLikeCallback() != null) {
                        FeedConfig.getInstance().getLikeCallback().onLike(media.getVideo_id(), !media.isLike());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MediaRecycleViewHolder holder, int position) {
            holder.onBindViewHolder(position, mediaList.get(position));
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    /** The card layout MediaRecycleViewHolder reads (ids of com.draralio.sdk.ui.R). */
    private static View buildCard(Context context) {
        int padding = UiUtil.dip2px(context, 10);
        LinearLayout cell = new LinearLayout(context);
        cell.setId(R.id.layout_videocell);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setId(R.id.tv_media_title);
        title.setTextColor(Color.BLACK);
        cell.addView(title);

        FrameLayout player = new FrameLayout(context);
        player.setId(R.id.layout_player);
        cell.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(context, 200)));
        RelativeLayout still = new RelativeLayout(context);
        still.setId(R.id.layout_content);
        player.addView(still, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView cover = new ImageView(context);
        cover.setId(R.id.iv_media_cover);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        still.addView(cover, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView back = new ImageView(context);
        back.setId(R.id.iv_media_back);
        still.addView(back, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setId(R.id.iv_media_play);
        play.setImageResource(android.R.drawable.ic_media_play);
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        still.addView(play, playParams);
        TextView time = new TextView(context);
        time.setId(R.id.tv_media_video_time);
        time.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        still.addView(time, timeParams);

        LinearLayout info = new LinearLayout(context);
        info.setId(R.id.layout_info);
        info.setOrientation(LinearLayout.HORIZONTAL);
        info.setGravity(Gravity.CENTER_VERTICAL);
        cell.addView(info);
        LinearLayout cpHeader = new LinearLayout(context);
        cpHeader.setId(R.id.layout_cp_header);
        cpHeader.setGravity(Gravity.CENTER_VERTICAL);
        ImageView cpHead = new ImageView(context);
        cpHead.setId(R.id.iv_cp_head);
        int headSize = UiUtil.dip2px(context, 24);
        cpHeader.addView(cpHead, new LinearLayout.LayoutParams(headSize, headSize));
        TextView cpName = new TextView(context);
        cpName.setId(R.id.tv_cp_name);
        cpHeader.addView(cpName);
        info.addView(cpHeader);
        TextView from = new TextView(context);
        from.setId(R.id.text_from);
        info.addView(from);
        TextView playCount = new TextView(context);
        playCount.setId(R.id.tv_media_play_count);
        info.addView(playCount);
        View divide = new View(context);
        divide.setId(R.id.v_play_count_divide);
        info.addView(divide, new LinearLayout.LayoutParams(1, headSize));
        info.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        LinearLayout like = new LinearLayout(context);
        like.setId(R.id.rl_like);
        like.setGravity(Gravity.CENTER_VERTICAL);
        ImageView likeIcon = new ImageView(context);
        likeIcon.setId(R.id.ic_like);
        like.addView(likeIcon);
        TextView likeText = new TextView(context);
        likeText.setId(R.id.tv_like);
        like.addView(likeText);
        info.addView(like);
        LinearLayout comment = new LinearLayout(context);
        comment.setId(R.id.rl_comment);
        comment.setGravity(Gravity.CENTER_VERTICAL);
        ImageView commentIcon = new ImageView(context);
        commentIcon.setId(R.id.ic_comment);
        comment.addView(commentIcon);
        TextView commentText = new TextView(context);
        commentText.setId(R.id.tv_comment);
        comment.addView(commentText);
        info.addView(comment);
        ImageView share = new ImageView(context);
        share.setId(R.id.ic_share);
        info.addView(share);
        return cell;
    }
}
