/*
 * Presenter for the location picker that links an AMap map, a POI list in a RecyclerView and a GPS
 * broadcast receiver. The constructor registers the receiver, and the view then calls initAmap and
 * initRecycleView. Each successful location fix stores lastPoint and searches nearby POIs.
 * onPoiSearched appends the results, advances pageNum and selects the POI matching the given id.
 * Scrolling loads further pages around lastPoint, and selePoiSure returns the chosen POI, or empty
 * values, to SelectLocationActivity as the activity result.
 */
package com.telvavex.module_square.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.LocationContract;
import com.telvavex.module_square.ui.activity.SelectLocationActivity;
import com.telvavex.module_square.ui.adapter.PoiAdapter;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.dialog.OpenLocationDialog;
import com.belraren.common.receiver.GPSStatusChangeReceiver;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.widget.RecycleScrollListener;

import java.util.ArrayList;

/**
 * 描述：地图选择
 */
public class LocationPresent extends BaseMvpPresent<LocationContract.ILocaView>
        implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, LocationContract.ILocaPresent, GPSStatusChangeReceiver.GpsOpenListener {
    private Context context;
    private AMap aMap;
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    private PoiAdapter poiAdapter;
    /**
     * Next result page to request. It starts at 1 and is raised only after a result for the
     * current query is applied.
     */
    private int pageNum = 1;
    private String selectedPoiId;
    /**
     * Index of the selected row in poiAdapter, or -1 when nothing is selected. It is read by
     * selePoiSure and the click handler.
     */
    private int selectedPosition = -1;
    /**
     * Centre of the last successful fix. It stays null until the first fix, and until then
     * load-more does nothing.
     */
    private LatLonPoint lastPoint = null;

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                // On errorCode 0 the fix is used: POIs are searched around it at the current
                // pageNum and the camera moves to it at zoom 16. Because pageNum is raised after
                // each applied result, a later fix asks for the next page rather than page 1.
                if (errorCode == 0) {
                    lastPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    queryPoiItems(pageNum, lastPoint);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                } else if (errorCode == 12) {
                    String errorInfo = bundle.getString("errorInfo");
                    if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains("1201")) {
                        //开定位权限
                        LocationPresent.this.showOpenGpsDialog(1);
                    } else {
                        //开gps
                        LocationPresent.this.showOpenGpsDialog(2);
                    }
                }
            }
        }
    }

    public LocationPresent(LocationContract.ILocaView locaView, Context context) {
        super(locaView);
        // context must be set before registration, because registerNetworkStatusChangedListener
        // registers the receiver on it.
        this.context = context;
        // 注册GPS状态广播
        registerNetworkStatusChangedListener(this);
    }

    @Override
    public void initRecycleView(RecyclerView rv_poi, String poiId) {
        // Remembers the POI id to preselect. It is matched against items as pages arrive in
        // onPoiSearched.
        selectedPoiId = poiId;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_poi.setLayoutManager(linearLayoutManager);
        poiAdapter = new PoiAdapter();
        rv_poi.setAdapter(poiAdapter);
        // Tapping a row toggles its selection. For example, with nothing selected, tapping 3
        // selects 3 and tapping 3 again sets the selection back to -1. With 3 selected, tapping 5
        // marks 5 and refreshes both rows 3 and 5 so the old row redraws.
        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedPosition < 0) {
                poiAdapter.setSelePosition(position, true);
                poiAdapter.notifyItemChanged(position);
                selectedPosition = position;
            } else {
                //重复选中点击
                if(selectedPosition == position) {
                    poiAdapter.setSelePosition(position, false);
                    poiAdapter.notifyItemChanged(position);
                    selectedPosition = -1;
                } else {//不同点击
                    poiAdapter.setSelePosition(position, true);
                    if (selectedPosition >= 0)
                        poiAdapter.notifyItemChanged(selectedPosition);
                    poiAdapter.notifyItemChanged(position);
                    selectedPosition = position;
                }
            }
        });
        // Load-more requests go through loadMoreListener, which needs lastPoint from a location
        // fix.
        rv_poi.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void initAmap(AMap aMap) {
        this.aMap = aMap;
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(0);
        aMap.setMyLocationEnabled(true);
        aMap.removeOnMyLocationChangeListener(LocationPresent.this);
        aMap.addOnMyLocationChangeListener(LocationPresent.this);
        applyLocationStyle(aMap);
    }

    private void applyLocationStyle(AMap aMap) {
        //定位显示风格
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ioon_map_loca_red));
        myLocationStyle.myLocationType(1);
        // A transparent fill and a zero stroke width hide the accuracy circle around the location
        // icon.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void queryPoiItems(int pageNum, LatLonPoint point) {
        // With no centre point nothing is searched, so no result arrives and pageNum does not
        // change.
        if (point == null) return;
        // The query is built once, with an empty keyword, type and city and 20 results per page,
        // and then reused. onPoiSearched applies only results whose query equals this object.
        if (poiQuery == null) {
            poiQuery = new PoiSearch.Query("", "", "");
            poiQuery.setPageSize(20);
        }
        poiQuery.setPageNum(pageNum);
        // A new PoiSearch is made for each page, searching within a 5000 m radius of the point.
        // Results come back asynchronously in onPoiSearched.
        poiSearch = new PoiSearch(context, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void selePoiSure() {
        // With nothing selected, the result is still RESULT_OK, with zero coordinates and empty
        // strings, which the caller reads as no location. Both branches cast context to
        // SelectLocationActivity, so this presenter must be created with that activity.
        if (selectedPosition < 0) {
            Intent intent = new Intent();
            intent.putExtra("Latitude", 0);
            intent.putExtra("Longitude",0);
            intent.putExtra("adCode", "");
            intent.putExtra("adDetail", "");
            intent.putExtra("poiID", "");
            intent.putExtra("adTitle", "");
            ((SelectLocationActivity) context).setResult(Activity.RESULT_OK, intent);
            ((SelectLocationActivity) context).finish();
            ((SelectLocationActivity) context).overridePendingTransition(0, android.R.anim.fade_out);
        } else {
            PoiItem poiItem = poiAdapter.getItem(selectedPosition);
            if(poiItem == null)return;
            Intent intent = new Intent();
            intent.putExtra("Latitude", poiItem.getLatLonPoint().getLatitude());
            intent.putExtra("Longitude", poiItem.getLatLonPoint().getLongitude());
            intent.putExtra("adCode", poiItem.getAdCode());
            intent.putExtra("adDetail", poiItem.getSnippet());
            intent.putExtra("poiID", poiItem.getPoiId());
            // The title joins city and POI name with a middle dot: for city "A" and title "B" it
            // becomes "A·B".
            intent.putExtra("adTitle", poiItem.getCityName() + "·" + poiItem.getTitle());
            ((SelectLocationActivity) context).setResult(Activity.RESULT_OK, intent);
            ((SelectLocationActivity) context).finish();
            ((SelectLocationActivity) context).overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    /**
     * Loads the next page around the last fix. Each applied result raises pageNum and calls
     * onLoadingFinish on this listener.
     */
    private RecycleScrollListener loadMoreListener = new RecycleScrollListener() {
        @Override
        public void onLoadMore() {
            if(lastPoint != null) {
                queryPoiItems(pageNum, lastPoint);
            }
        }
    };

    @Override
    public void showOpenGpsDialog(int type) {
        OpenLocationDialog openLocationDialog = new OpenLocationDialog(context, true);
        openLocationDialog.setOpenLocaListener(() -> {
            if (type == 1) {
                OSUtil.requestLocationPermiss((SelectLocationActivity) context);
            } else {
                if (type == 2) {
                    OSUtil.requestGps(context);
                }
            }
        });
        openLocationDialog.show();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 1000 with a matching query is applied. Otherwise the list, pageNum and the
        // load-more state stay unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    ArrayList<PoiItem> poiItems= result.getPois();// 取得poiitem数据
                    poiAdapter.addData(poiItems);
                    pageNum ++;
                    if(loadMoreListener != null)loadMoreListener.onLoadingFinish();
                    // The preselect scan runs only while nothing is selected and covers every
                    // loaded row. A matching POI on page 2 is therefore selected once page 2
                    // arrives, and a user's own selection is never overridden.
                    if(!TextUtils.isEmpty(selectedPoiId) && selectedPosition < 0) {
                        for(int n = 0; n < poiAdapter.getItemCount(); n ++) {
                            if (TextUtils.equals(selectedPoiId, poiAdapter.getItem(n).getPoiId())) {
                                poiAdapter.setSelePosition(n, true);
                                poiAdapter.notifyItemChanged(n);
                                selectedPosition = n;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听GPS状态广播初始化
     */
    public void registerNetworkStatusChangedListener(GPSStatusChangeReceiver.GpsOpenListener listener) {
        // The receiver is a shared singleton, so setting this presenter as its listener replaces
        // any earlier listener.
        GPSStatusChangeReceiver receiver = GPSStatusChangeReceiver.getInstance();
        receiver.setListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GPSStatusChangeReceiver.GPSAction);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 取消注册GPS状态改变监听
     */
    public void unregisterNetworkStatusChangedListener() {
        // Unregisters the same singleton instance that the constructor registered on this context.
        GPSStatusChangeReceiver receiver = GPSStatusChangeReceiver.getInstance();
        context.unregisterReceiver(receiver);
    }

    @Override
    public void gpsOpen(boolean isOpen) {
        ToastUtils.showShort(isOpen? "打开" : "关闭");
        //自动重连
        if(isOpen) {
            initAmap(aMap);
        }
    }
}
