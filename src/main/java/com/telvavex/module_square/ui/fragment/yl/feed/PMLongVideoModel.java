/*
 * Holds the current video and its related list for the detail screen and issues the requests that
 * fill them, reporting every result through the presenter. loadDetail copies the detail fields
 * into the held MediaInfo, refreshes the header and then chains checkFollow for the provider.
 * loadRelate refills the related list in place and asks the presenter to insert ads and redraw, or
 * to show no data. Like checks and requests run only for logged-in users; follow state comes from
 * MemoryCache when logged out and from the server when logged in. toggleFollow flips the state
 * locally and in the cache before its request, and followInProgress drops taps while that request
 * is pending.
 */
package com.telvavex.module_square.ui.fragment.yl.feed;

import android.text.TextUtils;

import com.draralio.sdk.common.net.BaseEntity;
import com.draralio.sdk.common.net.YLCommonRequest;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.data.entity.CpIsFollowEntity;
import com.draralio.sdk.data.entity.MediaDetail;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.MediaList;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.entity.UgcIsLike;
import com.draralio.sdk.data.net.Path;
import com.draralio.sdk.data.net.Urls;
import com.draralio.sdk.data.net.YLCallBack;
import com.draralio.sdk.data.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 详情{@link PMLongVideoFragment} 和推荐列表 关键业务处理,见
 * toggleFollow()/toggleLike()/checkLike()/checkFollow()
 */
public class PMLongVideoModel extends YLModel<PMLongVideoPresenter> {

    /**
     * The current video: loadDetail writes its response into this object, and checkLike compares
     * against it.
     */
    private MediaInfo mediaInfo;//直接点击,已经拿到的数据
    /**
     * The same list object is handed to the adapter through getRelateList, so it is cleared and
     * refilled rather than replaced.
     */
    private List relateList = new ArrayList();//相关列表的数据

    /**
     * True from the start of a logged-in toggleFollow until its request succeeds or fails; calls
     * made meanwhile are ignored.
     */
    boolean followInProgress = false;//防重复


    void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** 列表 */
    List getRelateList() {
        // Never returns null, so callers can bind it directly.
        if (relateList == null) {
            relateList = new ArrayList<>();
        }
        return relateList;
    }

