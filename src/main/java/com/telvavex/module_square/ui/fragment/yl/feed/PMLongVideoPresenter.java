/*
 * Presents the long-video playback page. It reads a MediaInfo and a show-comment flag from the
 * fragment arguments, then sets up ad engines, shows the cover and starts the detail, like-status
 * and related-list loads in the model. Results come back through refreshCpInfo,
 * notifyRelateChanged, showNoNet, resetRelateAd, onFollowSuccess and updateFollow2, which update
 * the fragment. Clicks reach onViewClicked and are routed to CP, comment, like, share or follow
 * handling, and most of these report a user event. initIntentData has to run before initData,
 * because initData binds the media info and reads the showComment flag that initIntentData sets.
 */
package com.telvavex.module_square.ui.fragment.yl.feed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvavex.module_square.R;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.data.user.YLUser;
import com.draralio.sdk.reprotlib.ReporterEngine;
import com.draralio.sdk.reprotlib.body.UserEvent;
import com.draralio.sdk.ui.comment.list.CommentDialog;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.manager.YLAdManager;
import com.draralio.sdk.ylad.service.AdConfigService;

import java.io.Serializable;
import java.util.List;

// 播放页面 【长视频～video】

public
class PMLongVideoPresenter extends YLPresenter<PMLongVideoFragment, PMLongVideoModel> {

    /**
     * adManager holds the page's fixed ad slots. relateAdManager is kept apart so that
     * resetRelateAd can reset the related-list ads without touching the others.
     */
    private YLAdManager adManager;
    private YLAdManager relateAdManager;

    private IYLAdEngine coolAdEngine;
    private IYLAdEngine bannerAdEngine;
    private IYLAdEngine expressBannerAdEngine;
    private IYLAdEngine interAdEngine;
    /**
     * The pre, post and pause player engines stay null when no ad config exists for them, so their
     * getters can return null.
     */
    private IYLAdEngine preAdEngine;
    private IYLAdEngine postAdEngine;
    private IYLAdEngine pauseAdEngine;

    public IYLAdEngine getPreAdEngine() {
        return preAdEngine;
    }

    public IYLAdEngine getPostAdEngine() {
        return postAdEngine;
    }

    public IYLAdEngine getPauseAdEngine() {
        return pauseAdEngine;
    }

    /**
     * Set from the show_comment argument. When true, initData opens the comment dialog right after
     * binding the media.
     */
    boolean showComment;

