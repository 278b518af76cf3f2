/*
 * Declares the square contract: the presenter loads square and location types, updates the user's
 * position, reports views and shows a long video guide, while the view receives both type lists
 * and refresh or bubble events.
 */
package com.telvavex.module_square.mvp.contract;

import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.net.http.response.DynamicTypeResponse;

import java.util.List;

/**
 * @类描述 首页广场界面契约类
 */
public class HomeSquareContract {
    public interface View extends BaseMvpContract.IVIew {
        void setSquareType(List<DynamicTypeResponse> list);

        void setLocationType(List<DynamicTypeResponse> list);

        void onClickBubble();

        void freshPage();
    }

    public interface Present extends BaseMvpContract.IPresent {
        void getSquareType(boolean isRefresh, boolean clickBubble);

        /**
         * Longitude comes before latitude here, the reverse of getDynamicList's lat, lng order,
         * and both are doubles.
         */
        void editUserInfo(double longitude, double latitude, String cityCode, boolean isShow);

        void dynamicViewReport(String time, String id);

        void showLongVideoGuide(android.view.View hlBottom);
    }
}