    /** 获取视频详情 */
    void loadDetail(MediaInfo mediaInfo) {
        if (mediaInfo == null){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", mediaInfo.getVideo_id());
        // Both onSuccess overloads end in applyDetail, whichever form the response arrives in.
        requestData(Urls.getCommonUrl(Path.VIDEO_DETAIL),
                map,
                new YLCallBack() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        applyDetail((MediaDetail)entity);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        applyDetail((MediaDetail) data);
                    }

                    public void applyDetail(MediaDetail detail) {
                        // Fields go into the model's current mediaInfo at response time, not into
                        // the argument loadDetail was called with.
                        PMLongVideoModel.this.mediaInfo.setProvider(detail.getProvider());
                        PMLongVideoModel.this.mediaInfo.setTitle(detail.getTitle());
                        PMLongVideoModel.this.mediaInfo.setImage(detail.getImage());
                        PMLongVideoModel.this.mediaInfo.setCreate_time(detail.getCreate_time());
                        PMLongVideoModel.this.mediaInfo.setShare_url(detail.getShare_url());
                        presenter.refreshCpInfo(PMLongVideoModel.this.mediaInfo);
                        // Follow state is checked only after the provider from the detail response
                        // has been stored.
                        checkFollow(PMLongVideoModel.this.mediaInfo.getProvider());
                    }

                    @Override
                    public void onError(int status_code, String status_msg, String message) {
                        presenter.onMessage(message);
                    }
                });

    }


    /** 相关推荐列表接口 */
    void loadRelate(MediaInfo mediaInfo){
        if (mediaInfo == null){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",mediaInfo.getVideo_id());
        // Related videos come from the static URL base, while the other requests use the common
        // base.
        requestData(Urls.getStaticUrl(Path.VIDEO_RELATE),
                map,
                new YLCallBack() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        applyRelate((MediaList) entity);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        applyRelate((MediaList) data);
                    }


                    public void applyRelate(MediaList mediaList) {
                        // A null or empty response leaves the current list untouched and shows the
                        // no-data state.
                        if (mediaList != null && mediaList.getData() != null && !mediaList.getData().isEmpty()) {
                            if (!relateList.isEmpty()) {
                                relateList.clear();
                            }
                            relateList.addAll(mediaList.getData());
                            // The presenter inserts ads into the list before the redraw is
                            // requested.
                            presenter.resetRelateAd(relateList);
                            presenter.notifyRelateChanged();
                        } else {
                            presenter.showNoData();
                        }
                    }

                    @Override
                    public void onError(int status_code, String status_msg, String message) {
                        // A failed request shows the no-network state with the server message.
                        presenter.showNoNet(message);
                    }
                });

    }

    /** 喜欢or取消喜欢 */
    void toggleLike(MediaInfo mediaInfo) {
        if (!YLUser.getInstance().isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", mediaInfo.getVideo_id());
        // is_del carries the current like value as text; for example, an isLike of 1 is sent as
        // "1".
        map.put("is_del", "" + mediaInfo.getIsLike());
        map.put("user_hash", YLUser.getInstance().getUserHash());

        requestData(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO),
                map,
                new YLCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    public void onError(int status_code, String status_msg, String message) {

                    }
                });
    }

    /** 检查是否点过喜欢 */
    void checkLike(final MediaInfo info) {
        if (!YLUser.getInstance().isLogin()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The check takes a single id under the plural key "ids".
        map.put("ids", info.getVideo_id());
        map.put("user_hash", YLUser.getInstance().getUserHash());

        requestData(Urls.getCommonUrl(Path.CHECK_UGC_LIKE), map,
                new YLCallBack() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        applyLike((UgcIsLike) entity);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        applyLike((UgcIsLike) data);
                    }

                    public void applyLike(UgcIsLike entity) {
                        // The result is applied only if it lists at least one video and info still
                        // equals the current media, so a reply about a video the user has left is
                        // dropped. The first entry's like flag is copied.
                        if (!entity.getData().video.isEmpty() && info.equals(mediaInfo)) {
                            info.setIsLike(entity.getData().video.get(0).islike);
                            presenter.refreshCpInfo(info);
                        }
                    }

                    @Override
                    public void onError(int status_code, String status_msg, String message) {

                    }
                });
    }

    /** 是否关注  */
    void checkFollow(final Provider provider) {
        // A provider without an id is left untouched and no update is sent.
        if (provider == null || TextUtils.isEmpty(provider.getId())) {
            return;
        }
        if (!YLUser.getInstance().isLogin()) {
            // Logged out, the cached state written by toggleFollow is used, with no request.
            provider.setFollowd(MemoryCache.getInstance().isFollowd(provider.getId()));
            presenter.updateFollow2(provider);
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("ids", provider.getId());
            map.put("user_hash", YLUser.getInstance().getUserHash());

            requestData(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW),
                    map,
                    new YLCallBack() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            applyFollow((CpIsFollowEntity) entity);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            applyFollow((CpIsFollowEntity) data);
                        }

                        public void applyFollow(CpIsFollowEntity entity) {
                            // A reply is applied only if it is marked ok and has at least one
                            // entry. An islike of 1 means followed, and any other value means not
                            // followed.
                            if (entity.isOk() && entity.getData().cp.size() > 0) {
                                provider.setFollowd(entity.getData().cp.get(0).islike ==1);
                                presenter.updateFollow2(provider);
                            }
                        }

                        @Override
                        public void onError(int status_code, String status_msg, String message) {

                        }
                    });
        }
    }

    /** 关注取关 */
    void toggleFollow() {
        // Needs a current media whose provider has an id, and no toggle already pending.
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getProvider().getId()) || followInProgress) {
            return;
        }
        followInProgress = true;
        final Provider provider = mediaInfo.getProvider();
        // is_del comes from the state before the flip: a followed provider gives 1 (unfollow), and
        // an unfollowed one gives 0 (follow).
        final int is_del = provider.isFollowd() ? 1 : 0;
        // The UI updates optimistically before the request. On error the flag is cleared and the
        // state is restored.
        provider.setFollowd(!provider.isFollowd());//先更新关注状态
        presenter.updateFollow2(provider);
        // The cache gets the new state, so a later logged-out checkFollow reads it.
        MemoryCache.getInstance().put(mediaInfo.getProvider().getId(),mediaInfo.getProvider());//同步缓存
        // Logged out, the toggle stays local and cached only: no request is sent and the flag is
        // cleared at once.
        if (!YLUser.getInstance().isLogin()) {
            followInProgress = false;
            return;
        }

        //关注/取关接口
        Map<String, String> map = new HashMap<>();
        map.put("id", provider.getId());
        map.put("is_del", is_del + "");
        map.put("user_hash", YLUser.getInstance().getUserHash());

        // Sent directly as a GET through the shared request object rather than through
        // requestData.
        YLCommonRequest.request.requestGet(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW),
                map,
                new YLCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        followInProgress = false;
                        presenter.onFollowSuccess(provider);
                    }

                    @Override
                    public void onError(int status_code, String status_msg, String message) {
                        followInProgress = false;
                        // Restores the pre-toggle state: an is_del of 1 means the provider was
                        // followed before, so followed goes back to true, and the cache is
                        // rewritten to match.
                        provider.setFollowd(is_del == 1);
                        presenter.updateFollow2(provider);
                        MemoryCache.getInstance().put(provider.getId(), provider);
                    }
                });
    }
}
