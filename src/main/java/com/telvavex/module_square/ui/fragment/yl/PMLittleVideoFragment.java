package com.telvavex.module_square.ui.fragment.yl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.KSVideoChangeListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.draralio.sdk.common.event.ThreadMode;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.common.ui.dialog.LoadingDialog;
import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.inter.OnItemMultiClickListener;
import com.draralio.sdk.common.ui.mvp.YLBaseFragment;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.common.ui.recycle.ViewAttachedToWindowListener;
import com.draralio.sdk.common.ui.recycle.YLMultiRecycleAdapter;
import com.draralio.sdk.common.ui.recycle.YLRecycleAdapter;
import com.draralio.sdk.common.ui.widget.jelly.OnRefreshListener;
import com.draralio.sdk.common.ui.widget.jelly.RefreshLayout;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.player.ylplayer.PlayerState;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.draralio.sdk.player.ylplayer.callback.OnSimplePlayerCallBack;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.comment.add.AddCommentEvent;
import com.draralio.sdk.ui.comment.list.CommentDialog;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleAdViewHolder;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleVideoActivity;
import com.draralio.sdk.ui.little.YLLittleViewHolder;
import com.draralio.sdk.ui.little.event.MagicVideoEvent;
import com.draralio.sdk.ui.little.event.TopicEvent;
import com.draralio.sdk.ui.little.relate.RelateBottomDialog;
import com.draralio.sdk.ui.little.relate.RelateDialog;
import com.draralio.sdk.ui.little.topic.TopicBottomDialog;
import com.draralio.sdk.ui.little.topic.TopicEnterView;
import com.draralio.sdk.ui.little.topic.TopicInfoView;
import com.draralio.sdk.ui.search.YlSearchActivity;
import com.draralio.sdk.ui.view.GestureGuide;
import com.draralio.sdk.ui.view.TopContainer;
import com.draralio.sdk.ui.web.WebActivity;
import com.draralio.sdk.ylad.YLAdSimpleListener;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.manager.YLAdManager;
import com.draralio.sdk.ylad.service.AdConfigService;

import java.util.LinkedList;

/**
 * Every presenter call casts to PMLittleVideoPresenter, so the presenter supplied by a subclass
 * must be of that type at runtime.
 */
public abstract class PMLittleVideoFragment<P extends YLPresenter> extends YLBaseFragment<P>{
    public final String TAG = "YL_LITTLE_UI";
    private KSVideoChangeListener videoChangeListener;

    RefreshLayout refreshLayout;
    RecyclerView recycleView;
    FrameLayout ugcRootLayout;

    LinearLayoutManager layoutManager;
    YLMultiPlayerEngine playerEngine;
    YLAdManager adManager;
    LoadingDialog loadingDialog;
    YLMultiRecycleAdapter multiRecycleAdapter;
    TopContainer topContainer;
    TopicEnterView topicEnterView;
    TopicInfoView topicInfoView;
    RelativeLayout rootLayout;
    GestureGuide guideView;

    LinkedList<YLLittleAdViewHolder> adHolderPool = new LinkedList<>();
    LinkedList<YLLittleViewHolder> videoHolderPool = new LinkedList<>();

