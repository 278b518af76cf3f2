/*
 * Fetches the short-video feed and handles the per-video actions around it. The instance the
 * presenter holds owns the displayed list, the selected index and a loading flag. switchPlayModel
 * creates a second, mode-specific instance whose requestVideoData builds the actual request.
 * requestLittleVideo hands that instance a callback, which merges the response into the outer list
 * and tells the presenter which range changed. Like, follow, comment-count and topic requests
 * update the given MediaInfo or Provider in place and then ask the presenter to refresh that row.
 */
package com.telvavex.module_square.ui.fragment.yl;

import android.text.TextUtils;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.net.BaseEntity;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.net.YLICallBack;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.data.entity.CpIsFollowEntity;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.TopicList;
import com.draralio.sdk.data.entity.UgcIsLike;
import com.draralio.sdk.data.entity.comment.CommentListEntity;
import com.draralio.sdk.data.entity.comment.CommentParams;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.ui.little.LittlePageConfig;
import com.draralio.sdk.ui.little.YLLittleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PMLittleFeedModel;

/**
 * 功能：小视频数据拉取逻辑
 */
public class PMLittleVideoModel extends YLModel<PMLittleVideoPresenter> {
    public final String TAG = "YL_LITTLE_MODEL";
    /**
     * UP appends the next page, DOWN reloads and replaces the list, and FIRST is the initial load.
     * Modes may read them differently: the album mode treats DOWN as loading earlier items.
     */
    public static final int REFRESH_TYPE_UP = 0;
    public static final int REFRESH_TYPE_DOWN = 1;
    public static final int REFRESH_TYPE_FIRST = 2;
    /**
     * Set while a feed request is pending, so that overlapping requestLittleVideo calls are
     * dropped. It is cleared in both callback paths and when there is no playModel.
     */
    private boolean loading;

    /**
     * -1 means no item is selected yet. updatePosition ignores a position equal to this value.
     */
    private int currentIndex = -1;
    private int maxIndex = 0;
    /**
     * A raw list because it can hold entries that are not MediaInfo; updatePosition checks each
     * one with instanceof.
     */
    List mediaList = new ArrayList<>();

    MediaInfo currentMediaInfo;
    YLLittleType littleType = YLLittleType.LITTLE_VIDEO;
    /**
     * Must be set by switchPlayModel before updatePosition, a feed load or any topic accessor is
     * used.
     */
    private PMLittleVideoModel playModel;

    /**
     * The outer model reads topic data through playModel, so these fields only matter on the play
     * instance.
     */
    TopicList topicData;
    TopicList.TopicEntity currentTopicEntity;

    public PMLittleVideoModel() {
        this.loading = false;
    }

    /**
     * A null type keeps the current mode. Each call builds a fresh play instance with the same
     * presenter, and an unlisted type falls back to the feed model.
     */
    void switchPlayModel(YLLittleType type) {
        if (type == null) {
            return;
        }
        littleType = type;
        switch (type) {
            case CP:
                playModel = new PMLittleCpPlayModel();
                break;
            case ALBUM:
                playModel = new PMLittleAlbumPlayModel();
                break;
            case SEARCH:
                playModel = new PMLittleSearchPlayModel();
                break;
            case TOPIC:
                playModel = new PMLittleTopicModel();
                break;
            case RELATE:
                playModel = new PMLittleRelateModel();
                break;
            case LITTLE_VIDEO:
            default:
                playModel = new PMLittleFeedModel();
                break;
        }
        // For the album mode this immediately looks up the activity-scoped data model, so the
        // presenter must be attached by now.
        playModel.setPresenter(presenter);
    }

    public int getCurrent() {
        return currentIndex;
    }

    public void requestLittleVideo(int refreshType, LittlePageConfig config) {
        // A second call while a request is pending is dropped without any callback.
        if (loading) {
            return;
        } else {
            loading = true;
        }

        // The callback is built on the outer instance. Whichever play instance sends the request,
        // results land in this object's mediaList and loading flag.
        YLCallBack<MediaList> callData = new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleVideoList((MediaList) baseEntity);
            }

