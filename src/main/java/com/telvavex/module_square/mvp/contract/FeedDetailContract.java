/*
 * Declares the view and presenter pair for the dynamic detail screen. The presenter reports views
 * and videos, finishes tasks, checks long videos and requests the red bag. The view receives the
 * report result, long videos, red bag data and coin removal, and can be told to finish the video.
 */
package com.telvavex.module_square.mvp.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.VideoInventoryResponse;

import java.util.List;

/**
 * @类描述 动态详情再看界面
 */
public class FeedDetailContract {
    public interface IView extends BaseMvpContract.IVIew {
        void setDynamicViewReportResult(boolean b, boolean isFinish);

        void setLongVideos(List<VideoInventoryResponse.VideoInventorysBean> data, int dataIndex);

        void setDetailRedBag(DynamicDetailRedBagResponse redBagResponse, boolean isFinish);

        //显示红包arr
        void setOpenDetailRedBag(List<RewardTaskResponse> taskList, String dynamicId, boolean showFeedBack);

        //移除金币动画接口
        void removeCoin(String type);

        void finishVideo();
    }

    public interface IPresent extends BaseMvpContract.IPresent {
        /**
         * isFinish also appears on the view's setDynamicViewReportResult and setDetailRedBag, so
         * the finished state can travel from this request to those callbacks.
         */
        void dynamicViewReport(String time, String dynamicId,boolean isFinish);

        void videoReport(String dynamicId);

        boolean uniqueLongVideo(String rightTopNewsContentId);

        void TaskFinish(String type, String id, boolean isConfirm);

        //获取短视频视频红包对象
        void getDetailRedBag(boolean needFront, String dynamicId);

    }

}
