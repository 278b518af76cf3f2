/*
 * Runs a video detail screen: a player boxed to 16:9 at the top and, below it, a list with a
 * provider header, an optional album header, ad rows, related video rows and a footer. The
 * presenter owns the current MediaInfo and the related list; the fragment reads them and the
 * presenter calls back into it to refresh the header, album, list and loading state. Clicking a
 * related row rebinds the whole page through onNewIntent, which plays the new video and scrolls
 * the list back up. Playback starts only while the fragment is shown: onShow pauses on hide and
 * resumes or replays on show, and onDestroyView releases the engine. initView must run before
 * playMedia, bindAdEngines or the container getters, because they use the views and adUI it
 * creates.
 */
package com.telvavex.module_square.ui.fragment.yl.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavex.module_square.R;
import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.mvp.YLBaseFragment;
import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.common.ui.recycle.ViewAttachedToWindowListener;
import com.draralio.sdk.common.ui.recycle.YLMultiRecycleAdapter;
import com.draralio.sdk.common.ui.recycle.YLRecycleAdapter;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.YLUIUtil;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.player.ylplayer.ui.PGCPlayerUI;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.reprotlib.body.UserPage;
import com.draralio.sdk.ui.album.AlbumPopFragment;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.feed.LoadingFooterHolder;
import com.draralio.sdk.ui.video.holder.INewIntent;
import com.draralio.sdk.ui.video.holder.OnHeadClickListener;
import com.draralio.sdk.ui.video.holder.VideoAdItemHolder;
import com.draralio.sdk.ui.video.holder.VideoAlbumHolder;
import com.draralio.sdk.ui.video.holder.VideoHeaderHolder;
import com.draralio.sdk.ui.video.holder.VideoItemHolder;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.ylad.view.PGCPlayerAdUI;

/**
 * des: 视频详情
 */
public class PMLongVideoFragment extends YLBaseFragment<PMLongVideoPresenter> implements INewIntent {

    /**
     * Log tag used when playMedia is skipped because the fragment is hidden.
     */
    public static final String TAG = "YL_VIDEO_DETAIL";

    /**
     * Created in initView for playerLayout and released in onDestroyView; null before initView,
     * which the guards in onShow, playMedia, pausePlayer and resumePlayer rely on.
     */
    private YLMultiPlayerEngine playerEngine;
    private FrameLayout playerLayout, adBannerContainer;
    private RelativeLayout rootLayout;
    private ImageView coverImage;
    private RecyclerView recyclerView;

    /**
     * Joins the header creators, the ad and media item adapters and the footer creator over the
     * presenter's related list.
     */
    private YLMultiRecycleAdapter relateAdapter;

    private VideoHeaderHolder headerHolder;
    private VideoAlbumHolder albumHolder;
    private LoadingView loadingView;
    private AlbumPopFragment albumFragment;

    /**
     * Ad overlay hosted by the player controller; its pre, pause and post ad engines are filled in
     * later by bindAdEngines.
     */
    private PGCPlayerAdUI adUI;

    /**
     * Optional callback told about each related video the user taps; may stay null.
     */
    private RelateChangeListener relateChangeListener;

    public void setRelateChangeListener(RelateChangeListener relateChangeListener) {
        this.relateChangeListener = relateChangeListener;
    }

    public static PMLongVideoFragment newInstance(){
        return new PMLongVideoFragment();
    }

    @Override
    public void onNewIntent(MediaInfo info) {
        if (info == null) {
            return;
        }
        presenter.setMediaInfo(info);
        presenter.bindMediaInfo();
        presenter.onNewIntent();
        playMedia(presenter.getMediaInfo());
    }