            @Override
            public void onSuccess(Object obj) {
                handleVideoList((MediaList) obj);
            }

            private void handleVideoList(MediaList videoList) {
                loading = false;
                if (videoList.getData() != null) {
                    if (refreshType == REFRESH_TYPE_DOWN) {
                        // A downward refresh replaces everything, so fromIndex below becomes 0.
                        mediaList.clear();
                    }
                    // fromIndex and changeCount describe the appended range: 10 rows and an 8-item
                    // page give notifyData(false, 10, 8). changeCount is taken after
                    // presenter.dealAd, so it counts exactly what addAll appends.
                    int fromIndex = mediaList.size();
                    presenter.dealAd(videoList.getData());
                    int changeCount = videoList.getData().size();
                    mediaList.addAll(videoList.getData());
                    if (refreshType == REFRESH_TYPE_DOWN) {
                        // Resetting to -1 makes the next updatePosition(0) count as a change, even
                        // if 0 was selected before the reload.
                        currentIndex = -1;
                        presenter.notifyData(true, fromIndex, changeCount);
                    } else {
                        // A first load into an empty list is treated like a full reload. A first
                        // load that arrives when rows already exist is reported as a plain append.
                        if ((refreshType == REFRESH_TYPE_FIRST) && (fromIndex == 0)) {
                            currentIndex = -1;
                            presenter.notifyData(true, fromIndex, changeCount);
                        } else {
                            presenter.notifyData(false, fromIndex, changeCount);
                        }
                    }
                    ReporterEngine
                            .instance()
                            .reportVideoFeed(0, changeCount, Path.VIDEO_UGC_FEED.getPath());
                } else {
                    // Null data leaves the list untouched and only shows a toast.
                    presenter.showToast("没有视频啦～");
                    ReporterEngine
                            .instance()
                            .reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
                }
            }

