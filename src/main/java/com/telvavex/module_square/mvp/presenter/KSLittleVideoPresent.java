/*
 * Presenter for the short-video screen that sends network requests through ApiUtils and passes the
 * results back to a KSLittleVideoView. The view and the activity are given once in the
 * constructor, and every request is tied to that activity. In each callback the view is checked
 * for null before use. The work covers the per-item red bag, task completion, view reporting,
 * likes, the interactive ad with its reward dialog and a short link. Bubble clicks are sent one of
 * two ways: egg bubbles go to a reward video and coin bubbles go to TaskFinish.
 */
package com.telvavex.module_square.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.LookVideoResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KSLittleVideoPresent {
    private RxAppCompatActivity activity;
    private KSLittleVideoView view;

    public KSLittleVideoPresent(RxAppCompatActivity activity, KSLittleVideoView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取作品详细的红包信息
     *
     * @param dynamicId
     */
    public void getDetailRedBag(final boolean isFirst, String dynamicId) {
        // On success the response data goes to the view. On failure the view gets null, with
        // isFirst passed through unchanged, so it can tell a first load from a later one in either
        // case.
        ApiUtils.detailRedBag(activity, dynamicId, new DefaultObserver<BaseResponse<DynamicDetailRedBagResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DynamicDetailRedBagResponse> response) {
                if (view != null) {
                    view.setDetailRedBag(response.getData(), isFirst);
                }
            }

            @Override
            public void onFail(BaseResponse<DynamicDetailRedBagResponse> response) {
                super.onFail(response);
                if (view != null) {
                    view.setDetailRedBag(null, isFirst);
                }
            }
        });
    }

    /**
     * Completes the task for one bubble (recordId). On success or failure the view always gets
     * setOpenDetailRedBag with recordId and isOpen, and a null list means the call failed.
     */
    public void TaskFinish(String taskId, final String recordId, final boolean isOpen) {
        ApiUtils.taskFinish(activity, taskId, recordId, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> response) {
                if (view != null) {
                    view.setOpenDetailRedBag(response.getData(), recordId, isOpen);
                }
            }

            @Override
            public void onFail(BaseResponse<List<RewardTaskResponse>> response) {
                // Unlike the other callbacks, super.onFail is not called here. The view first gets
                // a null result, and then, only for code 3007, the bubble for recordId is also
                // removed.
                if (view != null) {
                    view.setOpenDetailRedBag(null, recordId, isOpen);
                }
                if (response != null) {
                    //如果是--3007 风控，则直接删除气泡
                    if (response.getCode() == 3007) {
                        if (view != null) {
                            view.removeCoin(recordId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tells the view only whether the report succeeded, via a boolean. The response body is
     * ignored, and isFirst is passed through so the view knows which report finished.
     */
    public void dynamicViewReport(String dynamicId, String type, final boolean isFirst) {
        ApiUtils.dynamicViewReport(activity, dynamicId, type, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (view != null) {
                    view.setDynamicViewReportResult(true, isFirst);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (view != null) {
                    view.setDynamicViewReportResult(false, isFirst);
                }
            }
        });
    }

    /**
     * 作品的点赞与取消赞
     *
     * @param dynamicId
     * @param praisdUserId
     * @param taskId
     * @param type
     */
    public void praise(String dynamicId, String praisdUserId, String taskId, String type) {
        // On success, any task reward in the response is broadcast on EventBus and the "first
        // praise" preference is set to true. On failure nothing is done beyond the default
        // handling.
        ApiUtils.praise(activity, dynamicId, praisdUserId, taskId, type, new DefaultObserver<BaseResponse<PraiseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PraiseResponse> response) {
                // 作品点赞—任务  任务奖励
                EventBus.getDefault().post(new TaskRewardEvent(response.getData().taskReward));
                SPUtils.getInstance().put("sp_is_first_square_detail_praise", true);
            }

            @Override
            public void onFail(BaseResponse<PraiseResponse> response) {
                super.onFail(response);
            }
        });
    }


    /**
     * Loads the interactive ad into the view, or passes null on failure so the view can clear or
     * hide it.
     */
    public void queryInteractAd() {
        ApiUtils.queryInteractAd(activity, new DefaultObserver<BaseResponse<InteractAdResponse>>() {
            @Override
            public void onSuccess(BaseResponse<InteractAdResponse> response) {
                if (view != null) {
                    view.setInteractAd(response.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<InteractAdResponse> response) {
                if (view != null) {
                    view.setInteractAd(null);
                }
            }
        });
    }

    /**
     * Reports the ad first, as a separate call with no result handling, and then claims the video
     * task with the ad's taskId and recordId. Only the success path changes adShowStatus: 1 once
     * the video reward is claimed, and 2 once the reward dialog closes with a successful
     * collection.
     */
    public void lookVideoReward(final int position, final InteractAdResponse adResponse) {
        reportAd(activity);
        ApiUtils.taskLookVideo(activity, adResponse.taskId, adResponse.recordId,
                new DefaultObserver<BaseResponse<LookVideoResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<LookVideoResponse> response) {
                        //显示广告领取激励对话框
                        queryInteractAd();
                        adResponse.adShowStatus = 1;
                        // Copies the video coin value into the existing taskReward only when the
                        // whole response chain is present, so the row can show the coin amount.
                        if(response != null && response.getData() != null && response.getData().videoRewardVO != null) {
                            adResponse.taskReward.videoCoin = response.getData().videoRewardVO.coin;
                        }

                        if (view != null) {
                            view.updateInterAd(position, adResponse);
                        }
                        // The row update above still runs when data is null, but without data
                        // there is nothing for the reward dialog to show.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // The dialog is queued through DialogManager rather than shown at once, so
                        // it waits behind any dialogs already in the queue.
                        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardInterDialog(activity,
                                15, response.getData().taskReward,
                                response.getData().videoRewardVO, new TaskRewardDialog.OnRewardDiologListener() {
                                    @Override
                                    public void onDialogClose(boolean isGetSuccess) {
                                        if (isGetSuccess) {
                                            adResponse.adShowStatus = 2;
                                            if (view != null) {
                                                view.updateInterAd(position, adResponse);
                                            }
                                        }
                                    }
                                }));
                    }
                });
    }

    /**
     * Sends an ad report and ignores the result. It is static because it needs only a Context.
     */
    private static void reportAd(Context context) {
        ApiUtils.adReport(context, new DefaultObserver<BaseResponse<LookVideoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LookVideoResponse> response) {

            }
        });
    }

    public void handleGoldCoin(DynamicDetailRedBagResponse dynamicDetailRedBagResponse, long recordId) {
        handleBubbleClick(dynamicDetailRedBagResponse);
    }

    /**
     * Egg bubbles ignore a repeat tap within 2000 ms, log a "goldBubble" click and open a reward
     * video for the bubble's task and record. Coin bubbles use a 200 ms window, log "coinBubble"
     * and complete the task directly with isOpen false.
     */
    private void handleBubbleClick(DynamicDetailRedBagResponse dynamicDetailRedBagResponse) {
        if (isEgg(dynamicDetailRedBagResponse)) {
            if (DoubleUtils.isFastDoubleClick(2000)) {
                return;
            }
            PMReportEventUtils.reportButtonClick(activity, dynamicDetailRedBagResponse.taskId, "goldBubble");
            TaskUtils.loadRewartVideo(activity, dynamicDetailRedBagResponse.taskId, dynamicDetailRedBagResponse.recordId, null, true);
        } else {
            if (DoubleUtils.isFastDoubleClick(200)) {
                return;
            }
            PMReportEventUtils.reportButtonClick(activity, dynamicDetailRedBagResponse.taskId, "coinBubble");
            TaskFinish(dynamicDetailRedBagResponse.taskId, dynamicDetailRedBagResponse.recordId, false);
        }
    }

    /**
     * 判断是否金蛋
     */
    public boolean isEgg(DynamicDetailRedBagResponse dynamicDetailRedBagResponse) {
        if (dynamicDetailRedBagResponse.currentRuleNum > 0 && dynamicDetailRedBagResponse.currentRuleNum == dynamicDetailRedBagResponse.bigBagRuleNum) {
            return true;
        }
        return false;
    }


    public void getShortLink() {
        // Only success is handled. The view is called only when data is present, so a failure or
        // empty data leaves the view unchanged.
        ApiUtils.getShortLink(activity, new DefaultObserver<BaseResponse<ShortLinkResponse>>() {
            @Override
            public void onSuccess(BaseResponse<ShortLinkResponse> response) {
                if (view != null && response.getData() != null) {
                    view.showShortLinkInfo(response.getData());
                }
            }
        });
    }

}