    @Override
    public void onShow(boolean isShow) {
        super.onShow(isShow);
        // Before initView, or with no media yet, there is nothing to pause or resume.
        if (playerEngine == null || presenter.getMediaInfo() == null) {
            return;
        }
        if (isShow) {
            // When the engine cannot resume this media, playback restarts from scratch; the post
            // runs it on a later turn of the UI thread rather than inside the show callback.
            if (!playerEngine.checkResume(presenter.getMediaInfo())) {
                playerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        playMedia(presenter.getMediaInfo());
                    }
                });
            }
        } else {
            playerEngine.checkPause(presenter.getMediaInfo());
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // With a null root, the layout's own root layout params are not applied from a parent.
        return inflater.inflate(R.layout.yl_fragment_video_new, null);
    }

    @Override
    public void initView(View v) {
        rootLayout = (RelativeLayout) v.findViewById(R.id.root_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.ui_recycler_relation);
        coverImage = (ImageView) v.findViewById(R.id.iv_media_cover);
        playerLayout = (FrameLayout) v.findViewById(R.id.player_layout);
        int sw = FSScreen.getScreenWidth(rootLayout.getContext());

        // Height follows the screen width at 16:9 with integer division; for example, a width of
        // 1080 gives 1080 * 9 / 16 = 607, dropping the .5.
        int sh = sw * 9 / 16;
        ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
        params.width = sw;
        params.height = sh;
        playerLayout.setLayoutParams(params);
        loadingView = (LoadingView) v.findViewById(R.id.ui_loading);
        adBannerContainer = (FrameLayout) v.findViewById(R.id.ad_banner_container);


        adUI = new PGCPlayerAdUI();
        // Looping is off, so a video stops at its end; the controller shows its back button and
        // carries adUI for the ad overlays.
        playerEngine = YLMultiPlayerEngine.getEngineByContainer(playerLayout, 1, "PAGE_DETAIL")
                .videoLoop(false)
                .withController(new PGCPlayerUI().showBackDefault(true).itemUI(adUI));

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry rebinds the current media through the presenter, which reloads its data.
                presenter.bindMediaInfo();
            }
        });
        setupRecycler();
    }

    /**
     * Copies the presenter's three ad engines into adUI; it needs initView to have run, since adUI
     * is created there.
     */
    void bindAdEngines(){
        adUI.setPreAdEngine(presenter.getPreAdEngine());
        adUI.setPauseAdEngine(presenter.getPauseAdEngine());
        adUI.setPostAdEngine(presenter.getPostAdEngine());
    }

    private void setupRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        YLRecycleAdapter adAdapter = new YLRecycleAdapter<IAdEngine>()
                .itemCreator(new IViewHolderCreator<IAdEngine>() {
                    @Override
                    public BaseViewHolder<IAdEngine> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new VideoAdItemHolder(context, parent);
                    }
                });

        YLRecycleAdapter mediaAdapter = new YLRecycleAdapter<MediaInfo>()
                .itemCreator(new IViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new VideoItemHolder(context, parent);
                    }
                })
                .clickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position, Object data) {//列表条目 点击 回调
                        handleRelateClick(v, position, (MediaInfo) data);
                    }

                    /** 点击相关推荐 视频item,刷新本页面 */
                    public void handleRelateClick(View v, int position, MediaInfo data) {
                        // Order matters: the page is rebound and playback starts first, then the
                        // list scrolls up, then the global listener gets the video id, then
                        // relateChangeListener. With null data, onNewIntent returns early and the
                        // global listener is skipped, but relateChangeListener is still called
                        // with null.
                        onNewIntent(data);
                        scrollRelateToTop();
                        if (FeedConfig.getInstance().getOnRelateVideoListener() != null
                                && data != null) {
                            FeedConfig.getInstance().getOnRelateVideoListener().onRelateClick(data.getVideo_id());
                        }
                        if(relateChangeListener!=null){
                            relateChangeListener.relateChange(data);
                        }
                    }
                })
                .viewAttachListener(new ViewAttachedToWindowListener() {
                    @Override
                    public void onViewAttachedToWindow(BaseViewHolder viewHolder) {//item 显示回调
                        reportShow((VideoItemHolder) viewHolder);
                    }

                    @Override
                    public void onViewDetachedFromWindow(BaseViewHolder viewHolder) {//item 即将消失的 回调
                        onDetached((VideoItemHolder) viewHolder);
                    }

                    public void reportShow(VideoItemHolder holder) {
                        if(holder.getData()!=null) {
                            // Reports each related video as shown when its row attaches, together
                            // with its holder position.
                            ReporterEngine.instance().reportVideoShow((MediaInfo) holder.getData(), holder.getViewHolderPosition());
                        }
                    }

                    public void onDetached(VideoItemHolder holder) {

                    }
                });

        // The header is built eagerly so updateCpInfo, updateFollow and the container getters can
        // reach it before the list lays out; the creator hands back this same instance.
        headerHolder = new VideoHeaderHolder(getContext(), recyclerView);
        relateAdapter = new YLMultiRecycleAdapter()
                .itemAdapter(adAdapter, mediaAdapter)
                .headCreator(new IViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        // Header taps such as avatar or follow go to the presenter with an action
                        // code.
                        headerHolder.setOnHeadClickListener(new OnHeadClickListener() {
                            @Override
                            public void onClick(View v, int actionCode) {//头像，关注 需要点击
                                presenter.onViewClicked(v, actionCode);
                            }
                        });
                        return headerHolder;
                    }
                });

        // The album header is added only if the presenter has an album when the list is set up.
        // albumHolder stays null until its creator runs, so updateAlbumInfo does nothing before
        // that.
        if (presenter.hasAlbum()) {//有专辑时添加专辑头部
            relateAdapter.headCreator(new IViewHolderCreator<Object>() {
                @Override
                public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                    albumHolder = new VideoAlbumHolder(context, parent);
                    albumHolder.setOnHeadClickListener(new OnHeadClickListener() {
                        @Override
                        public void onClick(View v, int actionCode) {
                            openAlbumPanel();
                        }
                    });

                    return albumHolder;
                }
            });
        }


        relateAdapter.footCreator(new IViewHolderCreator<Object>() {
            @Override
            public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                LoadingFooterHolder loadingFooterHolder = new LoadingFooterHolder(context, parent);
                // The footer always shows the no-data style, as an end-of-list marker.
                loadingFooterHolder.upDateLoadingStyle(LoadingFooterHolder.Style.NO_DATA);
                return loadingFooterHolder;
            }
        });
        // The adapter gets the presenter's list object itself. The model clears and refills that
        // list, and notifyRelateListChanged then redraws it.
        relateAdapter.setDataList(presenter.getRelateList());
        recyclerView.setAdapter(relateAdapter);
    }

    private void scrollRelateToTop() {
        if (recyclerView != null) {
            // While RecyclerView is computing a layout, the scroll is posted so it runs after the
            // current pass ends.
            if (recyclerView.isComputingLayout()) {//滚动回顶部
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    void playMedia(MediaInfo medias) {
        // A hidden fragment or missing engine skips playback and logs the visibility state.
        if (!isShow() || playerEngine == null) {
            FSLogcat.e(TAG, "当前状态：" + isShow());
            return;
        }
        // A null media or empty video id stops whatever is playing instead of starting anything.
        if (medias == null || TextUtils.isEmpty(medias.getVideo_id())) {
            playerEngine.stop();
            return;
        }
        // Plays into playerLayout and passes the cover image's view id to the engine.
        playerEngine.play(medias, playerLayout, R.id.iv_media_cover);
    }

    public void updateCpInfo(MediaInfo mediaInfo) {
        if (headerHolder != null) {
            headerHolder.updateCpInfo(mediaInfo);
        }
    }

    public void updateAlbumInfo(MediaInfo mediaInfo) {
        if(albumHolder != null){
            albumHolder.updateAlbumInfo(mediaInfo);
        }
    }
    /** 视频播放页相关推荐，加载完毕，更新列表数据*/
    public void notifyRelateListChanged() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (relateAdapter != null) {
            relateAdapter.notifyDataSetChange();
        }
    }

    /** 同步关注状态 */
    public void updateFollow(Provider provider) {
        if (headerHolder != null) {
            headerHolder.updateFollow(provider);
        }
    }

    /** 打开专辑列表弹框 */
    private void openAlbumPanel() {
        // Needs an album on the current media, otherwise nothing happens.
        MediaInfo mediaInfo = presenter.getMediaInfo();
        if (mediaInfo == null || mediaInfo.getAlbumInfo() == null) {
            return;
        }
        // The first open creates the pop fragment with the current media and puts it in the album
        // container with a bottom animation. Later opens show that same instance, which keeps the
        // media it was created with.
        if (albumFragment == null) {
            albumFragment = AlbumPopFragment.newInstance(1, mediaInfo);
            YLUIUtil.FragmentOperate.with(getChildFragmentManager())
                    .bottomAnimation()
                    .replace(R.id.album_frag_content, albumFragment);
        } else {
            YLUIUtil.FragmentOperate.with(getChildFragmentManager()).bottomAnimation().show(albumFragment);
        }
        // Every open logs an album click with the album id, video id and order number.
        ReporterEngine.instance().reportAlbumEvent(UserPage.FEED, UserEvent.ALBUM_CLICK, mediaInfo.getAlbumInfo().getAlbum_id(), mediaInfo.getVideo_id(), mediaInfo.getAlbumInfo().getOrder_num());
    }

    public void pausePlayer() {
        if (playerEngine != null) {
            playerEngine.pause();
        }
    }

    public void resumePlayer() {
        if (playerEngine != null) {
            playerEngine.resume();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves full screen, then hides an open album panel, and only then falls
        // through to the default handling.
        if (playerEngine.exitFull()) {
            return true;
        }
        if (albumFragment != null && albumFragment.isVisible()) {
            albumFragment.hideSelf();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // The engine is released after the base view teardown; playerEngine still points to the
        // released engine afterwards.
        super.onDestroyView();
        playerEngine.release();
    }

    /**
     * Returns a container owned by the header holder.
     */
    public ViewGroup getCoolContainer() {
        return headerHolder.getCoolContainer();
    }

    /**
     * Returns another header-owned container, so it is reachable as soon as the header holder
     * exists.
     */
    public ViewGroup getBannerContainer() {
        return headerHolder.getBannerContainer();
    }

    public ViewGroup getBottomBannerContainer() {
        return adBannerContainer;
    }

    public void loadCoverImage(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            // Shows the placeholder drawable as the default image; a null media leaves the cover
            // unchanged.
            ImageLoader.loadWithDefault(coverImage, mediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);
        }
    }

    public ViewGroup getInterAdContainer() {
        return rootLayout;
    }

    /**
     * Makes the loading view visible in the given state; notifyRelateListChanged later dismisses
     * it.
     */
    public void upDateLoadingState(LoadingView.Type type){
        if(loadingView!= null){
            loadingView.setVisibility(View.VISIBLE);
            loadingView.show(type);
        }
    }
}
