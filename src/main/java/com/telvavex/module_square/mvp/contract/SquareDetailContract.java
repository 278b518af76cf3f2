/*
 * Declares the contract for the square detail feed. The presenter loads and pages detail lists,
 * reports views, and handles follow, praise, collect, dislike and delete actions. It also covers
 * red bag and task requests, video and interact ads, sharing and short links. The view receives
 * each result, most keyed by the list position the action came from.
 */
package com.telvavex.module_square.mvp.contract;

import android.app.Activity;

import com.dravitro.adlibrary.sdk.BBNativeVideoAd;
import com.telvavex.module_square.ui.adapter.SquareDetailListAdapter;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicDetailListResponse;
import com.belraren.net.http.response.DynamicDetailRedBagResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.InteractAdResponse;
import com.belraren.net.http.response.PraiseResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.ShortLinkResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.ShareContent;

import java.util.List;

/**
 * @类描述 首页广场详情界面契约类
 */
public class SquareDetailContract {
    public interface View extends BaseMvpContract.IVIew {
        /**
         * Two overloads share this name: one delivers a list with isMultiple, the other only the
         * isMultiple and isFinish flags.
         */
        void setDynamicDetailList(List<DynamicDetailListResponse> datas, boolean isMultiple);

        void setDynamicDetailList(boolean isMultiple, boolean isFinish);

        void setPraiseResult(PraiseResponse response, int position);

        void setFocusResult(boolean result, String userId, int position, String dealType);


        void setDynamicTypeList(List<DynamicTypeResponse> datas);

        void setDeleteDynamicResult(int position);

        void setDynamicViewReportResult(boolean b, boolean isFinish);

        void setDetailRedBag(DynamicDetailRedBagResponse response);

        void setOpenDetailRedBag(List<RewardTaskResponse> response, String dynamicId, boolean isFinish);

        void collectionResult(boolean isCollection, int position);

        void showWifiDialog();

        //移除金币动画接口
        void removeCoin(String type);

        void gesRight(int position);

        void setTaskResult(TaskListResponse response);

        void unLikeDynamicResult(int position);

        /**
         * The view receives the ad list together with the position that was passed to the
         * presenter's requestVideoAd.
         */
        void requestVideoAd(List<BBNativeVideoAd> list, int position);

        //短链参数信息
        void showShortLinkInfo(ShortLinkResponse linkInfo);

        void setInteractAd(InteractAdResponse response);
        //更新轮询件动态
        void updatePosiData(String dynamicId, int position,String total);
    }

    public interface Present extends BaseMvpContract.IPresent {

        /**
         * Only lng is passed, with no latitude, next to the city code.
         */
        void getDynamicDetailList(String lastItemId, String typeId, String locationTypeId, String cityCode, String lng, boolean mIsLoadMore);

        void reportDynamicView(String id, String time);

        void operateFocus(String userId, String dealtype, int position);

        /**
         * Unlike the comment contract's praise, this one takes no userId.
         */
        void praise(String praiseType, String dealType, String commentId, String dynamicId, int position);

        void getDynamicTypeList();//获取不感兴趣列表

        void deleteDynamic(String content, int position);

        void dynamicViewReport(String time, String dynamicId, boolean isFinish);

        /**
         * The int parameter named RecyclerView is a plain int, not a view.
         */
        void showGuide(Activity activity, String hlUserList, int RecyclerView);

        //获取短视频视频红包对象
        void getDetailRedBag(String dynamicId);

        void TaskFinish(String type, String id, boolean isConfirm);

        /**
         * Receives the full list and the current position to preload entries after it.
         */
        void preloadNextTwo(List<DynamicDetailListResponse> list, int currentPostion);

        boolean isADPosition(DynamicDetailListResponse response);

        //请求信息流广告
        void queryInteractAd();

        void lookVideoReward(SquareDetailListAdapter adapter, int position, DynamicDetailListResponse response);

        /**
         * Takes the whole entry and its position, so collectionResult can update that row.
         */
        void collectionDynamic(DynamicDetailListResponse dynamicDetailListResponse, int position);

        void unLikeDynamic(String commentId, String dynamicTypeId, int position);

        void queryMoreTask(String dynamicId);

        //请求分享文案对象
        void queryShareContent(String dynamicId);

        //弹出分享弹框方法
        void showShareDialog(ShareContent content, DynamicDetailListResponse response);

        void requestVideoAd(int position);

        //请求短链
        void getShortLink();

        /**
         * Takes only the entry's user info, not a position.
         */
        void goHTCP(DynamicDetailListResponse.UserInfoEntity userInfo);

    }
}
