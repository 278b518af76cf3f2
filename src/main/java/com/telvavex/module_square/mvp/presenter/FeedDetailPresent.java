/*
 * Drives the feed detail screen: coin bubbles, task rewards, view reports, likes, and a per-day
 * record of watched long videos. Task completion has one private worker, requestTaskFinish, that
 * sends its result either to the view or to EventBus as a TaskRewardEvent. Bubble taps are split
 * by isEgg into a reward-video path and a direct task-finish path. Long-video watching relies on
 * the "times" SharedPreferences file: videoReport writes a timestamp and appends the id to a
 * "-"-joined string, and uniqueLongVideo reads both to decide whether a video was already counted
 * today.
 */
package com.telvavex.module_square.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.mvp.contract.FeedDetailContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.BaseFragmentEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.VideoInventoryResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedDetailPresent extends BaseMvpPresent<FeedDetailContract.IView> implements FeedDetailContract.IPresent {

    /**
     * Context passed to every ApiUtils request and to the click reporting and reward video
     * helpers.
     */
    private RxAppCompatActivity activity;

    public FeedDetailPresent(FeedDetailContract.IView mvpView, RxAppCompatActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * The isOpen flag is not sent to the server; it is captured and handed back unchanged to
     * setDetailRedBag on both success and failure.
     */
    @Override
    public void getDetailRedBag(final boolean isOpen,String dynamicId) {
        ApiUtils.detailRedBag(activity, dynamicId, new DefaultObserver<BaseResponse<DynamicDetailRedBagResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DynamicDetailRedBagResponse> result) {
                if (mvpView!=null){
                    mvpView.setDetailRedBag(result.getData(),isOpen);
                }
            }

            @Override
            public void onFail(BaseResponse<DynamicDetailRedBagResponse> response) {
                super.onFail(response);
                if (mvpView!=null){
                    mvpView.setDetailRedBag(null,isOpen);
                }
            }
        });
    }

    /**
     * Public entry point that always reports to the view (isEvent false); videoReport uses the
     * event path instead.
     */
    @Override
    public void TaskFinish(String taskId, final String recordId, final boolean isNextTask) {
        requestTaskFinish(taskId, recordId, isNextTask, false);
    }

    /**
     * isEvent selects the consumer: false sends the reward list to the view along with recordId
     * and isNextTask, and true posts it as a TaskRewardEvent for whoever subscribes.
     */
    private void requestTaskFinish(String taskId, final String recordId, final boolean isNextTask, final boolean isEvent) {
        ApiUtils.taskFinish(activity, taskId, recordId, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> result) {
                if (!isEvent){
                    if (mvpView!=null){
                        mvpView.setOpenDetailRedBag(result.getData(),recordId,isNextTask);
                    }
                }else{
                    EventBus.getDefault().post(new TaskRewardEvent(result.getData()));
                }

            }

            @Override
            public void onFail(BaseResponse<List<RewardTaskResponse>> response) {
                // The view is told of failure only on the view path; the event path posts nothing
                // on failure.
                if (!isEvent){
                    if (mvpView!=null){
                        mvpView.setOpenDetailRedBag(null,recordId,isNextTask);
                    }
                }
                if (response!=null){
                    // A 3007 response code makes the view drop the coin for this recordId, on
                    // either path, after the failure callback above.
                    if (response.getCode()==3007){
                        if (mvpView != null)
                            mvpView.removeCoin(recordId);
                    }
                }

            }
        });
    }
    /**
     * Completing a limited video posts the reward event, then asks for a task refresh, then lets
     * the view close the video; failures are ignored.
     */
    public void finishLimitVideo(final String recordId) {
        ApiUtils.finishLimitVideo(activity, recordId, new DefaultObserver<BaseResponse<List<RewardTaskResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RewardTaskResponse>> result) {
                EventBus.getDefault().post(new TaskRewardEvent(result.getData()));
                //再刷新一下任务
                EventBus.getDefault().post(new BaseFragmentEvent(68));
                if (mvpView != null)
                    mvpView.finishVideo();
            }

            @Override
            public void onFail(BaseResponse<List<RewardTaskResponse>> response) {

            }
        });
    }

    @Override
    public void videoReport(String vid) {
        //记录时间
        SPUtils.getInstance("times").put("longVideoTiems",System.currentTimeMillis());
        //记录id
        String  videoIds=SPUtils.getInstance("times").getString("longVideoID");
        // Each call appends "-" plus the id, so after watching a and then b on a fresh day the
        // stored value is "-a-b", the format uniqueLongVideo matches against.
        SPUtils.getInstance("times").put("longVideoID",videoIds+"-"+vid);
        // The time and id are stored before the request is sent, so a video counts as watched even
        // if the report fails.
        ApiUtils.videoFinishReport(activity,vid, new DefaultObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> result) {
                // Only a true result triggers the day_view_video task finish, which goes out as an
                // event rather than to the view; the task list refresh event is posted either way.
                if (result.getData()){
                    //请求完成任务的接口
                    requestTaskFinish("day_view_video","",true,true);
                }
                //播放完成刷新任务列表
                EventBus.getDefault().post(new BaseFragmentEvent(20));
            }

            @Override
            public void onFail(BaseResponse<Boolean> response) {

            }
        });
    }

    /**
     * Returns true when vid has not been recorded today. The 100000 default is an early timestamp
     * used when nothing is stored, so the first check is never the same day.
     */
    @Override
    public boolean uniqueLongVideo(String vid) {
        boolean isSameDay=BelraRenTimeUtils.isSameDay(System.currentTimeMillis(),SPUtils.getInstance("times").getLong("longVideoTiems",100000));
        boolean Timelimit=true;
        // Same day: with "-a-b" stored, the string becomes "-a-b-"; checking b looks for "-b-",
        // finds it and returns false, while checking c returns true. A different day clears the
        // list and returns true.
        if (isSameDay){
            // This matches whole entries over the "-"-joined ids.
            Timelimit=!(SPUtils.getInstance("times").getString("longVideoID")+"-").contains("-"+vid+"-");
        }else{
            //不在是当天了就删掉上一天的数据
            SPUtils.getInstance("times").put("longVideoID","");
        }
        return Timelimit;
    }

    /**
     * isGold is passed through unchanged so the view knows which kind of report the true or false
     * result belongs to.
     */
    @Override
    public void dynamicViewReport(String dynamicId,String coin,final boolean isGold) {
        ApiUtils.dynamicViewReport(activity, dynamicId, coin, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (mvpView!=null){
                    mvpView.setDynamicViewReportResult(true,isGold);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView!=null){
                    mvpView.setDynamicViewReportResult(false,isGold);
                }
            }
        });
    }

    public void praise(String dynamicId, String praiseType, String authorId, String toUserId) {
        ApiUtils.praise(activity, dynamicId, praiseType, authorId, toUserId, new DefaultObserver<BaseResponse<PraiseResponse>>() {
            @Override
            public void onSuccess(BaseResponse<PraiseResponse> result) {
                EventBus.getDefault().post(new TaskRewardEvent(result.getData().taskReward));
                // Marks in the default SharedPreferences that a like on the detail page has
                // succeeded.
                SPUtils.getInstance().put("sp_is_first_square_detail_praise", true);
            }

            @Override
            public void onFail(BaseResponse<PraiseResponse> response) {
                super.onFail(response);
            }
        });
    }
    /**
     * 负责点击事件通过判断彩蛋条件
     */
    public void handleGoldCoin( DynamicDetailRedBagResponse detailRedBagResponse,long lastClickTime){
        handleBubbleClick(detailRedBagResponse);
    }

    /**
     * Egg bubbles open a reward video and normal bubbles finish the task at once; each path has
     * its own throttle window and reports its own click label.
     */
    private void handleBubbleClick(DynamicDetailRedBagResponse detailRedBagResponse) {
        if (isEgg(detailRedBagResponse)){
            //赠送彩蛋
            if (DoubleUtils.isFastDoubleClick(2000)) {
                return;
            }
            // A tap within 2000 ms of the last one is dropped, so a double tap cannot load the
            // reward video twice.
            PMReportEventUtils.reportButtonClick(activity,detailRedBagResponse.taskId,"goldBubble");
            TaskUtils.loadRewartVideo(activity, detailRedBagResponse.taskId, detailRedBagResponse.recordId, null, true);
        }else{
            //普通的赠送金币
            if (DoubleUtils.isFastDoubleClick(200)) {
                return;
            }
            // The normal bubble uses a shorter 200 ms window, then completes the task through the
            // view path with isNextTask false.
            PMReportEventUtils.reportButtonClick(activity,detailRedBagResponse.taskId,"coinBubble");
            TaskFinish(detailRedBagResponse.taskId, detailRedBagResponse.recordId, false);
        }
    }

    public boolean isEgg(DynamicDetailRedBagResponse detailRedBagResponse) {
        // An egg is when the current rule count is positive and has reached bigBagRuleNum: 5 and 5
        // gives true, 0 and 0 gives false, 4 and 5 gives false.
        if (detailRedBagResponse.currentRuleNum > 0&& detailRedBagResponse.currentRuleNum==detailRedBagResponse.bigBagRuleNum) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * 长视频库
     */
    public void getVideoInventory() {
        ApiUtils.getVideoInventory(activity, new DefaultObserver<BaseResponse<VideoInventoryResponse>>() {
            @Override
            public void onSuccess(BaseResponse<VideoInventoryResponse> result) {
                // A null data payload is skipped, so the view is only updated with a real
                // inventory and its limitSeconds.
                if (mvpView != null&&result.getData()!=null) {
                    mvpView.setLongVideos(result.getData().videoInventorys,result.getData().limitSeconds);
                }
            }
        });
    }

}
