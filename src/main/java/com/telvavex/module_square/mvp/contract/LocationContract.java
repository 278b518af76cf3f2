/*
 * Declares the place picker contract built on AMap. The presenter sets up the map, queries POIs by
 * page around a point, binds the result list, confirms a choice and may prompt about location
 * services. The view only requests permission.
 */
package com.telvavex.module_square.mvp.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.belraren.common.basemvp.contract.BaseMvpContract;

/**
 * @类描述 选择地点界面契约类
 */
public class LocationContract {
    public interface ILocaView extends BaseMvpContract.IVIew {
        void requestPermission();
    }

    public interface ILocaPresent extends BaseMvpContract.IPresent {
        void initAmap(AMap aMap);//组件初始化

        void queryPoiItems(int page, LatLonPoint showLocaPoint);//查询poi

        void initRecycleView(RecyclerView mRlv, String tag);

        void selePoiSure();//选择poi确定

        /**
         * 获取定位后显示是否开启位置服务dialog
         */
        void showOpenGpsDialog(int target);
    }
}