    /**
     * May stay null; every use below is null-checked.
     */
    public void setVideoChangeListener(KSVideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    @Override
    public void initView(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        guideView = view.findViewById(R.id.little_guide);
        ugcRootLayout = view.findViewById(R.id.ugc_root_layout);
        topContainer = view.findViewById(R.id.top_container);

        ViewGroup fullContainer = view.findViewById(R.id.little_player);
        playerEngine = YLMultiPlayerEngine.getEngineByContainer(fullContainer).videoLoop(YLPlayerConfig.config().isVideoLoop());
        playerEngine.setPlayerCallBack(playerCallBack);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        recycleView = view.findViewById(R.id.recycle_view);

        adManager = YLAdManager.with(this)
                .playerContainer(fullContainer)
                .setAdListener(new YLAdSimpleListener() {
                    @Override
                    public void onError(int type, YLAdEntity adEntity, int code, String msg) {
                        super.onError(type,adEntity, code, msg);
                        ((PMLittleVideoPresenter) presenter).removeAdItem(adEntity);
                    }
                });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                ((PMLittleVideoPresenter) presenter).loadMore();
            }
        });

        initTopContainerIcons();

        YLRecycleAdapter<IAdEngine> adAdapter = new YLRecycleAdapter<IAdEngine>()
                .itemCreator(new IViewHolderCreator<IAdEngine>() {
                    @Override
                    public BaseViewHolder<IAdEngine> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        // Holders are taken from the end of the pre-built pool first. A new holder
                        // is created only once the pool is empty.
                        YLLittleAdViewHolder adHolder = adHolderPool.isEmpty() ? null : adHolderPool.removeLast();
                        return adHolder == null ? new YLLittleAdViewHolder(context,parent) : adHolder;
                    }
                })
                .viewAttachListener(new ViewAttachedToWindowListener<BaseViewHolder<IAdEngine>>() {
                    @Override
                    public void onViewAttachedToWindow(BaseViewHolder<IAdEngine> holder) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(BaseViewHolder<IAdEngine> holder) {
                        if(videoChangeListener != null){
                            IYLAdEngine data = (IYLAdEngine) holder.getData();
                            // Ad pages report duration 0 and isVideo false, and pass "" as the ID
                            // when the holder has no data.
                            videoChangeListener.onPageRelease(holder.getAdapterPosition(), 0,false, data == null ? "" : data.getAdID());
                        }
                    }
                });

        YLRecycleAdapter<MediaInfo> videoAdapter = new YLRecycleAdapter<MediaInfo>()
                .itemCreator(new IViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        YLLittleViewHolder viewHolder = videoHolderPool.isEmpty() ? null : videoHolderPool.removeLast();
                        if (viewHolder == null) {
                            viewHolder = new YLLittleViewHolder(context,parent);
                        }
                        // Album state and little type are applied on every creation, to pooled and
                        // new holders alike, because pooled holders are built before the
                        // presenter's state is known.
                        viewHolder.setAlbumState(((PMLittleVideoPresenter) presenter).getAlbumState());
                        viewHolder.setLittleType(((PMLittleVideoPresenter) presenter).getLittleType());
                        return viewHolder;
                    }
                })

                .clickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {
                        playOrPause(v, position, (MediaInfo) data);
                    }

                    void playOrPause(View v, int position, MediaInfo data){
                        // The click goes to the presenter first. Playback is toggled only when
                        // onItemClick returns false: PAUSE resumes, START or RESUME pauses, and
                        // any other state starts the item fresh.
                        if(!((PMLittleVideoPresenter) presenter).onItemClick(v, position, data)){
                            if (playerEngine != null) {
                                if (playerEngine.getPlayerState() == PlayerState.PAUSE) {
                                    resumeVideo();
                                } else if (playerEngine.getPlayerState() == PlayerState.START
                                        || playerEngine.getPlayerState() == PlayerState.RESUME) {
                                    pauseVideo();
                                } else {
                                    RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForAdapterPosition(position);
                                    if (viewHolder != null) {
                                        // Playing needs the item's holder to still be laid out; if
                                        // findViewHolderForAdapterPosition returns null, the tap
                                        // does nothing.
                                        playerEngine.play(data, viewHolder.itemView, R.id.little_video_cover);
                                    }
                                }
                            }
                        }
                    }
                })

                .multiClickListener(new OnItemMultiClickListener() {
                    @Override
                    public void onDoubleClick(View view, int position, Object data) {
                        likeIfNeeded(view, position, (MediaInfo) data);
                    }

                    private void likeIfNeeded(View view, int position, MediaInfo data) {
                        if (!data.isLike()) {
                            // Double tap only ever likes: an already-liked item is left as is, and
                            // nothing is reported.
                            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_LIKE,data.getProvider().getId(),data.getVideo_id(), 2);
                            ((PMLittleVideoPresenter) presenter).onLikeClick(position, data);
                        }
                    }

                    @Override
                    public void onSingleClick(View view, int position, Object data) {
                        playOrPause(view, position, (MediaInfo) data);
                    }

                    // Unlike onClick, a single tap toggles playback without asking the presenter
                    // first.
                    private void playOrPause(View view, int position, MediaInfo data) {
                        if (playerEngine == null) {
                            return;
                        }
                        if (playerEngine.getPlayerState() == PlayerState.PAUSE) {
                            resumeVideo();
                        } else if (playerEngine.getPlayerState() == PlayerState.START
                                || playerEngine.getPlayerState() == PlayerState.RESUME) {
                            pauseVideo();
                        } else {
                            RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForAdapterPosition(position);
                            if (viewHolder != null) {
                                playerEngine.play(data, viewHolder.itemView, R.id.little_video_cover);
                            }
                        }
                    }
                })

                .viewAttachListener(new ViewAttachedToWindowListener<BaseViewHolder<MediaInfo>>() {
                    @Override
                    public void onViewAttachedToWindow(BaseViewHolder<MediaInfo> holder) {
                        ((PMLittleVideoPresenter) presenter).onViewAttachedToWindow(holder.getAdapterPosition(), holder.getData());
                    }

                    @Override
                    public void onViewDetachedFromWindow(BaseViewHolder<MediaInfo> holder) {
                        // Only a holder that still has data is reported as released and handed to
                        // checkStop with its media.
                        if (holder.getData() != null) {
                            if(videoChangeListener != null){
                                videoChangeListener.onPageRelease(holder.getAdapterPosition(), holder.getData().getDuration(),true,holder.getData().getVideo_id());
                            }
                            // playerEngine is used here without a null check, so detach callbacks
                            // assume initView has already set it.
                            playerEngine.checkStop(holder.getData());
                        }
                    }
                });

        // Video items are registered before ad items; the multi adapter is given them in this
        // order.
        multiRecycleAdapter = new YLMultiRecycleAdapter()
                .itemAdapter(videoAdapter, adAdapter)
                .viewAttachListener(new ViewAttachedToWindowListener() {
                    @Override
                    public void onViewAttachedToWindow(BaseViewHolder holder) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(BaseViewHolder holder) {

                    }
                });

        recycleView.setAdapter(multiRecycleAdapter);
        layoutManager = new LinearLayoutManager(recycleView.getContext()) {
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out extra space ahead of the visible page equal to half the list width,
                // e.g. 540 px on a 1080 px wide list, so the neighbouring page is bound before it
                // scrolls in.
                return recycleView.getWidth()/2;
            }
        };

        recycleView.setItemViewCacheSize(3);
        recycleView.setHasFixedSize(true);
        // Without an item animator, single-item changes such as the one in onMagicVideoEvent
        // redraw in place instead of cross-fading.
        recycleView.setItemAnimator(null);

        // Snapping one page per fling means that once scrolling is idle, exactly one page is
        // normally fully visible. The position read below relies on that.
        new PagerSnapHelper().attachToRecyclerView(recycleView);
        layoutManager.setInitialPrefetchItemCount(PRE_FETCH_COUNT);
        recycleView.setLayoutManager(layoutManager);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition gives -1 when no page is fully
                    // visible; the presenter is then left at its old position.
                    if (position >= 0) {
                        if(LittleVideoConfig.getInstance().getLittleVideoCallBack()!=null){
                            LittleVideoConfig.getInstance().getLittleVideoCallBack().onPositionChange(position);
                        }
                        ((PMLittleVideoPresenter) presenter).updatePosition(position);
                    }
                    if(position==1&& !TextUtils.isEmpty(AdConfigService.service.getTradeCode())){
                        ClipboardManager clipboard = (ClipboardManager) recyclerView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if(clipboard == null) {
                            return;
                        } else {
                            //复制淘口令到剪贴板
                            ClipData clip = ClipData.newPlainText("",AdConfigService.service.getTradeCode());
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                }
            }
        });

        initViewHolderPools();

        showGuideIfNeeded();
    }

    private void showGuideIfNeeded() {
        if (LittleVideoConfig.getInstance().isShowGuide() && !Preference.instance().getBoolean(Item.PREF_HAS_SHOW_GUIDE)) {
            guideView.setVisibility(View.VISIBLE);
            // Guide visibility is set first, and show() runs 50 ms later on the UI thread. It
            // appears only when config enables it and the shown-guide preference is still false.
            guideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideView.show();
                }
            },50);
        }
    }

    public void playNextVideo() {
        ((PMLittleVideoPresenter) presenter).scrollToNext();
    }

    /**
     * The pools are filled after the adapter is set: 3 ad holders and 5 video holders, each built
     * with recycleView as its parent. This needs getContext() to be non-null.
     */
    private void initViewHolderPools() {
        for (int i = 0; i < 3; i++) {
            adHolderPool.add(new YLLittleAdViewHolder(getContext(), recycleView));
        }
        for (int i = 0; i < 5; i++) {
            videoHolderPool.add(new YLLittleViewHolder(getContext(), recycleView));
        }
    }

    private void initTopContainerIcons() {
        // Top icons are added only when the presenter allows the top container; each icon is
        // controlled by its own stored display flag.
        if(((PMLittleVideoPresenter) presenter).showTopContainer()){
            if (Preference.instance().getBoolean(Item.PREF_GAME_CONFIG_DISPLAY)) {
                String picUrl = Preference.instance().getString(Item.PREF_GAME_CONFIG_ICURL);
                topContainer.addImageIcon(picUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String landingUlr = Preference.instance().getString(Item.PREF_GAME_CONFIG_LANDURL);
                        WebActivity.start(getActivity(), landingUlr, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (Preference.instance().getBoolean(Item.PREF_SEARCH_CONFIG_DISPLAY)) {
                String picUrl = Preference.instance().getString(Item.PREF_SEARCH_CONFIG_ICURL);
                topContainer.addImageIcon(picUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YlSearchActivity.start(getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public void refresh() {
        if(presenter !=null) {
            ((PMLittleVideoPresenter) presenter).refresh();
        }
    }

    void playVideoAt(int currentPosition,MediaInfo currentMedia) {
        if(isShow() && this.playerEngine != null) {
            // An item without a video ID is treated as an ad page. The player is stopped, and the
            // page is reported with duration 0, isVideo false and the ad ID, or "" when there is
            // no ad.
            if (currentMedia != null && !TextUtils.isEmpty(currentMedia.getVideo_id())) {
                RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForAdapterPosition(currentPosition);
                // Without a laid-out holder nothing plays and no page select is reported; the
                // failure is only logged.
                if (viewHolder != null) {
                    ReporterEngine.instance().reportVideoShow(currentMedia,currentPosition);
                    this.playerEngine.play(currentMedia, viewHolder.itemView, R.id.little_video_cover);
                    if(this.videoChangeListener!=null){
                        String providerID = (currentMedia.getProvider() != null ? currentMedia.getProvider().getId() : "");
                        videoChangeListener.onPageSelect(viewHolder.getAdapterPosition(), currentMedia.getDuration(),true,currentMedia.getVideo_id(),providerID);
                    }

                } else {
                    FSLogcat.e(TAG, "播放错误："+isShow()+"  current:"+currentPosition);
                }
            } else {
                this.playerEngine.stop();
                if(videoChangeListener!=null){
                    IYLAdEngine ylAdEngine = (IYLAdEngine) ((PMLittleVideoPresenter) presenter).getDataInfo().get(currentPosition);
                    videoChangeListener.onPageSelect(currentPosition, 0,false,ylAdEngine == null ? "" : ylAdEngine.getAdID(),"");
                }
            }
        } else {
            // When the fragment is not shown, the player is stopped rather than paused, so a later
            // onShow starts the item again.
            if(this.playerEngine != null){
                playerEngine.stop();
            }
            FSLogcat.e(TAG,"状态异常："+isResume+"  "+isVisibleToUser+"  "+isHidden);
        }
    }

    public static final int PRE_FETCH_COUNT = 2;

    @Override
    public void onShow(boolean show) {
        super.onShow(show);
        FSLogcat.e(TAG,"onShow："+isResume+"  "+isVisibleToUser+"  "+isHidden);
        if (show) {
            if (this.playerEngine != null && ((PMLittleVideoPresenter) presenter).getCurrentMedia() != null) {
                // Resume only when the player state lies from PREPARING up to but not including
                // COMPLETE, which relies on the PlayerState values rising in that order. A
                // completed or idle player falls through to a fresh playVideoAt instead.
                if (this.playerEngine.getPlayerState().value >= PlayerState.PREPARING.value && this.playerEngine.getPlayerState().value < PlayerState.COMPLETE.value){
                    resumeVideo();
                }else if(((PMLittleVideoPresenter) presenter).getCurrentPosition() >= 0 && ((PMLittleVideoPresenter) presenter).getCurrentMedia() != null){
                    playVideoAt(((PMLittleVideoPresenter) presenter).getCurrentPosition(), ((PMLittleVideoPresenter) presenter).getCurrentMedia());
                } else {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if(position >= 0){
                        ((PMLittleVideoPresenter) presenter).updatePosition(position);
                    } else {
                        FSLogcat.e(TAG,"状态异常：位置计算错误");
                    }
                }
            }

        } else {
            // Hiding the fragment dismisses any loading dialog and pauses playback rather than
            // releasing it.
            dismissLoading();
            pauseVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. It assumes initView set playerEngine and adManager,
        // since neither is null-checked.
        playerEngine.release();
        adManager.reset();
    }

    private OnPlayerCallBack playerCallBack = new OnSimplePlayerCallBack(){
        @Override
        public void onComplete(String taskId, String url, String salt) {
            // Completion of any video is forwarded to the presenter, which decides what plays
            // next.
            super.onComplete(taskId, url, salt);
            ((PMLittleVideoPresenter)presenter).onVideoComplete();
        }
    };


    public void onCommentClick(int position, MediaInfo currentMedia) {
        if (LittleVideoConfig.getInstance().getCommentCallback() != null) {
            LittleVideoConfig.getInstance().getCommentCallback().onCommentClick(currentMedia.getVideo_id());
        }
        // The comment callback is always told about the click. The built-in dialog opens only when
        // there is no callback or onCommentShow returns false.
        if (LittleVideoConfig.getInstance().getCommentCallback() == null || !LittleVideoConfig.getInstance().getCommentCallback().onCommentShow(currentMedia.getVideo_id())) {
            if (playerEngine != null) {
                // While the comment dialog is open, the current video loops. On dismiss, the loop
                // setting from the global player config is restored.
                playerEngine.currentVideoLoop(true);
            }

            CommentDialog dialog = CommentDialog.newInstance(currentMedia.getVideo_id(), LittleVideoConfig.getInstance().getCommentType().getValue(), 10);
            dialog.setOnDissmissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (playerEngine != null) {
                        playerEngine.currentVideoLoop(YLPlayerConfig.config().isVideoLoop());
                    }
                }
            });
            dialog.show(getFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    @Override
    public boolean useEvent() {
        return true;
    }

    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(FollowEvent event) {
        Provider provider = event.getProvider();
        // The last visible position is passed along with the followed provider.
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        ((PMLittleVideoPresenter) presenter).onFollowChange(lastVisibleItemPosition,provider);
    }


    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onMagicVideoEvent(MagicVideoEvent magicVideoEvent){
        multiRecycleAdapter.notifyItemChange(magicVideoEvent.getPosition());
    }

    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(AddCommentEvent event){
        if(((PMLittleVideoPresenter) presenter).getCurrentMedia() != null && !TextUtils.isEmpty(event.getVideoID())){
            // The count goes up only for comments on the item currently playing.
            if(event.getVideoID().equals(((PMLittleVideoPresenter) presenter).getCurrentMedia().getVideo_id())){
                ((PMLittleVideoPresenter) presenter).incrementCommentCount();
            }
        }
    }

    @YLSubscribe(threadMode = ThreadMode.MAIN)
    public void onTopicClickEvent(TopicEvent event) {
        TopicList.TopicEntity topicOfCurrent = ((PMLittleVideoPresenter) presenter).findTopicOfCurrent();
        // Scrolls only when the clicked topic differs from the current one; with no current topic,
        // nothing happens.
        if (topicOfCurrent != null && !TextUtils.equals(topicOfCurrent.getTopic_id(), event.getTopicID())) {
            ((PMLittleVideoPresenter) presenter).scrollToTopic(event.getTopicID());
        }
    }

    /**
     * 超前预加载视频
     */
    public static void preloadVideo() {
        // Preloading ahead of any fragment instance. A failure is logged and swallowed so callers
        // never see it.
        try {
            YLMultiPlayerEngine.PreVideo.instance().preLoadVideo();
        } catch (Exception e) {
            FSLogcat.e("YL_LITTLE", "超前预加载失败");
            e.printStackTrace();
        }
    }

    void showLoading() {
        // A loading dialog is only shown while the fragment is shown. It is created once, and only
        // when an activity is attached.
        if(isShow) {
            if(loadingDialog == null && getActivity() != null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            if(loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void setRefreshEnabled(boolean enabled) {
        if(refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    void setLoadMoreEnabled(boolean enabled) {
        if(refreshLayout != null) {
            refreshLayout.setLoadMoreEnable(enabled);
        }
    }

    void setRefreshAndLoadMoreEnabled(boolean refreshEnabled, boolean loadMoreEnabled) {
        setRefreshEnabled(refreshEnabled);
        setLoadMoreEnabled(loadMoreEnabled);
    }

    ViewGroup getUgcRootLayout() {
        return ugcRootLayout;
    }

    public void pauseVideo() {
        if(this.playerEngine!=null) {
            playerEngine.pause();
        }
    }

    public void resumeVideo() {
        if(playerEngine != null) {
            playerEngine.resume();
        }
    }

    public void showTopicEnterView() {
        if (topicEnterView == null) {
            topicEnterView = new TopicEnterView(requireContext(), rootLayout);
            topicEnterView.attachRecyclerView(recycleView);
            topicEnterView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((PMLittleVideoPresenter) presenter).getTopicMediaList2() != null){
                        LittlePageConfig config = new LittlePageConfig()
                                .setAdEnable(false)
                                .setLittleType(YLLittleType.TOPIC)
                                .setExtra(((PMLittleVideoPresenter) presenter).getTopicList())
                                .setNowVideoId(((PMLittleVideoPresenter) presenter).getFirstTopicVideoId())
                                .setMediaList(((PMLittleVideoPresenter) presenter).getTopicMediaList2());
                        YLLittleVideoActivity.start(requireActivity(), config);
                        if (((PMLittleVideoPresenter) presenter).getCurrentTopic() != null) {
                            ReporterEngine.instance().reportTopicEvent(UserEvent.TOPIC_CLICK,"feed", ((PMLittleVideoPresenter) presenter).getCurrentTopic().getTopic_id());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Each call shows a randomly picked topic. It also resets any translation left by the
        // attached list and fades in from 0 to 1 over 500 ms.
        topicEnterView.upDateTopic(((PMLittleVideoPresenter) presenter).pickRandomTopic());
        topicEnterView.setVisibility(View.VISIBLE);
        topicEnterView.setTranslationY(0);
        topicEnterView.doAlphaAnimation(0,1,500);
        // A TOPIC_SHOW event is reported on every call, not only when the view is first created.
        if (((PMLittleVideoPresenter) presenter).getCurrentTopic() != null) {
            ReporterEngine.instance().reportTopicEvent(UserEvent.TOPIC_SHOW,"feed", ((PMLittleVideoPresenter) presenter).getCurrentTopic().getTopic_id());
        }
    }

    public void hideTopicEnterView() {
        if (topicEnterView != null) {
            topicEnterView.setVisibility(View.GONE);
        }
    }
    public void updateTopicInfoView(){
        // The info view is built and added to rootLayout once; later calls only refresh it with
        // the current item's topic.
        if (topicInfoView == null) {
            topicInfoView = new TopicInfoView(requireContext());
            // -1 by -1 is MATCH_PARENT in both directions.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            topicInfoView.setTopicList(((PMLittleVideoPresenter) presenter).getTopicList());
            topicInfoView.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReporterEngine.instance().reportTopicEvent(UserEvent.BOARD_CLICK, "topicfeed","");
                    TopicBottomDialog.newInstance(((PMLittleVideoPresenter) presenter).getCurrentMedia().getVideo_id(),2, ((PMLittleVideoPresenter) presenter).getTopicList())
                            .show(getChildFragmentManager(), TopicBottomDialog.class.getSimpleName());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rootLayout.addView(topicInfoView, layoutParams);
        }
        topicInfoView.upDateInfo(((PMLittleVideoPresenter) presenter).findTopicOfCurrent());
    }

    public void onClickRelate(String videoId) {
        RelateBottomDialog dialog = RelateBottomDialog.newInstance(videoId);
        // The dismiss listener is attached before the dialog is shown, so the forced pause below
        // is always paired with resumeForce.
        dialog.setListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (playerEngine != null) {
                    playerEngine.resumeForce();
                }
            }
        });
        if (playerEngine != null) {
            playerEngine.pauseForce();
        }
        dialog.show(getChildFragmentManager(), RelateBottomDialog.class.getSimpleName());
        ReporterEngine.instance().reportRelateEvent(UserEvent.REC_BTN_CLICK,videoId, "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicInfoView != null) {
            topicInfoView.onDestroy();
        }
    }

    public void showRelateDialog() {
        RelateDialog dialog = new RelateDialog(getContext());
        dialog.setListener(new RelateDialog.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes the whole hosting activity, not just the dialog.
                requireActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }
}
