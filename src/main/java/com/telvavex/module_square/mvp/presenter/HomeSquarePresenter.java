/*
 * Runs the square home screen: it loads the square types into either the main tabs or the location
 * entry, reports post views, uploads the user's location and then reloads the types, and shows a
 * one-time guide over the long-video entry. planType is read once at construction and turns that
 * guide off for one plan. Both guide tap paths end in dismissGuide, which removes the guide if it
 * is still showing and tells the view the bubble was tapped.
 */
package com.telvavex.module_square.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.EncodeUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.HomeSquareContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.location.LocationUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeSquarePresenter extends BaseMvpPresent<HomeSquareContract.View> implements HomeSquareContract.Present {
    private Activity activity;
    private Controller guideController;
    /**
     * Read once from TaskUtils when the presenter is built; the value 28G turns the long-video
     * guide off.
     */
    private String planType;

    public HomeSquarePresenter(HomeSquareContract.View view, Activity activity2) {
        super(view);
        activity = activity2;
        planType = TaskUtils.get28PLan();
    }

    @Override
    public void getSquareType(boolean showLoading, boolean showRight) {
        if (showLoading) {
            mvpView.showLoadingLayout();
        }
        // Location state is read at call time and sent with the request.
        boolean openGps = LocationUtils.isLocationEnable(activity);
        ApiUtils.querySquareType(activity, openGps, new DefaultObserver<BaseResponse<List<DynamicTypeResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DynamicTypeResponse>> baseResponse) {
                if (mvpView == null) {
                    return;
                }
                // With showRight false the result fills the main tabs, and an empty list or a
                // failure shows the error layout. With showRight true only a non-empty list
                // reaches setLocationType, and a failure leaves the screen as it is.
                if (!showRight) {
                    if (baseResponse.getData() != null && baseResponse.getData().size() != 0) {
                        mvpView.setSquareType(baseResponse.getData());
                        mvpView.showContentLayout();
                    } else {
                        mvpView.showErrorLayout();
                    }
                } else {
                    if (baseResponse.getData() != null && baseResponse.getData().size() != 0) {
                        mvpView.setLocationType(baseResponse.getData());
                    }
                }
            }

            @Override
            public void onFail(BaseResponse<List<DynamicTypeResponse>> result) {
                super.onFail(result);
                if (!showRight && mvpView != null) {
                    mvpView.showErrorLayout();
                }
            }
        });
    }

    /**
     * 动态浏览上报
     *
     * @param relatedPostId
     */
    @Override
    public void dynamicViewReport(String relatedPostId, String jumpOrigin) {
        // Reports are sent without feedback to the view; success and failure only reach the
        // default observer handling.
        ApiUtils.dynamicViewReport(activity, relatedPostId, jumpOrigin, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFail(BaseResponse result) {
                super.onFail(result);
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param cityCode  城市
     * @param needFresh 是否刷新动态
     */
    @Override
    public void editUserInfo(double latitude, double longitude, String cityCode, boolean needFresh) {
        // Coordinates are sent as strings: a latitude of 31.23 becomes "31.23" under the latitude
        // key, and the longitude is handled the same way.
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", String.valueOf(latitude));
            json.put("longitude", String.valueOf(longitude));
            json.put("city2", cityCode);

            String ss = json.toString();
            // The JSON text is sent as it is.
            ApiUtils.modifyUserInfo(activity, ss, new DefaultObserver<BaseResponse<UserInfoResponse>>() {
                @Override
                public void onSuccess(BaseResponse<UserInfoResponse> result) {
                    // After a successful update the types are reloaded into the main tabs without
                    // the loading layout, so an empty result shows the error layout; the feed
                    // refreshes only when needFresh is set.
                    getSquareType(false, false);
                    if (needFresh && mvpView != null) {
                        mvpView.freshPage();
                    }
                }

                @Override
                public void onCompleteRequest() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLongVideoGuide(View v) {
        // No guide is built without an anchor view or for plan 28G.
        if (v == null) {
            return;
        }
        if (TextUtils.equals(planType, "28G")) {
            return;
        }
        guideController = NewbieGuide.with(activity)
                .setLabel("longGuide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Cleared here so dismissGuide only removes a guide that is still live.
                        guideController = null;
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(v, new HighlightOptions.Builder()
                                .setOnClickListener(view -> onHighlightClick(view))
                                .build())
                        .setLayoutRes(R.layout.module_square_long_video_guide2)
                        .addHighLight(v, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(4f), DensityUtil.dp2px(1f), null)
                        .setOnLayoutInflatedListener((view, controller) -> setupFloatButton(view, controller))
                        .setBackgroundColor(0x00000000))
                .alwaysShow(false)
                .build();
        // The guide is not shown once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            guideController.show();
        }
    }

    private void onHighlightClick(View view) {
        dismissGuide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts the shake animation on the floating layout and makes R.id.layout the tap target;
     * returns early if the inflated page has no rlHomeFloat.
     */
    private void setupFloatButton(View view, Controller controller) {
        final RelativeLayout rlHomeFloat = (RelativeLayout) view.findViewById(R.id.rlHomeFloat);
        if (null == rlHomeFloat) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake_y_10);
        rlHomeFloat.startAnimation(animation);

        LinearLayout layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(view1 -> onFloatClick(view1));
    }

    private void onFloatClick(View view) {
        dismissGuide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shared by both tap paths: removes the guide only while it is showing, but notifies the view
     * in every case.
     */
    private void dismissGuide() {
        if (guideController != null && guideController.isShowing()) {
            guideController.remove();
        }
        if (mvpView != null) {
            mvpView.onClickBubble();
        }
    }
}