            @Override
            public void onError(int reason, String code, String msg) {
                loading = false;
                ReporterEngine
                        .instance()
                        .reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
                presenter.dismissLoading();
                // Play instances pass an empty message when they reject a request type, which
                // keeps this toast from appearing.
                if (!TextUtils.isEmpty(msg)) {
                    presenter.showToast(msg);
                }

            }
        };
        requestVideoData(refreshType, callData, config);
    }

    /**
     * Mode instances override this. The base version forwards to playModel; without one it clears
     * the flag and hides loading instead of invoking the callback.
     */
    protected void requestVideoData(int refreshType, YLCallBack<MediaList> callBack, LittlePageConfig config) {
        if (playModel != null) {
            playModel.requestVideoData(refreshType, callBack, config);
        } else {
            loading = false;
            presenter.dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing destroy on lets the album mode unregister from its activity-scoped model.
        if (playModel != null) {
            playModel.onDestroy();
        }
    }

    /**
     * 小视频页切换
     */
    public void updatePosition(int position) {
        // Out-of-range positions and repeats of the current index are ignored, so the hooks below
        // fire once per real change.
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        if (position == currentIndex) {
            return;
        }
        currentIndex = position;
        if (maxIndex < currentIndex) {
            maxIndex = currentIndex;
        }
        // Only MediaInfo entries reach the play instance's hook. Any other entry clears
        // currentMediaInfo and notifies the presenter with null.
        if (mediaList.get(position) instanceof MediaInfo) {
            currentMediaInfo = ((MediaInfo) mediaList.get(position));
            presenter.onVideoChange(currentIndex, currentMediaInfo);
            playModel.onVideoChange(currentIndex, currentMediaInfo);
        } else {
            currentMediaInfo = null;
            presenter.onVideoChange(currentIndex, currentMediaInfo);
        }
    }

    /**
     * Hook for play instances, called from updatePosition after the presenter has been told. The
     * base version does nothing.
     */
    protected void onVideoChange(int position, MediaInfo mediaInfo) {
    }

    /**
     * 点赞功能
     */
    public void likeVideo(final MediaInfo mediaInfo, int is_del, final int position) {
        // A logged-out user gets no request and no feedback.
        if (!YLUser.getInstance().isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", mediaInfo.getVideo_id());
        map.put("is_del", is_del + "");
        map.put("user_hash", YLUser.getInstance().getUserHash());

        requestData(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO), map, new YLCallBack<BaseEntity>() {

            @Override
            public void onSuccess(BaseEntity entity) {
                // The toggle follows the local isLike value, not is_del: e.g. isLike 0 with 5
                // likes becomes isLike 1 with 6.
                if (mediaInfo.getIsLike() == 0) {
                    mediaInfo.setIsLike(1);
                    mediaInfo.setLike_num(mediaInfo.getLike_num() + 1);

                } else {
                    mediaInfo.setIsLike(0);
                    mediaInfo.setLike_num(mediaInfo.getLike_num() - 1);
                }
                presenter.updateLikeCount(position);
            }

            @Override
            public void onError(int reason, String code, String msg) {
                presenter.showToast(msg);
            }
        });

    }

    /**
     * 点赞信息检测
     */
    public void checkLike(final int pos, final MediaInfo mediaInfo) {
        if (!YLUser.getInstance().isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Asks about a single id and uses only the first result.
        map.put("ids", mediaInfo.getVideo_id());
        map.put("user_hash", YLUser.getInstance().getUserHash());

        YLCallBack<UgcIsLike> callBack = new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleLike((UgcIsLike) baseEntity);
            }

            @Override
            public void onSuccess(Object obj) {
                handleLike((UgcIsLike) obj);
            }

            private void handleLike(UgcIsLike entity) {
                // An empty result keeps the current isLike but still refreshes the row. Errors are
                // ignored.
                if (!entity.getData().video.isEmpty()) {
                    mediaInfo.setIsLike(entity.getData().video.get(0).islike);
                }
                presenter.updateLikeCount(pos);
            }

            @Override
            public void onError(int reason, String code, String msg) {

            }
        };

        requestData(Urls.getCommonUrl(Path.CHECK_UGC_LIKE), map, callBack);
    }

    /**
     * 检测用户关注
     */
    public void checkFollow(final int position, final MediaInfo mediaInfo) {
        // Unlike the like requests, this does not check login. It only needs a provider with a
        // non-empty id.
        if (mediaInfo == null) {
            return;
        }
        final Provider provider = mediaInfo.getProvider();
        if (provider == null || TextUtils.isEmpty(provider.getId())) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("ids", provider.getId());
        map.put("user_hash", YLUser.getInstance().getUserHash());
        requestData(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), map, new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleFollow((CpIsFollowEntity) baseEntity);
            }

            @Override
            public void onSuccess(Object obj) {
                handleFollow((CpIsFollowEntity) obj);
            }

            private void handleFollow(CpIsFollowEntity entity) {
                // A failed status or an empty cp list changes nothing. Otherwise islike 1 means
                // followed.
                if (!entity.isOk() || entity.getData().cp.size() <= 0) {
                    return;
                }
                provider.setFollowd(entity.getData().cp.get(0).islike == 1);
                presenter.updateFollow(position);
            }

            @Override
            public void onError(int reason, String code, String msg) {
            }
        });
    }

    public void getComment(final int pos, final MediaInfo mediaInfo) {
        // Requests the first comment page (pg 1, empty last comment id) and signs the parameters
        // before the GET.
        Map<String, String> baseMap = CommentParams.getBaseParams();
        baseMap.put("video_id", mediaInfo.getVideo_id());
        baseMap.put("last_comment_id", "");
        baseMap.put("pg", "1");
        Map<String, String> signed = CommentParams.getSignedMap(baseMap);
        YLICallBack callBack = new YLICallBack() {
            @Override
            public void onSuccess(Object o) {
                handleComments((CommentListEntity) o);
            }

            private void handleComments(CommentListEntity entity) {
                if (entity.getData() != null && entity.getData().getComments() != null) {
                    // The comment count becomes the number of comments in that first page. Errors
                    // are ignored.
                    mediaInfo.setComment_num(entity.getData().getComments().size());
                    presenter.updateComment(pos);
                }
            }

            @Override
            public void onError(int reason, String code, String msg) {

            }

            @Override
            public void onErrorWithInfo(int reason, String msg, String ext, String code, String params) {

            }
        };
        YLCommonRequest.request
                .requestGet(
                        Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST),
                        signed,
                        callBack);
    }

    /**
     * 用户关注
     */
    public void follow(final Provider followProvider, final int position) {
        Map<String, String> map = new HashMap<>();
        // is_del 1 unfollows a provider that is already followed; 0 follows one that is not.
        final int is_del = followProvider.isFollowd() ? 1 : 0;
        map.put("id", followProvider.getId());
        map.put("is_del", is_del + "");
        map.put("user_hash", YLUser.getInstance().getUserHash());

        requestData(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW), map, new YLCallBack<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The local flag is flipped and both follow events are posted only after success.
                // Errors leave the state unchanged and show nothing.
                followProvider.setFollowd(!followProvider.isFollowd());
                FollowEvent event = new FollowEvent();
                event.setProvider(followProvider);
                YLEventEngine.getDefault().post(event);
                YLEventEngine.getDefault().post(new FollowListEvent());
            }

            @Override
            public void onError(int reason, String code, String msg) {
            }
        });

    }

    public TopicList getTopicList() {
        // Reads from playModel, so switchPlayModel must have run first.
        return playModel.topicData;
    }

    public List<MediaInfo> getTopicMediaList() {
        // Flattens each topic's video list, in topic order, into a new list and skips topics
        // without one. Returns an empty list when there are no topics.
        List<MediaInfo> mediaInfos = new ArrayList<>();
        TopicList topicList = getTopicList();
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicList.TopicEntity topic : topicList.getTopicList()) {
                if (topic.getVideo_list() != null) {
                    mediaInfos.addAll(topic.getVideo_list());
                }
            }
        }
        return mediaInfos;
    }


    /**
     * 获取话题信息
     */
    protected void requestTopic(LittlePageConfig config) {
        Map<String, String> map = new HashMap<>();
        // The video type is always sent as 2 here.
        map.put("video_type", "2");
        requestData(Urls.getCommonUrl(Path.VIDEO_TOPIC), map, new YLCallBack() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleTopics((TopicList) baseEntity);
            }

            @Override
            public void onSuccess(Object obj) {
                handleTopics((TopicList) obj);
            }

            private void handleTopics(TopicList entity) {
                // A null or empty response keeps the previous topicData, but updateTopicEnterView
                // is called either way. Errors are only logged.
                if (entity != null
                        && entity.getTopicList() != null
                        && !entity.getTopicList().isEmpty()) {
                    // Results go into this instance's topicData, while getTopicList on the outer
                    // model reads the play instance's copy.
                    topicData = new TopicList();
                    List<TopicList.TopicEntity> topicEntityIns = new ArrayList<>();
                    for (int i = 0; i < entity.getTopicList().size(); i++) {
                        // Each topic records its index in the response, so the third topic gets
                        // topicPos 2.
                        entity.getTopicList().get(i).setTopicPos(i);
                        topicEntityIns.add(entity.getTopicList().get(i));
                    }
                    topicData.setTopicList(topicEntityIns);
                }
                presenter.updateTopicEnterView();
            }

            @Override
            public void onError(int reason, String code, String msg) {
                FSLogcat.e("YL_LITTLE_MODEL", "话题获取失败：" + msg);
            }
        });
    }

    public boolean hasTopic() {
        TopicList topics = getTopicList();
        return topics != null && (topics.getTopicList() != null && !topics.getTopicList().isEmpty());
    }

    public void setTopicData(Serializable data) {
        // Values that are not a TopicList, including null, are ignored.
        if (data instanceof TopicList) {
            this.playModel.topicData = (TopicList) data;
        }
    }

    public TopicList.TopicEntity getCurrentTopic() {
        // The current topic, like the topic list, is kept on playModel.
        return playModel.currentTopicEntity;
    }

    public void setCurrentTopic(TopicList.TopicEntity topicEntity) {
        playModel.currentTopicEntity = topicEntity;
    }
}
