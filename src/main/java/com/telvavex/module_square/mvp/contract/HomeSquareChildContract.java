/*
 * Declares the view and presenter pair for a square sub-page. The presenter loads dynamics by
 * type, location, coordinates, keywords and city, adds ads to a list, handles task clicks and
 * shows a guide. The view receives lists, stops refreshing and reports whether it is empty.
 */
package com.telvavex.module_square.mvp.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicListResponse;
import com.belraren.net.http.response.TaskListResponse;

import java.util.List;

/**
 * @类描述 首页广场页面子界面契约类
 */
public class HomeSquareChildContract {
    public interface View extends BaseMvpContract.IVIew {
        void setDynamicList(List<DynamicListResponse> datas, boolean isLoadMore, boolean getIsEmpty);

        void finishFresh(boolean finish);

        void guideHighViewClick();

        boolean isEmpty();
    }

    public interface Present extends BaseMvpContract.IPresent {
        /**
         * lat and lng arrive as strings, in latitude-then-longitude order.
         */
        void getDynamicList(String dynamicTypeId, String locationId, String lat, final String lng, String searchKeyWords
                , final boolean isRefresh, String cityCode);

        void getADList(List<DynamicListResponse> datas, boolean isLoadMore);

        void handlerTaskClick(TaskListResponse item);

        void showGuidePage(RecyclerView recyclerView, boolean isRefresh);
    }
}
