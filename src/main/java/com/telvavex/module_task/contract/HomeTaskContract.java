/*
 * Declares the pair of interfaces that connect a home task screen's presenter and view in an MVP
 * arrangement built on BaseMvpContract. The presenter side exposes requests for day-sign status,
 * task lists, floating tasks, active tasks and video inventory, plus dialog and list setup. The
 * view side receives the resulting response objects and UI instructions. The two interfaces share
 * no state; only their implementations decide the order of calls.
 */
package com.telvavex.module_task.contract;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavex.module_task.adapter.TaskShrinkRvAdapter;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.FloatTaskResponseV2;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.TaskListResponseNew;
import com.belraren.net.http.response.entity.LongVideoReward;

import java.util.List;

public class HomeTaskContract {
    public interface IHomeTaskPresent {
        /**
         * The boolean overload lets callers tell the presenter whether the query was started
         * automatically; the no-argument overload leaves that choice to the implementation.
         */
        void queryDaySignStatus(boolean isAuto);
        void queryDaySignStatus();
        void queryTaskList(String type);
        void insertTask(List<TaskListResponseNew> list);
        void queryFloatTask(String location);
        void daySign();
        void showSignDialog(DaySignResponse daySign, boolean isToast);
        void showGuideDialog(BaseResponse<DaySignResponse> response);
        void queryTaskListNew();
        void queryTaskActiveList();
        /**
         * The list container, a single adapter, an adapter array and an array of ripple TextViews
         * are all passed in, so the presenter works on views that the caller owns.
         */
        void initTaskRecyclerView(RecyclerView mTaskRecyclerView, TaskShrinkRvAdapter taskShrinkRvAdapter, TaskShrinkRvAdapter[] taskShrinkRvAdapters, TextView[] mRipples);
        void getVideoInventory();

    }
    /**
     * The view extends the shared base view contract, so implementations must also meet its
     * requirements.
     */
    public interface IHomeTaskView extends BaseMvpContract.IVIew{
        void setFloatTaskV2(FloatTaskResponseV2 data);

        void querySignStatus(DaySignResponse daySignResponse);

        void setTaskActiveList(List<TaskActiveListResponse> data);
        void freshFinish(boolean isNet);
        void queryBalanceAfterClose();
        /**
         * The reward list arrives with an ad-inventory count and a tab identifier string.
         */
        void addBigReward(List<LongVideoReward> type_few, int adinventory, String tabNo);
        void removeBlankView();
        /**
         * Passes a full-screen flag and a rectangle given as x, y, width and height.
         */
        void showGuide(boolean isFull,int x,int y,int width,int height);
        void setLeftTopState(DaySignResponse daySignResponse);
        void showNewerView(int i);
    }
}
