/*
 * Map screen for choosing a location, with the work done by LocationPresent. initView asks for
 * location permission. If it is granted, initContent adds a confirm action, reads the "poiID"
 * extra and hands the list and the map to the presenter; if it is refused, the screen closes with
 * a fade-out. The MapView is sent the create, resume, pause, save-state and destroy lifecycle
 * calls that the map SDK requires.
 */
package com.telvavex.module_square.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.LocationContract;
import com.telvavex.module_square.mvp.presenter.LocationPresent;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.custom.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SelectLocationActivity extends BaseUIActivity<LocationPresent> implements LocationContract.ILocaView {
    private String poiId;

    @BindView(R2.id.map)
    MapView map;
    @BindView(R2.id.rvPois)
    RecyclerView rvPois;

    @Override
    public LocationPresent ProvidePresent() {
        // The activity is passed twice, once as the context and once as the view callback.
        return new LocationPresent(this, this);
    }

    @Override
    public void initView() {
        requestPermission();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_square_activity_select_location;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // map is used straight after super.onCreate, so the views must be bound by then.
        map.onCreate(savedInstanceState);    //此方法必须重写
        adjustMapMargin();
    }

    private void adjustMapMargin() {
        if (null != map) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) map.getLayoutParams();
            // Any bottom margin above 10 px is left as it is. A margin of, say, 0 from the layout
            // becomes 270 dp, converted to pixels by DensityUtil.
            if (layoutParams.bottomMargin > 10) {
                return;
            }
            layoutParams.bottomMargin = DensityUtil.dp2px(270f);
        }
    }

    @Override
    public void onDestroy() {
        map.onDestroy();
        // The presenter is checked for null before its network-status listener is removed.
        if (mPresent != null) {
            mPresent.unregisterNetworkStatusChangedListener();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        map.onSaveInstanceState(outState);
    }

    @Override
    public void requestPermission() {
        // initContent runs only from the grant callback, so the list and the map are never set up
        // without location permission.
        PermissionHelper.requestLocation(() -> {
            //同意权限
            initContent();
        }, () -> {
            //不同意权限
            exitOnPermissionDenied();
        });
    }

    private void initContent() {
        addTitleAction(new TitleBarLayout.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // Taps within 1200 ms of the previous one are ignored, so the selection is
                // confirmed once.
                if (!DoubleUtils.isFastDoubleClick(1200L)) {
                    getPresent().selePoiSure();
                }
            }
        });
        // May be null if the extra was not supplied. It is passed to the presenter unchanged.
        poiId = getIntent().getStringExtra("poiID");
        getPresent().initRecycleView(rvPois, poiId);
        getPresent().initAmap(map.getMap());
    }

    private void exitOnPermissionDenied() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public CharSequence getBarTitle() {
        return "你的位置";
    }
}
