/*
 * Presenter for a vertical short-video feed: it reads a LittlePageConfig from the fragment
 * arguments, fills the model's shared mediaList (from the config or from the last media saved in
 * preferences), and lets the ad manager add ad items to that same list. Paging goes through
 * model.requestLittleVideo with mode 2 on first load, 1 on refresh and 0 on load-more. Model
 * results come back through notifyData and the update* methods, which change the adapter inside
 * doUITask. Scrolling goes through updatePosition, which updates the model, the topic entry view,
 * load-more and interstitial ads, while onVideoChange plays the video and preloads its neighbours.
 * The list mixes MediaInfo with other items such as ad engines, so index-based code checks the
 * item type, and initData relies on the fields that initIntentData sets.
 */
package com.telvavex.module_square.ui.fragment.yl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvavex.module_square.R;
import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.handler.Job;
import com.draralio.sdk.common.executor.handler.YLCoroutineScope;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.player.ylplayer.YLPlayerConfig;
import com.draralio.sdk.player.ylplayer.engine.YLMultiPlayerEngine;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.album.LittleAlbumActivity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;
import com.draralio.sdk.ui.little.YLLittleViewHolder;
import com.draralio.sdk.ui.little.topic.YLLittleTopicModel;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class PMLittleVideoPresenter extends YLPresenter<PMLittleVideoFragment, PMLittleVideoModel> {
    /**
     * Stays null when the fragment has no arguments or "page_config" is not a LittlePageConfig, so
     * every use checks it for null first.
     */
    private LittlePageConfig pageConfig;
    /**
     * Video the page should open on; findVideoIndex turns it into a list index and falls back to 0
     * when it is empty or not found.
     */
    private String nowVideoId;
    /**
     * Highest position at which an interstitial was last requested; a new request needs a strictly
     * larger position, so scrolling back never repeats one.
     */
    private int lastAdPosition = 0;
    private boolean showTopContainer = false;
    private int albumViewState;
    /**
     * Defaults to true, so a page opened without a config still gets feed and interstitial ads.
     */
    private boolean adEnable = true;
    /**
     * Delayed preload job for the current video; it is cancelled on each video change so that only
     * the newest position's neighbours are preloaded.
     */
    private Job pendingJob;
    /**
     * Created lazily on the first interstitial check that finds an ad config, then reused and
     * reset before each request.
     */
    private IYLAdEngine interstitialEngine;
    private int playPosition = 0;

    @Override
    public void initData() {
        if (pageConfig != null && pageConfig.mediaList != null && !pageConfig.mediaList.isEmpty()) {
            // The config's items come first, so any nowVideoId from the same config can be found
            // in them.
            model.mediaList.addAll(new ArrayList<Object>(pageConfig.mediaList));
        } else if (model.littleType == YLLittleType.LITTLE_VIDEO) {
            // Fallback for the plain feed only: it restores the last media saved as JSON and
            // clears it once used, so it is shown just once; a result without a video id leaves
            // the list empty.
            MediaInfo mediaInfo = new Gson().fromJson(Preference.instance().getString(Item.LITTLE_LAST_MEDIA), MediaInfo.class);
            if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getVideo_id())) {
                model.mediaList.add(mediaInfo);
                Preference.instance().clearString(Item.LITTLE_LAST_MEDIA);
            }
        }
        // Gets the same list object that is then given to the adapter, so any ad items added to it
        // appear in the adapter's data.
        dealAd(model.mediaList);
        playPosition = findVideoIndex(nowVideoId);
        ui.get().multiRecycleAdapter.setDataList(model.mediaList);
        // Position 0 is already where the list starts, so a scroll is only needed for a later
        // item.
        if (playPosition > 0) {
            ui.get().recycleView.scrollToPosition(playPosition);
        }
        // Posted so the position update runs after the RecyclerView has laid out the new data and
        // the scroll.
        ui.get().recycleView.post(new Runnable() {
            @Override
            public void run() {
                updatePosition(playPosition);
            }
        });

        // The loading view only appears when nothing could be restored locally; notifyData or
        // dismissLoading hides it again.
        if (model.mediaList.isEmpty()) {
            ui.get().showLoading();
        }
        model.requestLittleVideo(2, pageConfig);
        updateViewsForType(model.littleType);
        // Checks the config's type rather than the model's, so a page without a config never shows
        // topic info.
        if (pageConfig != null && pageConfig.littleType == YLLittleType.TOPIC) {
            ui.get().updateTopicInfoView();
        }
    }

    /**
     * CP and SEARCH pages lose pull-to-refresh only, TOPIC and RELATE pages lose both refresh and
     * load-more, and other types keep what the fragment set.
     */
    private void updateViewsForType(YLLittleType littleType) {
        if (littleType == YLLittleType.CP || littleType == YLLittleType.SEARCH) {
            ui.get().setRefreshEnabled(false);
        }
        if (littleType == YLLittleType.TOPIC || littleType == YLLittleType.RELATE) {
            ui.get().setRefreshEnabled(false);
            ui.get().setLoadMoreEnabled(false);
        }
    }

    /**
     * Returns the index of the first MediaInfo with that id and skips ad items; it returns 0 both
     * for a match at the top and for no match at all.
     */
    private int findVideoIndex(String nowVideoId) {
        int position = 0;
        if (!TextUtils.isEmpty(nowVideoId)) {
            for (int i = 0; i < model.mediaList.size(); i++) {
                Object info = model.mediaList.get(i);
                if (info instanceof MediaInfo && TextUtils.equals(nowVideoId, ((MediaInfo) info).getVideo_id())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * List indices at which the topic entry view may show; updateTopicPositions rebuilds this set
     * after each data change.
     */
    HashSet<Integer> topicPositions = new HashSet<>();
    /**
     * Number of MediaInfo items skipped between two topic positions.
     */
    private int topicInterval;
    private boolean topicEnabled;

    @Override
    public void initIntentData() {
        Bundle intent = ui.get().getArguments();
        // Without arguments the page runs as a plain LITTLE_VIDEO feed with ads on and topics off.
        if (intent == null) {
            model.switchPlayModel(YLLittleType.LITTLE_VIDEO);
            return;
        }
        Serializable config = intent.getSerializable("page_config");
        if (config instanceof LittlePageConfig) {
            pageConfig = (LittlePageConfig) config;
            nowVideoId = pageConfig.nowVideoId;
            showTopContainer = pageConfig.showTopContainer;
            albumViewState = pageConfig.albumViewState;
            model.switchPlayModel(pageConfig.littleType);
            adEnable = pageConfig.adEnable;
            // Topics can only be turned on for the plain feed, and only when the topic model
            // allows them to be shown.
            topicEnabled = YLLittleTopicModel.topicDisplay() && pageConfig.littleType == YLLittleType.LITTLE_VIDEO;
            topicInterval = YLLittleTopicModel.getTopicInterval();
            model.setTopicData(pageConfig.extra);
        } else {
            model.switchPlayModel(YLLittleType.LITTLE_VIDEO);
        }
    }

    public void notifyData(final boolean isRefresh, final int positionStart, final int itemCount) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().dismissLoading();
                // Topic positions are rebuilt before the adapter is notified, because new or
                // refreshed items shift which indices qualify.
                updateTopicPositions();
                // A refresh rebinds everything and restarts playback handling at position 0;
                // load-more only announces the inserted range, so the current item keeps playing.
                if (isRefresh) {
                    ui.get().multiRecycleAdapter.notifyDataSetChange();
                    ui.get().recycleView.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePosition(0);
                        }
                    });
                } else {
                    ui.get().multiRecycleAdapter.notifyItemRangeInsert(positionStart, itemCount);
                }
                ui.get().refreshLayout.close();
            }
        });
    }

    private void updateTopicPositions() {
        topicPositions.clear();
        int offset = topicInterval;
        int start = 0;
        // The first topic position is the first MediaInfo, so leading ad items are skipped.
        while (start < model.mediaList.size() && !(model.mediaList.get(start) instanceof MediaInfo)) {
            start++;
        }
        if (start < model.mediaList.size()) {
            topicPositions.add(start);
        }
        // Only MediaInfo items count toward the interval. Example with interval 2 and list [ad, M,
        // M, M, M, ad, M, M]: start is 1; at 2 and 3 offset drops to 0; index 4 is added and
        // offset resets; the ad at 5 is skipped; the result is {1, 4}. An interval of 0 marks
        // every MediaInfo.
        for (int i = 0; i < model.mediaList.size(); i++) {
            if (i < start) {
                continue;
            }
            if (topicPositions.contains(i) || !(model.mediaList.get(i) instanceof MediaInfo)) {
                continue;
            }
            if (offset == 0) {
                topicPositions.add(i);
                offset = topicInterval;
            } else {
                offset--;
            }
        }
        updateTopicEnterView();
    }

    void dismissLoading() {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().refreshLayout.close();
                ui.get().dismissLoading();
            }
        });
    }

    /**
     * The ad manager is reset before new data arrives so that ad placement starts over with the
     * refreshed list.
     */
    public void refresh() {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().adManager.reset();
            }
        });
        model.requestLittleVideo(1, pageConfig);
    }

    public void loadMore() {
        model.requestLittleVideo(0, pageConfig);
    }

    public void updatePosition(int position) {
        model.updatePosition(position);
        updateTopicEnterView();
        refreshTopicInfo();
        // Load-more starts once the position is within the last three items. With 10 items,
        // position 7 gives 10 < 11 and loads, while position 6 gives 10 < 10 and does not. Album
        // pages never page this way.
        if (model.mediaList.size() < position + 4 && model.littleType != YLLittleType.ALBUM) {
            loadMore();
        }
        // Each settled position also decides whether an interstitial ad is due.
        checkShowInsertAd(position);
    }

    private void refreshTopicInfo() {
        if (pageConfig != null && pageConfig.littleType == YLLittleType.TOPIC) {
            ui.get().updateTopicInfoView();
        }
    }

    public void onVideoChange(final int position, final MediaInfo mediaInfo) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Playback starts at once, while preloading waits 800 ms so that quick swipes
                // cancel the work before it runs.
                ui.get().playVideoAt(position, mediaInfo);
                if (pendingJob != null) {
                    pendingJob.cancel();
                }
                pendingJob = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        // The next and previous items are always preloaded; two more items ahead
                        // are added only on devices that YLMultiPlayerEngine does not class as
                        // low-end. prePlayAt ignores indices out of range, so edges need no check
                        // here.
                        prePlayAt(position + 1);
                        if (position > 0) {
                            prePlayAt(position - 1);
                        }
                        if (YLMultiPlayerEngine.isLowPhone(ui.get().recycleView.getContext())) {
                            return;
                        }
                        prePlayAt(position + 2);
                        prePlayAt(position + 3);
                    }
                }, 800L);
            }
        });
    }

    /**
     * Skips indices outside the list, ad items and media without a video id.
     */
    private void prePlayAt(int i) {
        if (i >= 0 && i < model.mediaList.size() && model.mediaList.get(i) instanceof MediaInfo) {
            MediaInfo mediaInfo = (MediaInfo) model.mediaList.get(i);
            if (!TextUtils.isEmpty(mediaInfo.getVideo_id())) {
                ui.get().playerEngine.prePlay((MediaInfo) model.mediaList.get(i));
            }
        }
    }

    MediaInfo getCurrentMedia() {
        return model.currentMediaInfo;
    }

    int getCurrentPosition() {
        return model.getCurrent();
    }

    /**
     * Does nothing when ads are off for the page; otherwise it runs the five named ad-engine
     * registrations on the UI thread in this fixed order, each with the same list.
     */
    public void dealAd(final List list) {
        if (adEnable) {
            doUITask(new Runnable() {
                @Override
                public void run() {
                    ui.get().adManager.attachEngineByName(YLAdConstants.AdName.MAGIC_CARD, list);
                    ui.get().adManager.attachEngineByName(YLAdConstants.AdName.VERTICAL_COOL, list);
                    ui.get().adManager.attachEngineByName(YLAdConstants.AdName.VERTICAL_BOX, list);
                    ui.get().adManager.insertEngineByName(YLAdConstants.AdName.MAGIC_VIDEO, list);
                    ui.get().adManager.insertEngineByName(YLAdConstants.AdName.FEED_VERTICAL, list);
                }
            });
        }
    }

    /**
     * Picks the action by the clicked view's id. The work is posted through doUITask, so the
     * method returns true before it runs.
     */
    public boolean onItemClick(final View view, final int position, final MediaInfo info) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                if (view.getId() == R.id.ic_head) {
                    // An avatar without a provider id has no detail page to open, so the click is
                    // dropped without calling the listener or reporting.
                    if (TextUtils.isEmpty(info.getProvider().getId())) {
                        return;
                    }
                    if (LittleVideoConfig.getInstance().getOnAvatarClickListener() != null) {
                        LittleVideoConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
                    }
                    ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_CP, info.getProvider().getId(), info.getVideo_id(), 0);
                    CpDetailActivity.start(ui.get().getActivity(), info.getProvider(), 0);
                } else if (view.getId() == R.id.ll_like) {
                    // Reports the state after the toggle: isLike 0 reports 1 and isLike 1 reports
                    // 0.
                    int like = (info.getIsLike() + 1) % 2;
                    ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_LIKE, info.getProvider().getId(), info.getVideo_id(), like);
                    onLikeClick(position, info);
                } else if (view.getId() == R.id.ll_comment) {
                    ui.get().onCommentClick(position, info);
                    ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_COMMENT, info.getProvider().getId(), info.getVideo_id(), 0);
                } else if (view.getId() == R.id.ll_share) {
                    ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_SHARE, info.getProvider().getId(), info.getVideo_id(), 0);
                    if (LittleVideoConfig.getInstance().getShareCallback() != null) {
                        LittleVideoConfig.getInstance().getShareCallback().onShare(view.getContext(), info);
                    }
                } else if (view.getId() == R.id.iv_follow) {
                    // A follow click always reports 1, whatever the current follow state.
                    ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_FOLLOW, info.getProvider().getId(), info.getVideo_id(), 1);
                    model.follow(info.getProvider(), position);
                } else if (view.getId() == R.id.album_content) {
                    LittleAlbumActivity.start(ui.get().getActivity(), info);
                } else if (view.getId() == R.id.ll_relate) {
                    ui.get().onClickRelate(info.getVideo_id());
                }
            }
        });
        return true;
    }

    public void onLikeClick(int position, MediaInfo info) {
        if (LittleVideoConfig.getInstance().getLikeCallback() != null) {
            // The callback gets true when the item is not yet liked, meaning the click is a like.
            LittleVideoConfig.getInstance().getLikeCallback().onLike(info.getVideo_id(), info.getIsLike() == 0);
        }
        // Logged-in users go through the model, which updates the view later; guests only get a
        // local toggle of the flag and the count, refreshed at once.
        if (YLUser.getInstance().isLogin()) {
            int isLike = info.getIsLike();
            model.likeVideo(info, isLike, position);
        } else {
            if (info.getIsLike() == 0) {
                info.setIsLike(1);
                info.setLike_num(info.getLike_num() + 1);
            } else {
                info.setIsLike(0);
                info.setLike_num(info.getLike_num() - 1);
            }
            updateLikeCount(position);
        }
    }

    public void updateLikeCount(final int position) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Only an upper bound is checked. findViewHolderForAdapterPosition gives no holder
                // for items that are not laid out, so off-screen items are skipped. The like
                // payload makes the holder rebind only its like part.
                if (position < model.mediaList.size()) {
                    RecyclerView.ViewHolder viewHolder = ui.get().recycleView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof YLLittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.yl_payload_like);
                        ((YLLittleViewHolder) viewHolder).onBindViewHolder((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                    }
                }
            }
        });
    }

    public void onViewAttachedToWindow(int position, MediaInfo mediaInfo) {
        // Like and follow state are only fetched for logged-in users, while comments are fetched
        // for every item.
        if (YLUser.getInstance().isLogin()) {
            model.checkLike(position, mediaInfo);
            model.checkFollow(position, mediaInfo);
        }
        model.getComment(position, mediaInfo);
    }

    public void onFollowChange(int position, Provider provider) {
        // The follow flag is copied to the current media's provider, whatever position was passed,
        // and then that position's follow view is rebound.
        MediaInfo information = model.currentMediaInfo;
        if (information != null) {
            information.getProvider().setFollowd(provider.isFollowd());
        }
        updateFollow(position);
    }

    public void updateFollow(final int position) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Same visible-holder rule as updateLikeCount, with the follow payload so only the
                // follow part is redrawn.
                if (position < model.mediaList.size()) {
                    RecyclerView.ViewHolder viewHolder = ui.get().recycleView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof YLLittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.yl_payload_follow);
                        ((YLLittleViewHolder) viewHolder).onBindViewHolder((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                    }
                }
            }
        });
    }

    public void updateComment(final int position) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Same visible-holder rule, with the comment payload so only the comment count is
                // redrawn.
                if (position < model.mediaList.size()) {
                    RecyclerView.ViewHolder viewHolder = ui.get().recycleView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof YLLittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.yl_payload_comment);
                        ((YLLittleViewHolder) viewHolder).onBindViewHolder((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                    }
                }
            }
        });
    }

    public void checkShowInsertAd(final int position) {
        if (adEnable) {
            doUITask(new Runnable() {
                @Override
                public void run() {
                    // No interstitial config means no interstitial ads, and the engine is not even
                    // created.
                    AdPageConfig adConfig = AdConfigService.service.getAdConfig(YLAdConstants.AdName.VERTICAL_INTERSTITIAL.value);
                    if (adConfig == null) {
                        return;
                    }

                    if (position < 0) {
                        return;
                    }
                    if (null == interstitialEngine) {
                        interstitialEngine = AdEngineService.instance.createEngine(YLAdConstants.AdName.VERTICAL_INTERSTITIAL);
                    }
                    // first_pos and interval_num are raised to at least 1, so the modulo below
                    // always has a period of at least 2.
                    int first_pos = adConfig.getFirst_pos();
                    if (first_pos < 1) {
                        first_pos = 1;
                    }
                    int interval_num = adConfig.getInterval_num();
                    if (interval_num < 1) {
                        interval_num = 1;
                    }
                    // Example with first_pos 3 and interval_num 4: the period is 5, so requests
                    // happen at 3, 8, 13 and so on. After 13, scrolling back to 8 does nothing
                    // because lastAdPosition is already 13. This first branch compares against the
                    // config value before it was raised.
                    if (position == adConfig.getFirst_pos() && lastAdPosition < position) {
                        interstitialEngine.reset();
                        lastAdPosition = position;
                        interstitialEngine.request(ui.get().getUgcRootLayout());
                    } else if (position % (interval_num + 1) == first_pos && lastAdPosition < position) {
                        interstitialEngine.reset();
                        lastAdPosition = position;
                        interstitialEngine.request(ui.get().getUgcRootLayout());
                    }
                }
            });
        }
    }

    public boolean showTopContainer() {
        return showTopContainer;
    }

    public int getAlbumState() {
        return albumViewState;
    }

    public List getDataInfo() {
        return model.mediaList;
    }

    public void onVideoComplete() {
        // Looping videos stay put; otherwise the feed moves on by itself.
        if (!YLPlayerConfig.config().isVideoLoop()) {
            scrollToNext();
        }
    }

    void scrollToNext() {
        final int next = model.getCurrent() + 1;
        // When the current position is -1, next is 0 and fails the check, so the end-of-list path
        // runs instead.
        if (next > 0 && next < model.mediaList.size()) {
            ui.get().recycleView.post(new Runnable() {
                @Override
                public void run() {
                    // The scroll is posted and only runs if the fragment is still shown, so a page
                    // that has gone to the background does not move.
                    if (ui.get().isShow()) {
                        ui.get().recycleView.smoothScrollToPosition(next);
                    }
                }
            });
        } else {
            showRelateDialogIfEnd(model.getCurrent());
        }
    }

    private void showRelateDialogIfEnd(final int position) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Only RELATE pages offer the related dialog, and only when the finished item is
                // the last one in the list.
                if (position == model.mediaList.size() - 1 && model.littleType == YLLittleType.RELATE) {
                    ui.get().showRelateDialog();
                }
            }
        });
    }

    public FragmentActivity requireActivity() {
        return ui.get().requireActivity();
    }

    public void notifyCurrentMediaChanged(final MediaInfo mediaInfo) {
        // Uses indexOf, so it depends on MediaInfo equality. The short delay lets the jump lay out
        // first, and only the model's position changes here: there is no load-more, ad or topic
        // update.
        final int index = model.mediaList.indexOf(mediaInfo);
        ui.get().recycleView.scrollToPosition(index);
        ui.get().recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.updatePosition(index);
            }
        }, 10);
    }

    public void updateLoadingState(final boolean isEnableRefresh, final boolean isEnableLoadMore) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().setRefreshAndLoadMoreEnabled(isEnableRefresh, isEnableLoadMore);
            }
        });
    }

    /**
     * 处理广告消失：在当前位置之后的十个条目中移除对应的广告
     */
    void removeAdItem(YLAdEntity entity) {
        if (entity != null) {
            // Matching goes by ad request id, and only the first matching engine is destroyed and
            // removed.
            int start = getCurrentPosition();
            // The end of the window is clamped to the list size, so the loop never reads past the
            // end.
            int size = getCurrentPosition() + 10;
            if (size > model.mediaList.size()) {
                size = model.mediaList.size();
            }
            for (int position = start; position < size; position++) {
                if (position >= 0 && position < model.mediaList.size() && model.mediaList.get(position) instanceof IYLAdEngine) {
                    IYLAdEngine engine = (IYLAdEngine) model.mediaList.get(position);
                    if (engine != null && entity.getAdRequestBody().getReqID().equals(engine.getReqID())) {
                        engine.onDestroy();
                        removeItemAt(position);
                        break;
                    }
                }
            }
        }
    }

    void removeItemAt(final int position) {
        // The bounds check runs before posting, and the list change and adapter notification run
        // in the same UI task so the adapter never sees a list out of step with its data.
        if (position >= 0 && position < model.mediaList.size()) {
            doUITask(new Runnable() {
                @Override
                public void run() {
                    model.mediaList.remove(position);
                    ui.get().multiRecycleAdapter.notifyItemRemove(position);
                }
            });
        }
    }

    void incrementCommentCount() {
        // The count is raised locally by one on the current item, if it is a MediaInfo, and then
        // only its comment view is rebound.
        if (getCurrentPosition() >= 0 && getCurrentPosition() < model.mediaList.size() && model.mediaList.get(getCurrentPosition()) instanceof MediaInfo) {
            ((MediaInfo) model.mediaList.get(getCurrentPosition())).setComment_num(((MediaInfo) model.mediaList.get(getCurrentPosition())).getComment_num() + 1);
            updateComment(getCurrentPosition());
        }
    }

    void updateTopicEnterView() {
        // When topics are off or the model has no topic, the entry view keeps whatever state it
        // already had.
        if (topicEnabled) {
            if (model.hasTopic()) {
                int current = getCurrentPosition();
                if (topicPositions.contains(current)) {
                    ui.get().showTopicEnterView();
                } else {
                    ui.get().hideTopicEnterView();
                }
            }
        }
    }

    List<MediaInfo> getTopicMediaList2() {
        return model.getTopicMediaList();
    }

    TopicList getTopicList() {
        return model.getTopicList();
    }

    TopicList.TopicEntity getCurrentTopic() {
        return model.getCurrentTopic();
    }

    void setCurrentTopic(TopicList.TopicEntity topic) {
        model.setCurrentTopic(topic);
    }

    /**
     * Returns an empty string when there is no current topic, its video list is empty, or its
     * first entry is null.
     */
    String getFirstTopicVideoId() {
        String id = "";
        TopicList.TopicEntity topic = getCurrentTopic();
        if (topic != null) {
            if (topic.getVideo_list() != null && !topic.getVideo_list().isEmpty()) {
                MediaInfo mediaInfo = topic.getVideo_list().get(0);
                if (mediaInfo != null) {
                    id = mediaInfo.getVideo_id();
                }
            }
        }
        return id;
    }

    /**
     * Returns the first topic whose video list contains the current media, as decided by MediaInfo
     * equality, or null when none does.
     */
    TopicList.TopicEntity findTopicOfCurrent() {
        TopicList topicList = getTopicList();
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicList.TopicEntity topic : topicList.getTopicList()) {
                if (topic.getVideo_list() != null) {
                    if (topic.getVideo_list().contains(getCurrentMedia())) {
                        return topic;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Picks a topic at random from the list, stores it as the current topic, and returns the
     * model's current topic afterwards. It returns null when there are no topics.
     */
    TopicList.TopicEntity pickRandomTopic() {
        TopicList topicList = getTopicList();
        if (topicList != null && topicList.getTopicList() != null && !topicList.getTopicList().isEmpty()) {
            Random random = new Random();
            int i = random.nextInt(topicList.getTopicList().size());
            if (i >= topicList.getTopicList().size()) {
                i = topicList.getTopicList().size() - 1;
            }
            setCurrentTopic(topicList.getTopicList().get(i));
            return getCurrentTopic();
        }
        return null;
    }

    /**
     * Jumps to the first video of each topic with that id. findVideoIndex gives 0 when that video
     * is not in the feed, so the feed then jumps to the top. The short delay lets the jump lay out
     * before the full updatePosition runs.
     */
    void scrollToTopic(String topicId) {
        TopicList topicList = getTopicList();
        if (topicList == null || topicList.getTopicList() == null) {
            return;
        }
        for (TopicList.TopicEntity topic : topicList.getTopicList()) {
            if (TextUtils.equals(topic.getTopic_id(), topicId)) {
                List<MediaInfo> videoList = topic.getVideo_list();
                if (videoList != null && !videoList.isEmpty()) {
                    int index = findVideoIndex(videoList.get(0).getVideo_id());
                    ui.get().recycleView.scrollToPosition(index);
                    ui.get().recycleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updatePosition(index);
                        }
                    }, 10);
                }
            }
        }
    }

    public YLLittleType getLittleType() {
        return model.littleType;
    }
}