    @Override
    public void initIntentData() {
        super.initIntentData();
        doUITask(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = ui.get().getArguments();
                if (bundle != null) {
                    // Only a MediaInfo under the data key is taken. Any other value leaves the
                    // model's media info unset.
                    Serializable data = bundle.getSerializable("data");
                    if (data instanceof MediaInfo) {
                        setMediaInfo((MediaInfo) data);
                    }
                    showComment = bundle.getBoolean("show_comment");
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        doUITask(new Runnable() {
            @Override
            public void run() {
                // Both managers are built from the fragment. Engines for relateAdManager are only
                // added later, in resetRelateAd.
                relateAdManager = YLAdManager.with(ui.get());
                adManager = YLAdManager.with(ui.get());

                // Each view ad engine is requested straight into its container from the fragment.
                coolAdEngine = adManager.getEngine(YLAdConstants.AdName.COLL, "");
                coolAdEngine.request(ui.get().getCoolContainer());


                bannerAdEngine = adManager.getEngine(YLAdConstants.AdName.BANNER, "");
                bannerAdEngine.request(ui.get().getBannerContainer());


                expressBannerAdEngine = adManager.getEngine(YLAdConstants.AdName.EXPRESS_BANNER, "");
                expressBannerAdEngine.request(ui.get().getBottomBannerContainer());


                interAdEngine = adManager.getEngine(YLAdConstants.AdName.PLAYER_INTERSTITIAL, "");
                interAdEngine.request(ui.get().getInterAdContainer());

                // 仅在有对应广告配置时创建贴片广告引擎
                if (AdConfigService.service.getAdConfig(YLAdConstants.AdName.PRE_PLAYER.value) != null)
                    preAdEngine = adManager.getEngine(YLAdConstants.AdName.PRE_PLAYER, "");

                if (AdConfigService.service.getAdConfig(YLAdConstants.AdName.POST_PLAYER.value) != null)
                    postAdEngine = adManager.getEngine(YLAdConstants.AdName.POST_PLAYER, "");

                if (AdConfigService.service.getAdConfig(YLAdConstants.AdName.PAUSE_PLAYER.value) != null)
                    pauseAdEngine = adManager.getEngine(YLAdConstants.AdName.PAUSE_PLAYER, "");

                // Runs after all engines are assigned, so the fragment receives the player engines
                // as either created or null.
                ui.get().bindAdEngines();
                bindMediaInfo();

                if (showComment) {
                    // Passing false skips the host comment callbacks and opens the built-in
                    // comment dialog directly.
                    openComment(!showComment);
                }
            }
        });
    }

    /**
     * Only the three view ads are reset and requested again; the interstitial and player ad
     * engines are left as they are. The null checks cover a call made before initData has created
     * the engines.
     */
    public void onNewIntent(){
        if (coolAdEngine != null ){
            coolAdEngine.reset();
            coolAdEngine.request(ui.get().getCoolContainer());
        }

        if (bannerAdEngine != null ){
            bannerAdEngine.reset();
            bannerAdEngine.request(ui.get().getBannerContainer());
        }

        if (expressBannerAdEngine != null ){
            expressBannerAdEngine.reset();
            expressBannerAdEngine.request(ui.get().getBottomBannerContainer());
        }

    }

    void setMediaInfo(MediaInfo data) {
        model.setMediaInfo(data);
    }

    MediaInfo getMediaInfo() {
        return model.getMediaInfo();
    }

    /**
     * Shows the cover first, then starts the detail, like-status and related-list loads, all from
     * the current media info.
     */
    void bindMediaInfo() {
        ui.get().loadCoverImage(model.getMediaInfo());
        model.loadDetail(model.getMediaInfo());
        model.checkLike(model.getMediaInfo());
        model.loadRelate(model.getMediaInfo());
    }

    void refreshCpInfo(final MediaInfo mediaInfo) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().updateCpInfo(mediaInfo);
            }
        });
    }

    void notifyRelateChanged() {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().notifyRelateListChanged();
            }
        });

    }

    void showNoNet(String errMsg) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().upDateLoadingState(LoadingView.Type.NONET);
            }
        });
    }

    /**
     * Unlike showNoNet, this updates the view directly instead of going through doUITask.
     */
    void showNoData() {
        ui.get().upDateLoadingState(LoadingView.Type.NODATA);
    }

    void onMessage(String msg) {

    }

    List getRelateList() {
        return model.getRelateList();
    }

    /**
     * Does nothing until initData has created relateAdManager. Otherwise it drops the old related
     * ads and inserts RELATE ads into the new list.
     */
    void resetRelateAd(final List relateList) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                if (relateAdManager != null) {
                    relateAdManager.reset();
                    relateAdManager.insertEngineByName(YLAdConstants.AdName.RELATE, relateList);
                }
            }
        });
    }

    boolean hasAlbum() {
        return model.getMediaInfo() != null
                && model.getMediaInfo().getAlbumInfo() != null;
    }

    /**
     * Dispatches on the view id; any id not listed here is ignored.
     */
    void onViewClicked(final View view, final int type) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                if (view.getId() == R.id.ui_video_cp_h) {
                    openCp();
                } else if (view.getId() == R.id.layout_comment) {
                    openComment(true);
                } else if (view.getId() == R.id.layout_praise) {
                    praise();
                } else if (view.getId() == R.id.layout_share) {
                    share(view);
                } else if (view.getId() == R.id.bt_video_follow) {
                    follow();
                }
            }
        });

    }

    /**
     * 关注同时修改关注状态
     */
    private void follow() {
        model.toggleFollow();
        // The follow is reported only when media info exists. The last argument is fixed at 1
        // here, while share, CP and comment pass 0.
        if (getMediaInfo() != null) {
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_FOLLOW,
                    getMediaInfo().getProvider().getId(), getMediaInfo().getVideo_id(),1);
        }


    }

    /**
     * 分享
     *
     * @param view
     */
    private void share(View view) {
        // The share itself is left to the host's share callback. Without one, only the event is
        // reported.
        if (PlayerConfig.getInstance().getShareCallback() != null)
            PlayerConfig.getInstance().getShareCallback().onShare(view.getContext(), getMediaInfo());
        if (getMediaInfo() != null) {
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_SHARE,
                    getMediaInfo().getProvider().getId(), getMediaInfo().getVideo_id(),0);
        }

    }

    /**
     * 打开CP
     */
    private void openCp() {
        if (getMediaInfo() != null) {
            CpDetailActivity.start(ui.get().getActivity(), getMediaInfo().getProvider(), 1);
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_CP,
                    getMediaInfo().getProvider().getId(), getMediaInfo().getVideo_id(),0);
        }
    }

    /**
     * 打开弹框评论
     */
    private void openComment(boolean canCallBack) {
        // With a host comment callback and media info present, onCommentClick is notified first.
        // If onCommentShow then returns true, the host shows the comments itself and the built-in
        // dialog is skipped.
        if (canCallBack){
            if (FeedConfig.getInstance().getCommentCallback() != null && getMediaInfo() != null) {
                FeedConfig.getInstance().getCommentCallback().onCommentClick(getMediaInfo().getVideo_id());
            }
            if (FeedConfig.getInstance().getCommentCallback() != null && getMediaInfo() != null && FeedConfig.getInstance().getCommentCallback().onCommentShow(getMediaInfo().getVideo_id())) {
                return;
            }
        }

        // The dialog needs both a fragment manager and media info. The click event is reported
        // before the dialog is shown.
        if (ui.get().getFragmentManager() != null && getMediaInfo() != null) {
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_COMMENT,
                    getMediaInfo().getProvider().getId(), getMediaInfo().getVideo_id(),0);

            CommentDialog.newInstance(getMediaInfo().getVideo_id(), PlayerConfig.getInstance().getCommentType().getValue(), 0)
                    .show(ui.get().requireFragmentManager(), CommentDialog.class.getSimpleName());
        }
    }

    /**
     * 点赞同时修改点赞状态
     */
    private void praise() {
        if (FeedConfig.getInstance().getLikeCallback() != null && getMediaInfo() != null) {
            // The callback receives the target state, which is the inverse of the current isLike.
            FeedConfig.getInstance().getLikeCallback().onLike(getMediaInfo().getVideo_id(), !getMediaInfo().isLike());
        }

        // The like is sent through the model only for a logged-in user; the local state below
        // flips either way.
        if (YLUser.getInstance().isLogin())
            model.toggleLike(getMediaInfo());

        // Example: like_num 10 and not liked becomes 11 with isLike 1, and the CP info is redrawn
        // through refreshCpInfo.
        if (getMediaInfo().isLike()) {
            getMediaInfo().setLike_num(getMediaInfo().getLike_num() - 1);
            getMediaInfo().setIsLike(0);
            refreshCpInfo(getMediaInfo());
        } else {
            getMediaInfo().setLike_num(getMediaInfo().getLike_num() + 1);
            getMediaInfo().setIsLike(1);
            refreshCpInfo(getMediaInfo());
        }

        if (getMediaInfo() != null) {
            // The last argument is derived from the new state: isLike 1 gives (1+1)%2 = 0, and
            // isLike 0 gives 1.
            ReporterEngine.instance().reportUserEvent(UserEvent.CLICK_LIKE,
                    getMediaInfo().getProvider().getId(), getMediaInfo().getVideo_id(),(getMediaInfo().getIsLike() + 1) % 2);
        }

    }

    /**
     * Shows a toast, then posts a FollowEvent carrying the provider and a FollowListEvent, in that
     * order.
     */
    void onFollowSuccess(Provider provider) {
        showToast("关注成功");
        FollowEvent event = new FollowEvent();
        event.setProvider(provider);
        YLEventEngine.getDefault().post(event);
        // 通知关注列表刷新
        YLEventEngine.getDefault().post(new FollowListEvent());
    }

    void updateFollow2(final Provider provider) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().updateFollow(provider);
            }
        });
    }
}
