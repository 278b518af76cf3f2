/*
 * Presenter for a dynamic-detail feed screen. It fetches pages of dynamic items through ApiUtils,
 * weaves DTK entries and ad placeholders into each page according to a rule string, and preloads
 * upcoming videos. It also forwards the results of praise, delete, focus, collect, red-bag, task
 * and share requests to the view. Each callback that reports to the view checks mvpView for null
 * first, so late responses after the view is gone are dropped. The shared state is the activity,
 * used as context for every request, and pageNum, which getDynamicDetailList advances on success
 * and resets when type is "in".
 */
package com.telvavex.module_square.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.cache.PreloadManager;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.SquareDetailContract;
import com.telvavex.module_square.ui.adapter.SquareDetailListAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.mob.share.CommonShareDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.custom.widget.GestureLayout;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicDetailListResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.DynamicResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.DTKEntity;
import com.belraren.net.http.response.entity.ShareContent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.draralio.sdk.data.entity.Play;
import com.draralio.sdk.data.entity.Provider;
import com.draralio.sdk.player.core.HttpProxy;
import com.draralio.sdk.player.ylplayer.PlayCallBack;
import com.draralio.sdk.ui.cp.CpDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SquareDetailPresenter extends BaseMvpPresent<SquareDetailContract.View> implements SquareDetailContract.Present {
    /**
     * Host activity passed to every ApiUtils call, preload manager, dialog and ad request made by
     * this presenter.
     */
    private RxAppCompatActivity activity;

    public SquareDetailPresenter(SquareDetailContract.View view, RxAppCompatActivity activity) {
        super(view);
        this.activity = activity;
    }

    /**
     * 分页页码
     */
    private int pageNum = 0;


    /**
     * Maps the four named feed keys and "collect" to the values sent to the server; any other
     * non-empty key is sent unchanged, and a null or empty one skips the mapping. The page number
     * is reset only when type is "in" and is advanced after every successful response, even an
     * empty one, so repeated "out" loads walk forward through pages.
     */
    @Override
    public void getDynamicDetailList(String dynamicId, String type, String callBackTime, String businessType, String source, boolean isRefresh) {
        if (!TextUtils.isEmpty(businessType)) {
            if (businessType.equals("FOCUS")) {
                businessType = "10000";
            } else if (businessType.equals("HOT")) {
                businessType = "1000";
            } else if (businessType.equals("RECOMMEND")) {
                businessType = "20000";
            } else if (businessType.equals("mine")) {
                businessType = "30000";
            } else if (businessType.equals("collect")) {
                businessType = "";
            }
        }

        if (TextUtils.equals(type, "in"))
            pageNum = 0;
        ApiUtils.queryDynamicDetailList(activity, dynamicId, type, callBackTime, businessType, source, pageNum, new DefaultObserver<BaseResponse<DynamicResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DynamicResponse> dynamicResponse) {
                // A missing body or an empty list is reported as (true, false), while a transport
                // or server failure below is reported as (false, true), so the view can tell "no
                // more data" from "request failed".
                if (dynamicResponse.getData() == null || dynamicResponse.getData().dynamicList.size() == 0) {
                    if (mvpView != null)
                        mvpView.setDynamicDetailList(true, false);
                } else {
                    handleDynamicResponse(dynamicResponse.getData(), isRefresh, dynamicResponse.getData().dynamicRule);
                }
                // Incremented after the branch, so the next call asks for the following page
                // whatever this page contained.
                pageNum = pageNum + 1;
            }

            @Override
            public void onFail(BaseResponse<DynamicResponse> t) {
                super.onFail(t);
                if (mvpView != null)
                    mvpView.setDynamicDetailList(false, true);
            }
        });
    }

    /**
     * Preloads the first item at position 0 before the rule inserts anything, so the preload
     * position matches the item's position before insertion. applyDynamicRule mutates
     * response.dynamicList in place; its return value is not needed because the same list is then
     * handed to the view.
     */
    private void handleDynamicResponse(DynamicResponse response, boolean isRefresh, String dynamicRule) {
        preloadItem(response.dynamicList.get(0), 0);
        applyDynamicRule(response.dynamicList, response.dtkList, dynamicRule);
        if (mvpView != null)
            mvpView.setDynamicDetailList(response.dynamicList, isRefresh);
    }

    /**
     * 对页面数据重构
     *
     * @param dynamicList   动态列表
     * @param dtkEntityList 地推客数据
     * @param se            插入规则
     * @return 插入后的列表
     */
    private List<DynamicDetailListResponse> applyDynamicRule(List<DynamicDetailListResponse> dynamicList,
                                                             List<DTKEntity> dtkEntityList, String se) {
        // The rule needs at least four dash-separated parts: a leading "V" count, a middle "D" or
        // "A" count, a rear "V" count and a rear "D" or "A" count. A null rule, fewer parts or
        // non-numeric counts throw here or in the parses below. A leading and rear count that sum
        // to zero make the division below throw.
        String[] mSelectStrArr = se.split("-");

        int firstAnchorId = Integer.parseInt(mSelectStrArr[0].replace("V", ""));
        int rearAnchorId = Integer.parseInt(mSelectStrArr[2].replace("V", ""));
        int indexBaseNum = firstAnchorId + rearAnchorId;

        int billSize = dynamicList.size();
        // Integer division, so only whole cycles get insertions; for example, 12 items with a base
        // of 5 give 2 cycles, and the last 2 items get nothing after them.
        int repeatNum = billSize / indexBaseNum;

        // A segment containing neither "D" nor "A" leaves its count at 0, and no branch in the
        // loop fires for it, so that slot inserts nothing.
        int middleNum = 0;
        if (mSelectStrArr[1].contains("D")) {
            middleNum = Integer.parseInt(mSelectStrArr[1].replace("D", ""));
        } else if (mSelectStrArr[1].contains("A")) {
            middleNum = Integer.parseInt(mSelectStrArr[1].replace("A", ""));
        }

        int rearNum = 0;
        if (mSelectStrArr[3].contains("D")) {
            rearNum = Integer.parseInt(mSelectStrArr[3].replace("D", ""));
        } else if (mSelectStrArr[3].contains("A")) {
            rearNum = Integer.parseInt(mSelectStrArr[3].replace("A", ""));
        }

        //循环插入可插入周期
        for (int repeatIndex = 0; repeatIndex < repeatNum; repeatIndex++) {
            // Each index counts the items actually inserted so far, so the indices stay valid as
            // the list grows, even when a DTK slot gets fewer entries than asked. For example,
            // "V3-D1-V2-A2" on 10 items gives a base of 5, 2 cycles and a cycle length of 8. Cycle
            // 0 inserts 1 DTK entry at 3 and 2 ads at 6 and 7. Cycle 1 inserts at 11 and then at
            // 14, and the list ends with 17 items.
            int firstIndex = indexBaseNum * repeatIndex + (dynamicList.size() - billSize) + firstAnchorId;
            if (mSelectStrArr[1].contains("D")) {
                insertDynamicItems(dynamicList, dtkEntityList, firstIndex, middleNum, repeatIndex, false);
            } else if (mSelectStrArr[1].contains("A")) {
                insertDynamicItems(dynamicList, dtkEntityList, firstIndex, middleNum, repeatIndex, true);
            }

            // Placed at the end of this cycle's base block, shifted by everything inserted so far,
            // including the middle insertion just made.
            int rearIndex = indexBaseNum * repeatIndex + (dynamicList.size() - billSize) + indexBaseNum;
            if (mSelectStrArr[3].contains("D")) {
                insertDynamicItems(dynamicList, dtkEntityList, rearIndex, rearNum, repeatIndex, false);
            } else if (mSelectStrArr[3].contains("A")) {
                insertDynamicItems(dynamicList, dtkEntityList, rearIndex, rearNum, repeatIndex, true);
            }

        }

        return dynamicList;
    }


    /**
     * Inserts adAvgNum items starting at index, but only when index is not past the end of the
     * list. The ad branch always inserts the full count of empty placeholders of type "98". The
     * DTK branch needs the DTK list to hold adAvgNum entries for every cycle up to this one;
     * otherwise it inserts nothing for this slot, because the condition does not change between
     * iterations.
     */
    private void insertDynamicItems(List<DynamicDetailListResponse> dynamicList, List<DTKEntity> dtkEntityList, int index, int adAvgNum, int repeatIndex, boolean isAd) {
        DynamicDetailListResponse insertData = new DynamicDetailListResponse();
        insertData.dynamicType = "98";
        if (isAd) {
            if (dynamicList.size() >= index) {
                for (int i = 0; i < adAvgNum; i++) {
                    // Each ad slot added by one call gets its own placeholder instance.
                    dynamicList.add(index + i, insertData);
                    insertData = new DynamicDetailListResponse();
                    insertData.dynamicType = "98";
                }
            }
        } else {
            if (dynamicList.size() >= index) {
                for (int i = 0; i < adAvgNum; i++) {
                    // For example, with adAvgNum 2 in cycle 1, this needs at least 4 DTK entries
                    // and takes entries 2 and 3, so each cycle consumes its own consecutive block.
                    if (dtkEntityList.size() >= adAvgNum * (repeatIndex + 1)) {
                        DynamicDetailListResponse data = new DynamicDetailListResponse();
                        data.dtkInfo = dtkEntityList.get(i + adAvgNum * repeatIndex);
                        // Type "3" items are later preloaded from dtkInfo.videoUrl by preloadItem.
                        data.dynamicType = "3";
                        data.tags = dtkEntityList.get(i + adAvgNum * repeatIndex).tags;
                        dynamicList.add(index + i, data);
                    }
                }
            }
        }
    }


    /**
     * Does nothing when dynamicId is empty. On success it records in SPUtils that a praise has
     * happened on this screen. On failure the view gets a null result for the same position, so it
     * can roll back any optimistic change.
     */
    @Override
    public void praise(String typeId, String type, String dynamicId, String cdnId, int position) {
        if (TextUtils.isEmpty(dynamicId))
            return;
        ApiUtils.praise(activity, typeId, type, dynamicId, cdnId, new DefaultObserver<BaseResponse<PraiseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PraiseResponse> response) {
                if (mvpView != null)
                    mvpView.setPraiseResult(response.getData(), position);
                SPUtils.getInstance().put("sp_is_first_square_detail_praise", true);
            }

            @Override
            public void onFail(BaseResponse<PraiseResponse> response) {
                super.onFail(response);
                if (mvpView != null)
                    mvpView.setPraiseResult(null, position);
            }
        });
    }

    /**
     * Only success is reported to the view; failures fall through to DefaultObserver's default
     * handling and leave the item in place.
     */
    @Override
    public void deleteDynamic(String dynamicId, int position) {
        ApiUtils.dynamicDelete(activity, dynamicId, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (mvpView != null)
                    mvpView.setDeleteDynamicResult(position);
            }
        });
    }

    /**
     * The toast is shown before the view is told, and only on success, so the item is removed from
     * the list only after the server accepted the request.
     */
    @Override
    public void unLikeDynamic(String dynamicId, String dynamicType, int position) {
        ApiUtils.unLikeDynamic(activity, dynamicId, dynamicType, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showShort("操作成功，将减少此类内容推荐");
                if (mvpView != null)
                    mvpView.unLikeDynamicResult(position);
            }
        });
    }

    /**
     * The response data is cast to Boolean and passed on as the new focus state, together with
     * both user ids and the list position.
     */
    @Override
    public void operateFocus(String focusUserId, String userId, int position) {
        ApiUtils.operateFocus(activity, focusUserId, userId, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (mvpView != null)
                    mvpView.setFocusResult((Boolean) baseResponse.getData(), userId, position, focusUserId);
            }
        });
    }

    /**
     * A failure is reported as a null red-bag result, so the view can clear or hide its red-bag
     * UI.
     */
    @Override
    public void getDetailRedBag(String dynamicId) {
        ApiUtils.detailRedBag(activity, dynamicId, new DefaultObserver<BaseResponse<DynamicDetailRedBagResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DynamicDetailRedBagResponse> response) {
                if (mvpView != null)
                    mvpView.setDetailRedBag(response.getData());
            }

            @Override
            public void onFail(BaseResponse<DynamicDetailRedBagResponse> response) {
                super.onFail(response);
                if (mvpView != null)
                    mvpView.setDetailRedBag(null);
            }
        });
    }

    /**
     * Claims the reward for a task record and hands the reward list to the view. Unlike the other
     * handlers, onFail does not call super.onFail, so DefaultObserver's default failure handling
     * is not run here.
     */
    public void TaskFinish(String taskId, String recordId, boolean isBigEgg) {
        ApiUtils.taskFinish(activity, taskId, recordId, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> response) {
                if (mvpView != null)
                    mvpView.setOpenDetailRedBag(response.getData(), recordId, isBigEgg);
            }

            @Override
            public void onFail(BaseResponse<List<RewardTaskResponse>> response) {
                if (mvpView != null)
                    mvpView.setOpenDetailRedBag(null, recordId, isBigEgg);
                // A failure with code 3007 additionally tells the view to remove the coin for this
                // record, after the null result has already been reported.
                if (response != null && response.getCode() == 3007) {
                    if (mvpView != null)
                        mvpView.removeCoin(recordId);
                }
            }
        });
    }

    /**
     * The redFlag argument is not sent to the server; it is only echoed back to the view with the
     * outcome.
     */
    @Override
    public void dynamicViewReport(String shareUser, String recordId, boolean redFlag) {
        ApiUtils.dynamicViewReport(activity, shareUser, recordId, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null)
                    mvpView.setDynamicViewReportResult(true, redFlag);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null)
                    mvpView.setDynamicViewReportResult(false, redFlag);
            }
        });
    }

    /**
     * The label passed to NewbieGuide is also used in initGuideView to choose which gesture guide
     * to set up. The background is an ARGB colour with partial alpha, which dims the screen behind
     * the guide.
     */
    @Override
    public void showGuide(Activity activity, String label, int position) {
        NewbieGuide.with(activity)
                .setLabel(label)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.module_square_layout_dynamic_detail_guide)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            initGuideView(label, position, view, controller);
                        })//引导图
                        .setBackgroundColor(0x99000000))
                .show();
    }


    /**
     * Only the animation view is null-checked; the tip text and gesture layout are used without a
     * check once the left-right or up-down label matches. Removing old animator listeners first
     * keeps a reused view from firing earlier callbacks.
     */
    private void initGuideView(String label, int position, View view, Controller controller) {
        LottieAnimationView animGuide = view.findViewById(R.id.animGuide);
        GestureLayout gestureLayout = view.findViewById(R.id.gesLayout);
        TextView tvGuideTip = view.findViewById(R.id.module_squre_tv_detail_guide);
        if (animGuide == null) return;
        animGuide.removeAllAnimatorListeners();

        if (label.equals("dynamicDetailLeftRightGesture")) {
            tvGuideTip.setText("左右滑动切换图片");
            gestureLayout.setVisibility(View.VISIBLE);
            gestureLayout.setScrollDirectionListener(new GestureLayout.scrollDirectionListener() {
                @Override
                public void onScrollLeft() {
                    if (controller != null)
                        controller.remove();

                    if (mvpView != null) {
                        mvpView.gesRight(position);
                    }
                }

                @Override
                public void onScrollRight() {
                    if (controller != null)
                        controller.remove();
                }
            });
            animGuide.setAnimation("dynamic_detail_left_right_guide.json");
        } else if (label.equals("dynamicDetailUpDownGesture")) {
            tvGuideTip.setText("上下滑动切换内容");
            animGuide.setAnimation("dynamic_detail_up_down_guide.json");
            gestureLayout.setVisibility(View.GONE);
        }
        // -1 is Lottie's infinite repeat, so the animation loops until the guide is removed. With
        // a label other than the two handled ones, no animation is set before this.
        animGuide.setRepeatCount(-1);
        animGuide.playAnimation();
    }


    /**
     * Failures are ignored. A success posts a TaskRewardEvent on the default EventBus only when
     * the response carries a non-empty reward list, so subscribers never receive empty rewards.
     */
    @Override
    public void reportDynamicView(String dynamicId, String typeId) {
        ApiUtils.dynamicView(activity, dynamicId, typeId, new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DynamicReleaseResponse> response) {
                //发出通知，完成任务
                if (response != null && response.getData() != null && response.getData().taskReward != null && response.getData().taskReward.size() > 0) {
                    EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                }
            }
        });
    }

    /**
     * The result goes to showShareDialog with no detail fallback, so a response without data opens
     * no dialog.
     */
    @Override
    public void queryShareContent(String dynamicId) {
        ApiUtils.queryShareContent(activity, "1", dynamicId, "1", "", new DefaultObserver<BaseResponse<ShareContent>>() {
            @Override
            public void onSuccess(BaseResponse<ShareContent> response) {
                showShareDialog(response.getData(), null);
            }
        });
    }

    @Override
    public void getDynamicTypeList() {
        ApiUtils.dynamicType(activity, new DefaultObserver<BaseResponse<List<DynamicTypeResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DynamicTypeResponse>> response) {
                if (mvpView != null) {
                    mvpView.setDynamicTypeList(response.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<DynamicTypeResponse>> response) {
                super.onFail(response);
                if (mvpView != null)
                    mvpView.setDynamicTypeList(null);
            }
        });
    }

    /**
     * Sends "1" when the item is currently collected and "2" when it is not. On success it flips
     * collectStatus on the same object the caller holds, reports the matching favorite or
     * unfavorite event, and passes the new state to the view. Failures leave the status unchanged.
     */
    @Override
    public void collectionDynamic(DynamicDetailListResponse dynamicDetailListResponse, int position) {
        ApiUtils.click_to_collect(activity, dynamicDetailListResponse.dynamicId, dynamicDetailListResponse.dynamicType, dynamicDetailListResponse.collectStatus ? "1" : "2", new DefaultObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> response) {
                if (dynamicDetailListResponse.collectStatus) {
                    PMReportEventUtils.reportContentUnfavorite(activity, dynamicDetailListResponse.title, dynamicDetailListResponse.dynamicId, dynamicDetailListResponse.dynamicType, dynamicDetailListResponse.userInfo != null ? dynamicDetailListResponse.userInfo.userId : "");
                    dynamicDetailListResponse.collectStatus = false;
                } else {
                    PMReportEventUtils.reportContentFavorite(activity, dynamicDetailListResponse.title, dynamicDetailListResponse.dynamicId, dynamicDetailListResponse.dynamicType, dynamicDetailListResponse.userInfo != null ? dynamicDetailListResponse.userInfo.userId : "");
                    dynamicDetailListResponse.collectStatus = true;
                }
                if (mvpView != null) {
                    mvpView.collectionResult(dynamicDetailListResponse.collectStatus, position);
                }
            }
        });
    }

    @Override
    public void queryInteractAd() {
        ApiUtils.queryInteractAd(activity, new DefaultObserver<BaseResponse<InteractAdResponse>>() {
            @Override
            public void onSuccess(BaseResponse<InteractAdResponse> response) {
                if (mvpView != null)
                    mvpView.setInteractAd(response.getData());
            }

            @Override
            public void onFail(BaseResponse<InteractAdResponse> response) {
                if (mvpView != null)
                    mvpView.setInteractAd(null);
            }
        });
    }

    /**
     * The exposure report is sent before the reward request and whatever its outcome.
     * getInteractAdData() must be non-null here because its ids are read before the call.
     */
    @Override
    public void lookVideoReward(SquareDetailListAdapter adapter, int position, DynamicDetailListResponse detailListResponse) {

        reportAdExposure(activity);

        ApiUtils.taskLookVideo(activity, detailListResponse.getInteractAdData().taskId, detailListResponse.getInteractAdData().recordId,
                new DefaultObserver<BaseResponse<LookVideoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<LookVideoResponse> response) {
                        // Refreshes the interactive ad, marks this item as shown (status 1) and
                        // redraws it before the data null-check. As a result, the item updates
                        // even when the response has no reward data to show in a dialog.
                        queryInteractAd();
                        detailListResponse.getInteractAdData().adShowStatus = 1;
                        if (response != null && response.getData() != null && response.getData().videoRewardVO != null) {
                            detailListResponse.getInteractAdData().taskReward.videoCoin = response.getData().videoRewardVO.coin;
                        }
                        adapter.notifyItemChanged(position);
                        if (response == null || response.getData() == null) return;
                        DialogManager.getInstance().pushToQueue
                                (DialogUtils.createRewardInterDialog(activity, 15, response.getData().taskReward,
                                        response.getData().videoRewardVO, new TaskRewardDialog.OnRewardDiologListener() {
                                            @Override
                                            public void onDialogClose(boolean isClickButton) {
                                                // Only closing the dialog through its button moves
                                                // the item to status 2; closing it any other way
                                                // leaves status 1.
                                                if (isClickButton) {
                                                    detailListResponse.getInteractAdData().adShowStatus = 2;
                                                    adapter.notifyItemChanged(position);
                                                }
                                            }
                                        }));
                    }
                });
    }

    /**
     * Only the first task of a non-empty list reaches the view; an empty list or a failure
     * produces no call.
     */
    @Override
    public void queryMoreTask(String clientId) {
        ApiUtils.queryMoreTask(activity, clientId, new DefaultObserver<BaseResponse<List<TaskListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TaskListResponse>> response) {
                if (response != null && response.getData() != null && response.getData().size() > 0)
                    if (mvpView != null)
                        mvpView.setTaskResult(response.getData().get(0));
            }
        });
    }

    /**
     * 预加载后两条
     *
     * @param data     列表数据
     * @param position 当前位置
     */
    @Override
    public void preloadNextTwo(List<DynamicDetailListResponse> data, int position) {
        // Covers position + 1 and position + 2, and skips any index outside the list; for example,
        // at position 4 in a 6-item list only index 5 is preloaded.
        for (int i = position + 1; i < position + 3; i++) {
            if (i >= 0 && i < data.size()) {
                DynamicDetailListResponse response = data.get(i);
                preloadItem(response, i);
            }
        }
    }

    /**
     * Type "2" items from source 1 with no direct video URL first resolve a play URL
     * asynchronously; every other type "2" item preloads its video field directly. Type "3" DTK
     * items preload their video URL, or an empty string when dtkInfo is null. All other types,
     * including "98" placeholders, are skipped.
     */
    private void preloadItem(DynamicDetailListResponse response, int position) {
        if (TextUtils.equals("2", response.dynamicType)) {
            if (response.sourceType == 1) {
                if (TextUtils.isEmpty(response.video)) {
                    preloadPlayUrl(response.dynamicId, position);
                } else {
                    PreloadManager.getInstance(activity).addPreloadTask(response.video, position);
                }
            } else {
                PreloadManager.getInstance(activity).addPreloadTask(response.video, position);
            }
        } else if (TextUtils.equals("3", response.dynamicType)) {
            PreloadManager.getInstance(activity).addPreloadTask(response.dtkInfo != null ? response.dtkInfo.videoUrl : "", position);
        }
    }

    /**
     * The resolved URI is preloaded and also pushed to the view, so the item at this position can
     * be played from that URI. A null play object or an empty URI, and errors, produce nothing.
     */
    private void preloadPlayUrl(String videoVid, int position) {
        HttpProxy.getInstance().getPlayUrl(videoVid, new PlayCallBack() {
            @Override
            public void success(Play play) {
                if (play != null && !TextUtils.isEmpty(play.getUri())) {
                    PreloadManager.getInstance(activity).addPreloadTask(play.getUri(), position);
                    if (mvpView != null)
                        mvpView.updatePosiData(play.getUri(), position, videoVid);
                }
            }

            @Override
            public void error(String s) {

            }
        });
    }

    /**
     * The view is called only when the response carries data.
     */
    @Override
    public void getShortLink() {
        ApiUtils.getShortLink(activity, new DefaultObserver<BaseResponse<ShortLinkResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ShortLinkResponse> response) {
                if (mvpView != null && response.getData() != null)
                    mvpView.showShortLinkInfo(response.getData());
            }
        });
    }

    @Override
    public void requestVideoAd(int position) {
        // Every native video ad request uses the same fixed placement id.
        BBAdSLot adSLot = new BBAdSLot.Builder().
                setAdPid("1005").
                build();

        BBAdSdk.getAdManager().createAdNative(activity)
                .loadNativeVideo(adSLot, new BBAdNative.NativeVideoAdListner() {
                    @Override
                    public void onError(int i, String s) {
                        if (mvpView != null)
                            mvpView.requestVideoAd(null, position);
                    }

                    @Override
                    public void onNativeVideoAdLoad(List<BBNativeVideoAd> list) {
                        if (mvpView != null)
                            mvpView.requestVideoAd(list, position);

                    }
                });
    }

    /**
     * True for a type "98" placeholder inserted by insertDynamicItems that has no ad data attached
     * yet.
     */
    @Override
    public boolean isADPosition(DynamicDetailListResponse response) {
        return TextUtils.equals(response.dynamicType, "98") && response.getAdData() == null;
    }

    /**
     * Server-provided share content takes priority. Without it, a share payload is built from the
     * item's URL, title and image, plus a fixed logo URL. When both are null, nothing is shown.
     */
    @Override
    public void showShareDialog(ShareContent shareContent, DynamicDetailListResponse detail) {
        if (shareContent != null)
            new CommonShareDialog(activity).show(shareContent);
        else if (detail != null) {
            ShareContent shareInfo = new ShareContent();
            shareInfo.shareUrl = detail.shareUrl;
            shareInfo.title = detail.title;
            shareInfo.coverImg = detail.img;
            shareInfo.logo = "https://static.example/common/ic_logo@2x.png";
            new CommonShareDialog(activity).show(shareInfo);
        }
    }

    /**
     * Does nothing for a null user. Otherwise it builds a provider of type 1 from the user's id,
     * avatar and nickname and opens the detail activity.
     */
    @Override
    public void goHTCP(DynamicDetailListResponse.UserInfoEntity userInfo) {
        if (userInfo != null) {
            Provider provider = new Provider();
            provider.setId(userInfo.userId);
            provider.setType(1); //设置属性
            provider.setAvatar(userInfo.headPic);
            provider.setName(userInfo.nickName);
            CpDetailActivity.start(activity, provider, 0);
        }
    }

    /**
     * Static so it can be called with any context; the response is ignored, and only the request
     * itself matters.
     */
    private static void reportAdExposure(final Context context) {
        ApiUtils.adReport(context, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> response) {
            }
        });
    }

    /**
     * Delegates straight to the bubble click handling; the current argument is not used.
     */
    public void handleGoldCoin(DynamicDetailRedBagResponse response, long current) {
        handleBubbleClick(response);
    }

    /**
     * Eggs use a 2000 ms fast-double-click window and start a rewarded video for the task. Plain
     * coin bubbles use a 200 ms window and claim the reward directly through TaskFinish with
     * isBigEgg false. Each path returns early inside its window, so a second tap within it does
     * nothing.
     */
    private void handleBubbleClick(DynamicDetailRedBagResponse response) {
        if (isEgg(response)) {
            if (DoubleUtils.isFastDoubleClick(2_000)) return;
            PMReportEventUtils.reportButtonClick(activity, response.taskId, "goldBubble");
            TaskUtils.loadRewartVideo(activity, response.taskId, response.recordId, null, true);
        } else {
            if (DoubleUtils.isFastDoubleClick(200)) return;
            PMReportEventUtils.reportButtonClick(activity, response.taskId, "coinBubble");
            TaskFinish(response.taskId, response.recordId, false);
        }
    }


    /**
     * For example, a current rule number of 5 with a big-bag number of 5 is an egg, 4 and 5 is
     * not, and 0 and 0 is not, because of the positive check.
     */
    public boolean isEgg(DynamicDetailRedBagResponse response) {
        return response.currentRuleNum > 0 && response.currentRuleNum == response.bigBagRuleNum;
    }

}
